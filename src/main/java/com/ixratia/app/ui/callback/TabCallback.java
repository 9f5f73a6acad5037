/*
 * Extends BaseCallback with two hooks taking an int type and a two-argument onSuccess.
 */
package com.ixratia.app.ui.callback;

public interface TabCallback extends BaseCallback {

    void tabTextChange(int type);

    void tabSelect(int type);

    void onSuccess(Object obj, int type);
}
