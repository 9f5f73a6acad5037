/*
 * Binds four share-layout views of a ShareKlineFragment onto its fields and later clears them, in
 * the Butter Knife Unbinder pattern. The constructor looks each view up by id in the given source
 * view and casts it to the declared type. unbind nulls those same fields and then the stored
 * target, so each binding can be cleared once.
 */
package com.ixratia.app.module.tabMarket.coin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class ShareKlineFragment_ViewBinding<T extends ShareKlineFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ShareKlineFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.wechatFriends = Utils.findRequiredViewAsType(source, R.id.wechat_friends, "field 'wechatFriends'", TextView.class);
        target.wechatMoments = Utils.findRequiredViewAsType(source, R.id.wechat_moments, "field 'wechatMoments'", TextView.class);
        target.downloadImg = Utils.findRequiredViewAsType(source, R.id.download_Img, "field 'downloadImg'", TextView.class);
        target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wechatFriends = null;
        target.wechatMoments = null;
        target.downloadImg = null;
        target.shareLayout = null;

        this.target = null;
    }
}
