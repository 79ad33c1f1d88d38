/*
 * Callback for a "more" tap on an item, with the item's position.
 */
package com.norreto.employee.modules.lisenter;

public interface ViewOnClick<T> {
    /**
     * 点击更多
     */
    void onMoreClick(T data, int pos);
}
