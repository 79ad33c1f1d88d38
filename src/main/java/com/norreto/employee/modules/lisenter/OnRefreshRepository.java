/*
 * Callback telling a listener whether its data should be refreshed.
 */
package com.norreto.employee.modules.lisenter;

public interface OnRefreshRepository {
    void onRefreshData(boolean isNeedRefresh);
}
