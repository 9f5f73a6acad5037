/*
 * Extends BaseCallback with a selection hook taking a position and a string, and a two-argument
 * onSuccess.
 */
package com.ixratia.app.ui.callback;

public interface SelectCallback extends BaseCallback {
    void onSelected(int pos, String content);

    void onSuccess(Object result, int type);

}
