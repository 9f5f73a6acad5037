/*
 * Shows four font-size choices as TextViews from R.layout.layout_news_font, bound by ButterKnife,
 * and reports a tap to the registered NewsDetailSettingCallback. A tap recolours the choices
 * through setTextColor so the tapped one stands out, then passes the matching NewsDetailFontType
 * to callback.font. setCallback must be called first, because without a callback taps change
 * nothing, not even the highlight. Callers can also invoke setTextColor directly to show the
 * current setting.
 */
package com.ixratia.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixratia.app.R;
import com.ixratia.app.entity.NewsDetailFontType;
import com.ixratia.app.ui.callback.NewsDetailSettingCallback;
import com.ixratia.app.utils.AppUtils;

/**
 * 属性：新闻详情设置 控制 字号
 *
 */
public class NewsFontControlView extends LinearLayout implements View.OnClickListener {

    /**
     * Package-private because NewsFontControlView_ViewBinding assigns these fields directly; they
     * are set once ButterKnife.bind returns in the constructor.
     */
    @BindView(R.id.tv_font_s) TextView mFontSmall;
    @BindView(R.id.tv_font_m) TextView mFontMiddle;
    @BindView(R.id.tv_font_l) TextView mFontLarge;
    @BindView(R.id.tv_font_ml) TextView mFontMoreLarge;
    /**
     * Null until setCallback runs; onClick ignores taps while it is null.
     */
    NewsDetailSettingCallback callback;

    public NewsFontControlView(Context context) {
        this(context, null);
    }

    public NewsFontControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsFontControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this LinearLayout before binding, because the ids are looked
        // up among the children it adds.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_news_font, this);
        ButterKnife.bind(this, this);
        mFontSmall.setOnClickListener(this);
        mFontMiddle.setOnClickListener(this);
        mFontLarge.setOnClickListener(this);
        mFontMoreLarge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap that AppUtils.isFastDoubleClick judges too close to the previous one is dropped
        // before any state changes.
        if (AppUtils.isFastDoubleClick()) { return; }
        if (callback == null) { return; }
        switch (v.getId()) {
            case R.id.tv_font_s:
                setTextColor(NewsDetailFontType.s);
                callback.font(NewsDetailFontType.s);
                break;
            case R.id.tv_font_m:
                setTextColor(NewsDetailFontType.m);
                callback.font(NewsDetailFontType.m);
                break;
            case R.id.tv_font_l:
                setTextColor(NewsDetailFontType.l);
                callback.font(NewsDetailFontType.l);
                break;
            case R.id.tv_font_ml:
                setTextColor(NewsDetailFontType.ml);
                callback.font(NewsDetailFontType.ml);
                break;
        }

    }

    public void setCallback(NewsDetailSettingCallback callback) {
        this.callback = callback;
    }

    /**
     * Gives the choice for newsDetailFontType the color_262A2F colour and the other three
     * t_c_black_969fa9, so exactly one choice is highlighted after each call. Both colours are
     * fetched again on every call.
     */
    public void setTextColor(NewsDetailFontType newsDetailFontType) {
        int color = getResources().getColor(R.color.color_262A2F);
        int color1 = getResources().getColor(R.color.t_c_black_969fa9);
        switch (newsDetailFontType) {
            case s:
                mFontSmall.setTextColor(color);
                mFontMiddle.setTextColor(color1);
                mFontLarge.setTextColor(color1);
                mFontMoreLarge.setTextColor(color1);
                break;
            case m:
                mFontMiddle.setTextColor(color);
                mFontLarge.setTextColor(color1);
                mFontSmall.setTextColor(color1);
                mFontMoreLarge.setTextColor(color1);
                break;
            case l:
                mFontLarge.setTextColor(color);
                mFontMiddle.setTextColor(color1);
                mFontMoreLarge.setTextColor(color1);
                mFontSmall.setTextColor(color1);
                break;
            case ml:
                mFontMoreLarge.setTextColor(color);
                mFontSmall.setTextColor(color1);
                mFontLarge.setTextColor(color1);
                mFontMiddle.setTextColor(color1);
                break;
        }
    }

}
