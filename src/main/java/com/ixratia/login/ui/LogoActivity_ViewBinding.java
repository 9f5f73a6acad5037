/*
 * Butter Knife binding for LogoActivity. It looks up the four required views, assigns them to the
 * activity's fields, and routes clicks on iv_logo and tv_skip to onClick through a debouncing
 * listener. unbind reverses this by nulling the fields and detaching both listeners.
 */
package com.ixratia.login.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.base.widget.logoWeb.LogoWebView;
import com.ixratia.app.ui.base.BaseActivity_ViewBinding;
import com.odaily.news.R;

public class LogoActivity_ViewBinding<T extends LogoActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * Kept so that unbind can remove the click listeners installed here.
     */
    private View logoView;
    private View skipView;

    @UiThread
    public LogoActivity_ViewBinding(T target, View source) {
        super(target, source);
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method in that error.
        View logoViewFound = Utils.findRequiredView(source, R.id.iv_logo, "field 'iv_logo' and method 'onClick'");
        target.iv_logo = Utils.castView(logoViewFound, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        logoView = logoViewFound;
        logoViewFound.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", LogoWebView.class);
        View skipViewFound = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'onClick'");
        target.tv_skip = Utils.castView(skipViewFound, R.id.tv_skip, "field 'tv_skip'", TextView.class);
        skipView = skipViewFound;
        skipViewFound.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tv_ad = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tv_ad'", TextView.class);
    }

    @Override
    public void unbind() {
        // Takes the target into a local before super.unbind() and uses that local to clear the
        // fields.
        T target = this.target;
        super.unbind();
        target.iv_logo = null;
        target.mWebView = null;
        target.tv_skip = null;
        target.tv_ad = null;
        logoView.setOnClickListener(null);
        logoView = null;
        skipView.setOnClickListener(null);
        skipView = null;
    }
}
