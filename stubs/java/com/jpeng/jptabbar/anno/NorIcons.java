// Stand-in for JPTabBar (com.jpeng.jptabbar), because no registry serves it in a version that
// matches the code. Written from the app's calls.
package com.jpeng.jptabbar.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The tab icons when not selected: an int[] (drawable ids) field of the host activity. JPTabBar reads it when it is created.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NorIcons {
}
