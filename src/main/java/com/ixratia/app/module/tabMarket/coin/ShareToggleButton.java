/*
 * A horizontal LinearLayout that inflates collection_view into itself and exposes one label and
 * one icon, which the caller switches between a share look and an about look. Each constructor
 * stores the context and then calls initView, so the two child views exist before any setter runs.
 * setImage loads a remote image into the icon, and setShowAboutView also attaches a click action.
 */
package com.ixratia.app.module.tabMarket.coin;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.utils.ImageLoader;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * Desc: 分享按钮
 */

public class ShareToggleButton extends LinearLayout {

    /**
     * Kept so setImage can hand it to the image loader.
     */
    private Context context;
    private BaseFragment baseFragment;
    private TextView textView;
    private ImageView imageView;
    public static final int MODE_SHARE = 0;
    public static final int MODE_ABOUT = 1;
    private int mode = MODE_SHARE;
    private int state=0;

    public ShareToggleButton(Context context) {
        super(context);
        this.context=context;
        initView(context);
    }


    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        LinearLayout.inflate(context, R.layout.collection_view, this);
        textView = (TextView) findViewById(R.id.text);
        imageView = (ImageView) findViewById(R.id.img);
    }

    /**
     * Loads the URL into the icon through the app's ImageLoader with a center-crop display.
     */
    public void setImage(String imgUrl){
        ImageLoader.instance().disCenterCrop(context,imgUrl,imageView);
    }
    /**
     * Prefixes the given name to the label and, on click, finishes the fragment's host activity.
     * throttleFirst passes only the first click in each 500 ms window, so a quick double tap
     * finishes the activity once.
     */
    public void setShowAboutView(String name, Fragment fragment) {
        textView.setText("关于"+name);
        RxView.clicks(this).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(s -> {
            fragment.getActivity().finish();
        });
    }

    /**
     * Sets a fixed label and icon only; any click handling from setShowAboutView stays in place.
     */
    public void setShowShareView() {
        textView.setText("分享");
        imageView.setImageResource(R.drawable.share_white_icon);
    }


    public ShareToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView(context);
    }

    public ShareToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView(context);
    }
}
