/*
 * Wires the views of the mine screen layout into a MineFragment and routes their taps to it, then
 * undoes that wiring on unbind. The constructor looks up each required view in the inflated source
 * and stores it in the fragment's fields. It also keeps its own reference to every clickable view,
 * so that unbind can later detach the listeners it installed. Nine zones send clicks to the
 * fragment's single onClick, which has to tell them apart by the view it receives. The feedback
 * zone also sends long presses. unbind may run only once per binding.
 */
package com.ixratia.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.app.R;
import com.baiiu.autoloopviewpager.AutoLoopViewPager;

/**
 * Generic over T so the same binding serves MineFragment and its subclasses. The View fields below
 * exist so unbind can clear listeners; the settings and share zones have no matching field on the
 * fragment.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
    protected T target;
    private View prsInfoView;
    private View prsFollowZoneView;
    private View prsCollectionZoneView;
    private View prsCommentZoneView;
    private View mineNewsFlashZoneView;
    private View prsFeedbackZoneView;
    private View prsAboutZoneView;
    private View prsSettingsZoneView;
    private View prsShareZoneView;

    /**
     * Must run on the UI thread after the layout is inflated. Every lookup here is required, so a
     * layout lacking any of these ids throws an exception naming the field or method from the
     * description string, instead of leaving a null field.
     */
    @UiThread
    public MineFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.prsAvatar = Utils.findRequiredViewAsType(source, R.id.prs_avatar, "field 'prsAvatar'", ImageView.class);
        target.prsName = Utils.findRequiredViewAsType(source, R.id.prs_name, "field 'prsName'", TextView.class);
        View view;
        // The view is fetched once untyped and then cast, because the same instance is needed both
        // as a typed fragment field and as a plain View that keeps the listener.
        view = Utils.findRequiredView(source, R.id.prs_info, "field 'prsInfo' and method 'onClick'");
        target.prsInfo = Utils.castView(view, R.id.prs_info, "field 'prsInfo'", RelativeLayout.class);
        prsInfoView = view;
        // The debouncing listener ignores a further click that arrives before its reset has run on
        // the main loop, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.prs_follow_zone, "field 'prsFollowZone' and method 'onClick'");
        target.prsFollowZone = Utils.castView(view, R.id.prs_follow_zone, "field 'prsFollowZone'", RelativeLayout.class);
        prsFollowZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.prs_collection_zone, "field 'prsCollectionZone' and method 'onClick'");
        target.prsCollectionZone = Utils.castView(view, R.id.prs_collection_zone, "field 'prsCollectionZone'", RelativeLayout.class);
        prsCollectionZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.prs_comment_zone, "field 'prsCommentZone' and method 'onClick'");
        target.prsCommentZone = Utils.castView(view, R.id.prs_comment_zone, "field 'prsCommentZone'", RelativeLayout.class);
        prsCommentZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_news_flash_zone, "field 'mineNewsFlashZone' and method 'onClick'");
        target.mineNewsFlashZone = Utils.castView(view, R.id.mine_news_flash_zone, "field 'mineNewsFlashZone'", RelativeLayout.class);
        mineNewsFlashZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.prs_feedback_zone, "field 'prsFeedbackZone', method 'onClick', and method 'onLongClick'");
        target.prsFeedbackZone = Utils.castView(view, R.id.prs_feedback_zone, "field 'prsFeedbackZone'", RelativeLayout.class);
        prsFeedbackZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Long presses on the feedback zone go to onLongClick, whose return value decides whether
        // the press is consumed; returning false lets the normal click follow on release.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.prs_about_zone, "field 'prsAboutZone' and method 'onClick'");
        target.prsAboutZone = Utils.castView(view, R.id.prs_about_zone, "field 'prsAboutZone'", RelativeLayout.class);
        prsAboutZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.loginTagInfo = Utils.findRequiredViewAsType(source, R.id.login_tag_info, "field 'loginTagInfo'", TextView.class);
        // newsLL is kept as a plain View, so no cast is applied.
        target.newsLL = Utils.findRequiredView(source, R.id.news_ll, "field 'newsLL'");
        target.loopViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_loop, "field 'loopViewPager'", AutoLoopViewPager.class);
        target.adLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'adLayout'", LinearLayout.class);
        // Settings and share zones are looked up only to attach a click listener; the fragment
        // holds no field for them.
        view = Utils.findRequiredView(source, R.id.prs_settings_zone, "method 'onClick'");
        prsSettingsZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.prs_share_zone, "method 'onClick'");
        prsShareZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears the fragment's view fields first and then detaches every listener the constructor
     * installed, so the fragment and the views no longer refer to each other. A second call finds
     * target null and throws instead of touching views that are already cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.prsAvatar = null;
        target.prsName = null;
        target.prsInfo = null;
        target.prsFollowZone = null;
        target.prsCollectionZone = null;
        target.prsCommentZone = null;
        target.mineNewsFlashZone = null;
        target.prsFeedbackZone = null;
        target.prsAboutZone = null;
        target.loginTagInfo = null;
        target.newsLL = null;
        target.loopViewPager = null;
        target.adLayout = null;
        prsInfoView.setOnClickListener(null);
        prsInfoView = null;
        prsFollowZoneView.setOnClickListener(null);
        prsFollowZoneView = null;
        prsCollectionZoneView.setOnClickListener(null);
        prsCollectionZoneView = null;
        prsCommentZoneView.setOnClickListener(null);
        prsCommentZoneView = null;
        mineNewsFlashZoneView.setOnClickListener(null);
        mineNewsFlashZoneView = null;
        // The feedback zone got two listeners, so both are removed.
        prsFeedbackZoneView.setOnClickListener(null);
        prsFeedbackZoneView.setOnLongClickListener(null);
        prsFeedbackZoneView = null;
        prsAboutZoneView.setOnClickListener(null);
        prsAboutZoneView = null;
        prsSettingsZoneView.setOnClickListener(null);
        prsSettingsZoneView = null;
        prsShareZoneView.setOnClickListener(null);
        prsShareZoneView = null;
        // Clearing target last is what makes a repeated unbind throw.
        this.target = null;
    }
}
