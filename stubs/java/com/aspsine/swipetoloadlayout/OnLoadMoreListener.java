// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), because no registry serves it
// in a version that matches the code. Written from the app's calls.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
