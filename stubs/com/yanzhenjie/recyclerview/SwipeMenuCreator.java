// Stand-in for yanzhenjie SwipeRecyclerView 1.3.x: SwipeMenuCreator.
package com.yanzhenjie.recyclerview;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
