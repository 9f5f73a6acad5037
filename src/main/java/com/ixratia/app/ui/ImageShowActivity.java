/*
 * Shows a swipeable, full-screen gallery of image URLs passed in the launching Intent, starting at
 * a chosen page, and saves the visible page's image to the gallery on request. A caller builds the
 * Intent with one of the newInstance factories. initViews reads the indicator flag and the
 * optional news-flash id, then initData checks the URL list, clamps the start index, and wires the
 * ImageScanAdapter, the pager, the indicator and the "n/total" title. The page listener keeps
 * currentPosition in step with the pager so that the zoom of the page being left can be reset. The
 * adapter is cleared on finish and again on destroy, and only onDestroy drops the reference.
 */
package com.ixratia.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.tracking.MediaTracker;
import com.orhanobut.logger.Logger;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.app.R;
import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.ui.adapter.ImageScanAdapter;
import com.ixratia.app.ui.widget.IndicatorView;
import com.ixratia.app.ui.widget.ViewPagerFixed;
import com.ixratia.app.utils.BitmapUtils;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.app.utils.statusbar.StatusBarUtils;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览
 * 包括 文章、快讯图片滚动浏览，下载本地
 */
public class ImageShowActivity extends SwipeBackActivity {

    /**
     * Shows the 1-based page counter such as "2/5"; it is hidden whenever the dot indicator is
     * shown instead.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.bottom_layout)
    FrameLayout bottomLayout;
    private ViewPagerFixed viewPager;
    private List<String> imageUrls;
    private ImageScanAdapter imageAdapter;
    /**
     * Index of the page last selected; the page listener reads it before overwriting it, so inside
     * the listener it names the page being left.
     */
    private int currentPosition;
    private IndicatorView indicatorView;
    /**
     * Set only by the five-argument newInstance; when non-null, a download also tracks a
     * news-flash event with this id.
     */
    private String flashId = null;

    /**
     * 返回与下载按钮的点击处理
     */
    @OnClick({R.id.iv_download, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_download:

                try {
                    // Takes the image of the page the pager shows now, not currentPosition; a null
                    // result, such as an image still loading, skips both the save and the toast.
                    final GlideBitmapDrawable image = imageAdapter.getImage(viewPager.getCurrentItem());
                    if (image != null) {
                        BitmapUtils.saveImageToGallery(this, image.getBitmap());
                        ToastUtils.showMessage(R.string.uo_save_image);
                    }
                } catch (Exception e) {
                    // Any failure while saving is only logged, and the download click below is
                    // still tracked.
                    Logger.e(e.toString());
                }
                MediaTracker.trackClick("click_articleimage_download");
                if (flashId != null) {
                    MediaTracker.trackChainFlashNews(flashId, "media_event_value");
                }
                break;
        }
    }

    // ------------------- ------------------- ------------------- life cycle. ------------------- ------------------- -------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int color = getResources().getColor(R.color.color_primary_dark_for_l);
        // The status bar takes the dark primary color only on API 21; every other level gets
        // opaque black (ARGB 0xFF000000).
        StatusBarUtils.setStatusBarColor(this, Build.VERSION.SDK_INT == 21 ? color : 0xFF000000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imageAdapter != null) {
            imageAdapter.clear();
            imageAdapter = null;
        }
    }

    @Override
    public void finish() {
        // Clears the adapter when leaving but keeps the reference; onDestroy clears it again and
        // then drops it. Both null checks matter because initData can call finish() before any
        // adapter exists.
        if (imageAdapter != null) imageAdapter.clear();
        super.finish();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        viewPager = (ViewPagerFixed) findViewById(R.id.vp);
        bottomLayout = (FrameLayout) findViewById(R.id.bottom_layout);
        indicatorView = (IndicatorView) findViewById(R.id.indicator_view);
        boolean showIndicator = getIntent().getBooleanExtra("showIndicator", false);//是否显示指示器
        flashId = getIntent().getStringExtra("flashID");

        // The dot indicator and the text counter are exclusive, so exactly one of them is visible.
        indicatorView.setVisibility(showIndicator ? View.VISIBLE : View.GONE);
        tv_title.setVisibility(showIndicator ? View.GONE : View.VISIBLE);
        initData();
    }

    @Override
    public int provideLayoutId() {
        return R.layout.activity_image_show;
    }

    // ------------------- ------------------- ------------------- 辅助方法. ------------------- ------------------- -------------------

    private void initData() {
        Intent intent = getIntent();
        imageUrls = intent.getStringArrayListExtra("images");
        // A missing or empty list ends the activity at once and leaves imageAdapter null.
        if (imageUrls == null || imageUrls.size() == 0) {
            finish();
            return;
        }
        currentPosition = intent.getIntExtra("curPosition", 0);
        // Clamps the start index into [0, size-1]. With 3 images, curPosition 7 becomes 2 and -1
        // becomes 0, so the title reads "3/3" or "1/3".
        currentPosition = currentPosition < 0 ? 0 : currentPosition;
        currentPosition = currentPosition > imageUrls.size() - 1 ? imageUrls.size() - 1 : currentPosition;

        imageAdapter = new ImageScanAdapter(this, imageUrls);
        viewPager.setAdapter(imageAdapter);
        indicatorView.setViewPager(viewPager, currentPosition);
        viewPager.setCurrentItem(currentPosition);
        tv_title.setText((currentPosition + 1) + "/" + imageUrls.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Resets the zoom of the page being left. currentPosition still holds that page's
                // index here, so this must run before currentPosition is updated.
                if (imageAdapter != null) imageAdapter.recoverScale(currentPosition);
                tv_title.setText((position + 1) + "/" + imageUrls.size());
                currentPosition = position;
                MediaTracker.trackClick("click_articleimage_slide");
            }
        });
    }

    /**
     * Sets no indicator flag and no flash id, so the text counter is shown and no flash event is
     * tracked.
     */
    public static Intent newInstance(Context context, ArrayList<String> imgs, int curPositon) {
        Intent intent = new Intent(context, ImageShowActivity.class);
        intent.putStringArrayListExtra("images", imgs);
        intent.putExtra("curPosition", curPositon);
        return intent;
    }

    //可选显示指示器
    public static Intent newInstance(Context context, List<String> imgs, int curPositon, boolean showIndicator) {
        Intent intent = new Intent(context, ImageShowActivity.class);
        // imgs must really be an ArrayList; any other List fails this cast with a
        // ClassCastException.
        intent.putStringArrayListExtra("images", (ArrayList<String>) imgs);
        intent.putExtra("curPosition", curPositon);
        intent.putExtra("showIndicator", showIndicator);
        return intent;
    }

    //快讯图片，附带快讯ID
    public static Intent newInstance(Context context, List<String> imgs, int curPositon, boolean showIndicator, String flashId) {
        Intent intent = new Intent(context, ImageShowActivity.class);
        intent.putStringArrayListExtra("images", (ArrayList<String>) imgs);
        intent.putExtra("curPosition", curPositon);
        intent.putExtra("showIndicator", showIndicator);
        intent.putExtra("flashID", flashId);
        return intent;
    }
}
