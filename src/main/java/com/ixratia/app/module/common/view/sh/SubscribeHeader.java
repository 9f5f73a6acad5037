/*
 * Collapsing header view that inflates a fixed toolbar layout once and re-inflates a replaceable
 * main section on every setHeaderData call. As the surrounding AppBarLayout scrolls,
 * onOffsetChanged switches between the expanded main section and a toolbar title that fades in
 * near full collapse. The listener given to setOnClickListener is stored instead of being
 * registered on this view. It is attached to the back, more and summary views only inside
 * setHeaderData, so it must be set before data arrives. The follow and content update callbacks do
 * nothing here, and isFollow always reports false.
 */
package com.ixratia.app.module.common.view.sh;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ScreenUtils;

public class SubscribeHeader extends AbstractHeader {

    /**
     * Its children are discarded and re-inflated on each setHeaderData call.
     */
    private ViewGroup mainContainer;

    private View              collapsingView;
    private ImageView         backButton;
    private TextView          toolbarName;
    private ImageView         moreButton;
    /**
     * Shared by the back, more and summary views; it stays null until setOnClickListener is
     * called.
     */
    private View.OnClickListener clickListener;

    public SubscribeHeader(Context context) {
        this(context, null);
    }

    /**
     * The layout is inflated into this view, and its children are looked up here.
     */
    public SubscribeHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_specail_subscribe_header, this);
        toolbarName = findViewById(R.id.toolbar_name);
        backButton = findViewById(R.id.back);
        moreButton = findViewById(R.id.more);
        mainContainer = findViewById(R.id.main);
        collapsingView = findViewById(R.id.collapsing);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Example: a range of 300 and an offset of -270 give a percent of 0.9, which passes 0.8
        // and sets alpha to (0.9-0.8)/0.2 = 0.5. With a zero range and zero offset, the float
        // division yields NaN instead of throwing, and NaN fails the test, so the expanded state
        // is kept.
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        int offset = Math.abs(verticalOffset);
        float percent = offset / (float) totalScrollRange;
        // Fade the toolbar title in over the last 20% of the collapse
        if (percent > 0.8) {
            toolbarName.setVisibility(VISIBLE);
            toolbarName.setAlpha((percent - 0.8F) / 0.2F);
            // Hiding the main section while the title shows keeps only one copy of the name on
            // screen.
            mainContainer.setVisibility(GONE);
        } else {
            toolbarName.setVisibility(INVISIBLE);
            mainContainer.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setHeaderData(HeaderData headerData) {
        // Clearing first stops repeated calls from stacking a second inflated main section after
        // the first.
        mainContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.view_special_header_main_subscribe, mainContainer);
        // These ids are looked up across the whole header, so the first view carrying each id is
        // the one used.
        ImageView avatarImageView = findViewById(R.id.avatar);
        TextView nameTextView = findViewById(R.id.name);
        findViewById(R.id.summary_container).setOnClickListener(clickListener);
        TextView summaryTextView = findViewById(R.id.summary);

        ImageLoader.instance().disCropRound_noError(getContext(), headerData.getAvatar(), avatarImageView);
        String name = headerData.getName();
        nameTextView.setText(name);
        toolbarName.setText(name);
        summaryTextView.setText(headerData.getIntro());
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

        // The summary is measured AT_MOST screen width minus 70dp with an unconstrained height, so
        // its height reflects line wrapping at that width.
        summaryTextView.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(getContext())
                                                                         - ResourceUtils.dp(70), MeasureSpec.AT_MOST),
                                View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int summaryHeight = summaryTextView.getMeasuredHeight();
        // Measuring with UNSPECIFIED on both axes gives the container's natural height with the
        // freshly inflated content.
        mainContainer.measure(View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                              View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int baseHeight = mainContainer.getMeasuredHeight();
        int extraHeight = ResourceUtils.dp(45);
        ViewGroup.LayoutParams mainLayoutParams = mainContainer.getLayoutParams();
        // Heights are applied only when the container sits in a FrameLayout; under any other
        // parent the XML heights stay. The collapsing view ends up 45dp taller than the main
        // section, which is pinned to its bottom.
        if (mainLayoutParams instanceof FrameLayout.LayoutParams) {
            ViewGroup.LayoutParams collapsingLayoutParams = collapsingView.getLayoutParams();
            int finalHeight = baseHeight + summaryHeight + extraHeight - summaryTextView.getMeasuredHeight();
            collapsingLayoutParams.height = finalHeight;
            mainLayoutParams.height = baseHeight + summaryHeight - summaryTextView.getMeasuredHeight();
            ((FrameLayout.LayoutParams) mainLayoutParams).gravity = Gravity.BOTTOM;
        }
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public boolean isFollow() {
        return false;
    }

    @Override
    public void updateFollowStatus(boolean isFollow) {

    }

    @Override
    public void updateActionView(boolean isFollow) {

    }

    @Override
    public void updateActionView(boolean isShow, boolean isFollow) {

    }

    @Override
    public void updateContentView(String content) {

    }

    @Override
    public void updateHeaderData(HeaderData headerData) {

    }
}
