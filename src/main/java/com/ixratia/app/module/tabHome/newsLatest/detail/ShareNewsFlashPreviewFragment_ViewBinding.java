/*
 * Binds the share preview fragment's card container and its six button views by id onto its
 * fields, and clears them on unbind. Each lookup fails when the id is missing from the source view
 * or the view has another type. unbind nulls all seven fields and then the target, so a second
 * call throws.
 */
package com.ixratia.app.module.tabHome.newsLatest.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;

public class ShareNewsFlashPreviewFragment_ViewBinding<T extends ShareNewsFlashPreviewFragment> implements Unbinder {
    /**
     * Holds the fragment until unbind, and null afterwards.
     */
    protected T target;

    @UiThread
    public ShareNewsFlashPreviewFragment_ViewBinding(T target, View source) {
        this.target = target;
        // The container into which the fragment adds its share card view.
        target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", FrameLayout.class);
        target.wechatFriends = Utils.findRequiredViewAsType(source, R.id.wechat_friends, "field 'wechatFriends'", TextView.class);
        target.wechatMoments = Utils.findRequiredViewAsType(source, R.id.wechat_moments, "field 'wechatMoments'", TextView.class);
        target.weibo = Utils.findRequiredViewAsType(source, R.id.weibo, "field 'weibo'", TextView.class);
        target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", TextView.class);
        target.link = Utils.findRequiredViewAsType(source, R.id.link, "field 'link'", TextView.class);
        target.downloadImg = Utils.findRequiredViewAsType(source, R.id.download_Img, "field 'downloadImg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind is rejected here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.shareLayout = null;
        target.wechatFriends = null;
        target.wechatMoments = null;
        target.weibo = null;
        target.qq = null;
        target.link = null;
        target.downloadImg = null;
        this.target = null;
    }
}
