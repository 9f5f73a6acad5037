/*
 * Pages through three fixed guide images in a PagerAdapter. instantiateItem inflates one page per
 * position, adds it to the container and returns the view itself as the page key. isViewFromObject
 * compares that key by identity, and destroyItem removes it. Only the last page shows the use-now
 * button, whose clicks are forwarded to the listener set through setUseClickListener.
 */
package com.ixratia.app.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixratia.app.R;

public class UserGuideAdapter extends PagerAdapter implements View.OnClickListener {

    private Context context;
    private int[] guidePics;
    private View.OnClickListener useClickListener;

    public UserGuideAdapter(Context context) {
        this.context = context;
        initGuidePics();
    }

    private void initGuidePics() {
        guidePics = new int[]{R.drawable.guide_pic_01, R.drawable.guide_pic_02, R.drawable.guide_pic_03};
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return guidePics.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_guide, container, false);

        ((ImageView) view.findViewById(R.id.img_user_guide_image)).setImageResource(guidePics[position]);
        // Example: with 3 pictures, only position 2 reveals the button.
        if (position == guidePics.length - 1) {
            View viewUseNow = view.findViewById(R.id.btn_use_now);
            viewUseNow.setVisibility(View.VISIBLE);
            viewUseNow.setOnClickListener(this);
        }
        // The page was inflated with attachToRoot false, so it is added here explicitly.
        container.addView(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so it may be set after pages already exist; when
        // none is set, clicks do nothing.
        if (useClickListener != null) {
            useClickListener.onClick(v);
        }
    }

    public void setUseClickListener(View.OnClickListener listener) {
        this.useClickListener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
