/*
 * Callback that hands a single item of type T to a listener.
 */
package com.norreto.employee.modules.lisenter;

public interface ItemDataCallback<T> {
    void getItemDataBean(T data);
}
