/*
 * Extends BaseCallback with a single onSuccess taking a result object and an int type.
 */
package com.ixratia.app.ui.callback;

public interface SimpleCallback extends BaseCallback{
    void onSuccess(Object data, int type);
}
