/*
 * Binds WebDetailActivity's view fields and click handlers from the given root view, and undoes
 * them on unbind. The constructor assigns each target field. For each of five clickable views that
 * exists, it attaches a debouncing listener that forwards to target.click and remembers the view.
 * unbind first runs the base unbind, then clears those fields and listeners. Only the container is
 * required; the other lookups allow a missing view.
 */
package com.ixratia.app.module.detail.news;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.ixratia.app.base.LoadFrameLayout;
import com.ixratia.app.base.widget.favorite.FavoriteView;
import com.ixratia.app.ui.base.BaseActivity_ViewBinding;
import com.ixratia.app.ui.widget.MySwipeRecyclerView;

public class WebDetailActivity_ViewBinding<T extends WebDetailActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept so unbind can remove the listeners. Each stays null when its view was not found.
     */
    private View collectView;
    private View inputView;
    private View shareView;
    private View commentDetailView;
    private View backView;

    @UiThread
    public WebDetailActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Required lookup: findRequiredViewAsType throws when the container is missing and names
        // the field in its message.
        target.loadFrameLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'loadFrameLayout'", LoadFrameLayout.class);
        target.mAuthorImageView = Utils.findOptionalViewAsType(source, R.id.imageView, "field 'mAuthorImageView'", ImageView.class);
        View collect = source.findViewById(R.id.collect);
        // castView also checks that the collect view is a FavoriteView before assigning it.
        target.iv_collect = Utils.castView(collect, R.id.collect, "field 'iv_collect'", FavoriteView.class);
        if (collect != null) {
            collectView = collect;
            // The debouncing listener drops clicks that follow too closely on one already handled.
            // All five views share target.click, so it has to tell them apart by view id.
            collect.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.click(p0);
                }
            });
        }
        // Plain findViewById with no type check, so this field holds whatever view has this id, or
        // null.
        target.input_container = source.findViewById(R.id.input_container);
        target.comment_count = Utils.findOptionalViewAsType(source, R.id.comment_count, "field 'comment_count'", TextView.class);
        target.comment_icon = Utils.findOptionalViewAsType(source, R.id.comment_icon, "field 'comment_icon'", ImageView.class);
        target.tagRecyclerView = Utils.findOptionalViewAsType(source, R.id.tag_recycler_view, "field 'tagRecyclerView'", MySwipeRecyclerView.class);
        View input = source.findViewById(R.id.input);
        if (input != null) {
            inputView = input;
            input.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.click(p0);
                }
            });
        }
        View share = source.findViewById(R.id.share);
        if (share != null) {
            shareView = share;
            share.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.click(p0);
                }
            });
        }
        View commentDetail = source.findViewById(R.id.comment_detail);
        if (commentDetail != null) {
            commentDetailView = commentDetail;
            commentDetail.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.click(p0);
                }
            });
        }
        View back = source.findViewById(R.id.ic_back);
        if (back != null) {
            backView = back;
            back.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.click(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind runs, so the clearing below does not
        // depend on the base class still holding it.
        WebDetailActivity target = (WebDetailActivity) this.target;
        super.unbind();

        target.loadFrameLayout = null;
        target.mAuthorImageView = null;
        target.iv_collect = null;
        target.input_container = null;
        target.comment_count = null;
        target.comment_icon = null;
        target.tagRecyclerView = null;

        // Removing the listeners stops these views from keeping the activity alive, because each
        // anonymous listener captures target.
        if (collectView != null) {
            collectView.setOnClickListener(null);
            collectView = null;
        }
        if (inputView != null) {
            inputView.setOnClickListener(null);
            inputView = null;
        }
        if (shareView != null) {
            shareView.setOnClickListener(null);
            shareView = null;
        }
        if (commentDetailView != null) {
            commentDetailView.setOnClickListener(null);
            commentDetailView = null;
        }
        if (backView != null) {
            backView.setOnClickListener(null);
            backView = null;
        }
    }
}
