/*
 * Connects NoteShareActivity's fields and click handlers to views found in its layout, and undoes
 * that connection on unbind. The constructor looks up each required view by id, so a layout
 * missing any of them fails at bind time rather than later. The close view calls close, while the
 * wechat_friends, wechat_moments and share_storage views all call click with the tapped view. The
 * four clickable views are kept in fields so unbind can detach their listeners.
 */
package com.ixratia.app.module.userBusiness.note;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.ui.base.BaseActivity_ViewBinding;

public class NoteShareActivity_ViewBinding<T extends NoteShareActivity> extends BaseActivity_ViewBinding<T> {
    private View closeView;
    private View wechatFriendsView;
    private View wechatMomentsView;
    private View shareStorageView;

    @UiThread
    public NoteShareActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.container_write_note = Utils.findRequiredView(source, R.id.container_write_note, "field 'container_write_note'");
        target.container_note = Utils.findRequiredView(source, R.id.container_note, "field 'container_note'");
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
        target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.close, "method 'close'");
        closeView = view;
        // DebouncingOnClickListener ignores taps that arrive before the main thread re-enables it
        // after a click, so a fast double tap on close runs close only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        // The three share views use one handler; passing the tapped view lets click tell them
        // apart by its id.
        view = Utils.findRequiredView(source, R.id.wechat_friends, "method 'click'");
        wechatFriendsView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wechat_moments, "method 'click'");
        wechatMomentsView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_storage, "method 'click'");
        shareStorageView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so the fields below are cleared
        // on the same activity regardless of what the base class does with its own reference.
        T target = this.target;
        super.unbind();
        target.container_write_note = null;
        target.container_note = null;
        target.iv_avatar = null;
        target.tv_name = null;
        target.tv_note = null;
        target.tv_description = null;
        target.tv_from = null;
        target.tv_title = null;
        target.imageView = null;
        // Removing the listeners drops the anonymous classes that hold target, so these views no
        // longer keep the activity reachable after unbinding.
        closeView.setOnClickListener(null);
        closeView = null;
        wechatFriendsView.setOnClickListener(null);
        wechatFriendsView = null;
        wechatMomentsView.setOnClickListener(null);
        wechatMomentsView = null;
        shareStorageView.setOnClickListener(null);
        shareStorageView = null;
    }
}
