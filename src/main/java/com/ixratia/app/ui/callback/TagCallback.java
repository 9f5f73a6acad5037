/*
 * Extends BaseCallback with tag-specific success and failure hooks alongside a generic onSuccess
 * and netError, both carrying isForceRefresh.
 */
package com.ixratia.app.ui.callback;

public interface TagCallback extends BaseCallback {
    void onTagSuccess(Object result, int type, boolean isForceRefresh);

    void onTagFailure(String code, int type);

    void onSuccess(Object result, int type, boolean isForceRefresh);

    void netError(boolean isForceRefresh);
}
