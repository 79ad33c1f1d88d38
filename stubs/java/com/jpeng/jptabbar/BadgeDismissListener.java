// Stand-in for JPTabBar (com.jpeng.jptabbar), because no registry serves it in a version that
// matches the code. Written from the app's calls.
package com.jpeng.jptabbar;

/**
 * Told when the badge of the tab at position is dismissed.
 */
public interface BadgeDismissListener {
    void onDismiss(int position);
}
