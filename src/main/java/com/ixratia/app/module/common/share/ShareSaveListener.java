/*
 * Callback with two outcomes, onSave and onError, neither carrying any data.
 */
package com.ixratia.app.module.common.share;

public interface ShareSaveListener {
    void onSave();

    void onError();
}
