// Stand-in for JPTabBar (com.jpeng.jptabbar), because no registry serves it in a version that
// matches the code. Written from the app's calls.
package com.jpeng.jptabbar.animate;

/**
 * How a tab's icon is animated when it becomes selected. NONE: it is not.
 */
public enum AnimationType {
    NONE
}
