/*
 * An ImageView that shows the head_animate_list frame animation. start and stop play and halt it.
 */
package com.ixratia.app.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixratia.app.R;

/**
 * 头部刷新
 */
@SuppressLint("AppCompatCustomView")
public class HkLoadingView extends ImageView {


    private AnimationDrawable frameAnimation;

    public HkLoadingView(Context context) {
        this(context,null);
    }

    public HkLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public HkLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(R.drawable.head_animate_list);
        // The cast requires the resource to inflate to an AnimationDrawable; the reference is kept
        // so start and stop act on it.
        frameAnimation = (AnimationDrawable) getDrawable();
    }

    public void start(){
        frameAnimation.start();
    }

    public void stop(){
        frameAnimation.stop();
    }

}
