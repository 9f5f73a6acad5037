/*
 * RecyclerView that, on every touch event it receives, asks its parent chain not to intercept, so
 * the gesture stays with this list when it is nested inside another scrolling container.
 */
package com.ixratia.app.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * Description:
 * 解决recyclerView嵌套 滑动 滑动冲突问题
 */
public class MySwipeRecyclerView extends RecyclerView {


    private static final String TAG = "MySwipeRecyclerView";


    public MySwipeRecyclerView(Context context) {
        super(context);
    }

    public MySwipeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MySwipeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    boolean intercept = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(getParent()!=null){
            Log.d(TAG, "dispatchTouchEvent: ");
            // Sent before the event is passed down, and for every event, so a parent cannot take
            // over the gesture partway through.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }



    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }
}
