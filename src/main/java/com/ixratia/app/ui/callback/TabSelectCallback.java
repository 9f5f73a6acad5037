/*
 * Extends BaseCallback with one hook taking an int type and an isScroll flag.
 */
package com.ixratia.app.ui.callback;

public interface TabSelectCallback extends BaseCallback {
    void selectTab(int type, boolean isScroll);
}
