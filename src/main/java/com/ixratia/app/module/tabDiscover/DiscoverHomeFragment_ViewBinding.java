/*
 * Connects a DiscoverHomeFragment to its layout: it finds each required view by id, casts it to
 * the field's type and assigns it to the field. It also sends clicks on the three "more" views to
 * the fragment's onClick. unbind reverses all of this and can only be called once.
 */
package com.ixratia.app.module.tabDiscover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.base.LoadFrameLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The target is kept so that unbind can clear the same fragment's fields. The three view fields
 * keep references to the views that received listeners, so those listeners can be removed later.
 */
public class DiscoverHomeFragment_ViewBinding<T extends DiscoverHomeFragment> implements Unbinder {

    protected T target;
    private View moreMonographicView;
    private View moreAuthorView;
    private View moreTagView;

    @UiThread
    public DiscoverHomeFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with an error naming the field if the id is missing from
        // the layout or the view has a different type.
        target.cBack = Utils.findRequiredViewAsType(source, R.id.c_back, "field 'cBack'", ImageView.class);
        target.cTitle = Utils.findRequiredViewAsType(source, R.id.c_title, "field 'cTitle'", TextView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrClassicFrameLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.headerRecyclerView = Utils.findRequiredViewAsType(source, R.id.header_recycler_view, "field 'headerRecyclerView'", RecyclerView.class);
        target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.tag_recycler_view, "field 'tagRecyclerView'", RecyclerView.class);
        target.authorRecyclerView = Utils.findRequiredViewAsType(source, R.id.author_recycler_view, "field 'authorRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.more_monographic_tv, "field 'moreMonographicTv' and method 'onClick'");
        target.moreMonographicTv = Utils.castView(view, R.id.more_monographic_tv, "field 'moreMonographicTv'", TextView.class);
        moreMonographicView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
        // been processed, so a double tap opens a single activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_author_tv, "field 'moreAuthorTv' and method 'onClick'");
        target.moreAuthorTv = Utils.castView(view, R.id.more_author_tv, "field 'moreAuthorTv'", TextView.class);
        moreAuthorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.loadFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadFrameLayout, "field 'loadFrameLayout'", LoadFrameLayout.class);
        // This view gets a listener but no field is assigned, since the fragment declares no field
        // for it.
        view = Utils.findRequiredView(source, R.id.more_tag_tv, "method 'onClick'");
        moreTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version so the fields and listeners are still
     * cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Setting target to null at the end is what makes a second call to unbind fail here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.cBack = null;
        target.cTitle = null;
        target.indicator = null;
        target.viewpager = null;
        target.mPtr = null;
        target.scrollView = null;
        target.headerRecyclerView = null;
        target.tagRecyclerView = null;
        target.authorRecyclerView = null;
        target.moreMonographicTv = null;
        target.moreAuthorTv = null;
        target.loadFrameLayout = null;
        // Removing the listeners ensures the views no longer hold a reference to the fragment
        // through the click callbacks.
        moreMonographicView.setOnClickListener(null);
        moreMonographicView = null;
        moreAuthorView.setOnClickListener(null);
        moreAuthorView = null;
        moreTagView.setOnClickListener(null);
        moreTagView = null;
        this.target = null;
    }
}
