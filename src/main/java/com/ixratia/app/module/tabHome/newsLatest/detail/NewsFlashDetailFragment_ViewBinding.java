/*
 * Binds the eleven views of the flash-news detail layout onto fields of a NewsFlashDetailFragment,
 * and releases them again. The constructor looks each view up by id in the given root view and
 * casts it to the field's type. unbind nulls the same fields, so the fragment no longer holds
 * views once its layout is gone. Each binding can be unbound only once.
 */
package com.ixratia.app.module.tabHome.newsLatest.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.ui.widget.FakeBoldTextView;

public class NewsFlashDetailFragment_ViewBinding<T extends NewsFlashDetailFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets this to null, which is what marks the
     * binding as cleared.
     */
    protected T target;

    @UiThread
    public NewsFlashDetailFragment_ViewBinding(T target, View source) {
        this.target = target;
        // The field-name string is used only in the error raised when the id is absent from source
        // or the view found has a different type.
        target.itemNewsUpTime = Utils.findRequiredViewAsType(source, R.id.item_news_up_time, "field 'itemNewsUpTime'", TextView.class);
        target.itemNewsUpTitle = Utils.findRequiredViewAsType(source, R.id.item_news_up_title, "field 'itemNewsUpTitle'", FakeBoldTextView.class);
        target.itemNewsUpBigImg = Utils.findRequiredViewAsType(source, R.id.item_news_up_big_img, "field 'itemNewsUpBigImg'", ImageView.class);
        target.multiTag = Utils.findRequiredViewAsType(source, R.id.multi_tag, "field 'multiTag'", TextView.class);
        target.itemNewsUpContent = Utils.findRequiredViewAsType(source, R.id.item_news_up_content, "field 'itemNewsUpContent'", TextView.class);
        // This field is bound to the id nest, whose name does not match the field's.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nest, "field 'nestedScrollView'", NestedScrollView.class);
        target.wechatFriends = Utils.findRequiredViewAsType(source, R.id.wechat_friends, "field 'wechatFriends'", ImageView.class);
        target.shareMoments = Utils.findRequiredViewAsType(source, R.id.share_moments, "field 'shareMoments'", ImageView.class);
        target.weibo = Utils.findRequiredViewAsType(source, R.id.weibo, "field 'weibo'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.itemNewsUpTime = null;
        target.itemNewsUpTitle = null;
        target.itemNewsUpBigImg = null;
        target.multiTag = null;
        target.itemNewsUpContent = null;
        target.nestedScrollView = null;
        target.wechatFriends = null;
        target.shareMoments = null;
        target.weibo = null;
        target.recyclerView = null;
        target.dateTextView = null;
        // Dropping the reference after the fields are cleared is what makes any later unbind fail
        // at the check above.
        this.target = null;
    }
}
