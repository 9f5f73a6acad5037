/*
 * Callback receiving a success flag, an int type and an optional Status.
 */
package com.ixratia.app.navigation;

import android.support.annotation.Nullable;

import com.ixratia.login.entity.Status;

public interface PostStatusListener {
    void onPostStatus(boolean success, int type, @Nullable Status status);
}
