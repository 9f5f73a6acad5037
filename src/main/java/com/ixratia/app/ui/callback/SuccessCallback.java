/*
 * Extends BaseCallback with an onSuccess carrying type and isForceRefresh, and a netError flag
 * hook.
 */
package com.ixratia.app.ui.callback;

public interface SuccessCallback extends BaseCallback {

    void onSuccess(Object result, int type, boolean isForceRefresh);

    void netError(boolean isForceRefresh);
}
