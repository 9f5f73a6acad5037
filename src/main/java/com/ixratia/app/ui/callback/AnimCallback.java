/*
 * Declares a single callback that receives a boolean named isContinuousClick and returns nothing.
 */
package com.ixratia.app.ui.callback;

public interface AnimCallback {
    void animCallBack(boolean isContinuousClick);
}
