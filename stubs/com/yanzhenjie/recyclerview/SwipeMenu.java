// Stand-in for yanzhenjie SwipeRecyclerView 1.3.x: SwipeMenu (cosmetic).
package com.yanzhenjie.recyclerview;

public class SwipeMenu {
    public void addMenuItem(SwipeMenuItem item) {
    }
}
