/*
 * Template for share channels. share() stores the entity and listener, runs the preShare hook,
 * then dispatchShare rejects a null listener before calling the subclass's doShare. Subclasses can
 * call listener without a null check but must handle a null entity themselves.
 */
package com.ixratia.app.module.common.share.channel;

import android.content.Context;

import com.ixratia.app.module.common.share.bean.ShareEntity;
import com.ixratia.app.module.common.share.OnShareFinishListener;

abstract class BaseShareChannel implements ShareChannel {
    static final int thumbSize = 100;
    static final int imageSize = 120;
    protected Context context;
    ShareEntity shareEntity;
    protected OnShareFinishListener listener;
    BaseShareChannel(Context context) {
        this.context = context;
    }

    @Override
    public void preShare() {
    }

    @Override
    public void postShare() {

    }

    private void dispatchShare() {
        if (listener == null) {
            throw new IllegalArgumentException("Listener can't null");
        }
        doShare();
    }

    abstract void doShare();

    /**
     * A null title yields only the current millisecond time. Otherwise the digits are appended
     * with no separator, so "abc" becomes "abc" followed by the timestamp.
     */
    String withTimestamp(String title) {
        return title == null ? String.valueOf(System.currentTimeMillis()) : title + System.currentTimeMillis();
    }

    @Override
    public void share(ShareEntity entity,OnShareFinishListener listener) {
        shareEntity = entity;
        this.listener = listener;
        preShare();
        dispatchShare();
    }
}
