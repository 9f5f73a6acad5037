/*
 * Declares one callback method that takes no arguments and returns nothing.
 */
package com.ixratia.app.ui.callback;

public interface IntentCallback {
    void intentCallBack();
}
