// Stand-in for JPTabBar (com.jpeng.jptabbar), because no registry serves it in a version that
// matches the code. Written from the app's calls.
package com.jpeng.jptabbar;

/**
 * Told about taps on the tabs.
 */
public interface OnTabSelectListener {

    /**
     * After the tab at index has been selected.
     */
    void onTabSelect(int index);

    /**
     * Before the tab at index is selected; true keeps the current tab.
     */
    boolean onInterruptSelect(int index);
}
