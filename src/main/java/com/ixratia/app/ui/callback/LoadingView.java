/*
 * Declares view hooks for a picture path, a visibility flag, three no-argument hooks and a getter
 * returning a View, without extending BaseCallback.
 */
package com.ixratia.app.ui.callback;

import android.view.View;

public interface LoadingView {

    void sendPicPath(String picPath);

    void loading(boolean visible);

    void initData();

    void initListener();

    void initView();

    View getContextView();
}
