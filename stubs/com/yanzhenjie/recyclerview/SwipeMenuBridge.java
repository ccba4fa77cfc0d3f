// Stand-in for yanzhenjie SwipeRecyclerView 1.3.x: SwipeMenuBridge.
package com.yanzhenjie.recyclerview;

public class SwipeMenuBridge {
    public void closeMenu() {
    }
}
