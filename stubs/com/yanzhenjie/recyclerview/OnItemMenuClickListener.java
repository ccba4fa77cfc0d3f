// Stand-in for yanzhenjie SwipeRecyclerView 1.3.x: OnItemMenuClickListener.
package com.yanzhenjie.recyclerview;

public interface OnItemMenuClickListener {
    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition);
}
