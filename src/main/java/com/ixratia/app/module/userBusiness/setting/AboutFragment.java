/*
 * Shows an about page inside a generic toolbar container. start() launches
 * ContainerToolbarActivity with this fragment's class name, and initOnCreateView fills two text
 * views and sets up a hidden multi-tap gesture on the version line. onClick either copies a
 * contact string to the clipboard with a toast or opens one of two web pages.
 * AboutFragment_ViewBinding wires the views and click routing, so its fields must be set before
 * initOnCreateView reads them. Five taps on the version line within five seconds open
 * GtPushActivity.
 */
package com.ixratia.app.module.userBusiness.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import lib.channel.reader.util.ChannelReader;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.app.R;
import com.ixratia.app.base.ContainerToolbarActivity;
import com.ixratia.app.base.WebViewToolbarActivity;
import com.ixratia.app.preference.AppCache;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.utils.AppUtils;
import com.ixratia.app.utils.ToastUtils;

public class AboutFragment extends BaseFragment {

    public static final String PROTOCOL_URL = "https://www.news-portal.example/help/protocol";
    public static final String PRIVACY_URL = "https://www.news-portal.example/help/privacy";

    @BindView(R.id.report_content)
    TextView mReportContentView;

    @BindView(R.id.version)
    TextView mVersionView;

    /**
     * Builds the launch intent through ContainerToolbarActivity.newInstance with the about title
     * and this class name. The bundle is empty because the fragment reads no arguments.
     */
    public static void start(Context context) {
        Bundle bundle = new Bundle();
        context.startActivity(ContainerToolbarActivity.newInstance(context, context.getString(R.string.setting_about_title), AboutFragment.class.getName(), bundle));
    }

    @Override
    protected void initOnCreateView() {
        // The report line is a format string filled with AppCache.getWeiChat(), the same value the
        // c_report item copies to the clipboard.
        mReportContentView.setText(getString(R.string.about_report_content, AppCache.getWeiChat()));
        // The version shown is the fixed string given here, not one read from the installed
        // package.
        mVersionView.setText(getString(R.string.about_version, "2.0.1.2"));
        // Replaces any click handling on the version view with the tap counter, which needs 5 taps
        // inside 5000 ms.
        nClick(mVersionView, 5, 5000);
    }

    /**
     * The six copy items all follow the same steps: put one string on the clipboard, then show the
     * same confirmation toast. clause and protocol open the privacy and protocol pages in
     * WebViewToolbarActivity.
     */
    @OnClick({R.id.c_ad, R.id.c_market, R.id.c_business, R.id.c_investment, R.id.c_submit, R.id.c_report, R.id.clause, R.id.protocol})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.c_ad:
                AppUtils.toCopy(context, getString(R.string.about_ad_content));
                ToastUtils.showMessage(R.string.about_action_copy);
                break;
            case R.id.c_market:
                AppUtils.toCopy(context, getString(R.string.about_market_content));
                ToastUtils.showMessage(R.string.about_action_copy);
                break;
            case R.id.c_business:
                AppUtils.toCopy(context, getString(R.string.about_business_content));
                ToastUtils.showMessage(R.string.about_action_copy);
                break;
            case R.id.c_investment:
                AppUtils.toCopy(context, getString(R.string.about_investment_content_copy));
                ToastUtils.showMessage(R.string.about_action_copy);
                break;
            case R.id.c_submit:
                AppUtils.toCopy(context, getString(R.string.about_submit_content));
                ToastUtils.showMessage(R.string.about_action_copy);
                break;
            case R.id.c_report:
                AppUtils.toCopy(context, AppCache.getWeiChat());
                ToastUtils.showMessage(R.string.about_action_copy);
                break;
            case R.id.clause:
                WebViewToolbarActivity.loadHtml(getContext(), PRIVACY_URL);
                break;
            case R.id.protocol:
                WebViewToolbarActivity.loadHtml(getContext(), PROTOCOL_URL);
            default:
                break;
        }
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_about;
    }

    /**
     * 彩蛋
     * 使用：打开关于页面，快速点击版本号多次(具体次数由nClick的参数设定),界面跳转到个推id获取页
     */
    public void nClick(View view, final int count, final int duration) {
        // Holds the times of the last count taps, oldest at index 0. It starts as all zeros and
        // belongs to the one listener created below, so each call to nClick starts a fresh
        // history. count must be at least 1, because index count - 1 is written on every tap.
        final long[] mHits = new long[count];
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //生成（count）个控制点击的状态。（mHits[]中全是0）
                //始终让mHits[0]中存（count）次点击中的第一次时间（数组本来就要空着）
                // 实现：把1~(count-1)这些数据往左移，再把第（count）次时间存入mHits[(count-1)]
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                // Example with count 5 and duration 5000: taps at uptimes 10000, 10800, 11500,
                // 12300 and 13200 ms leave mHits[0] = 10000, and 10000 >= 13200 - 5000 = 8200, so
                // the screen opens. A slower sequence whose fifth tap comes at 16000 gives 10800
                // >= 11000, which is false.
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                //判断mHits[0]是否在指定的时间毫秒值内
                if (mHits[0] >= SystemClock.uptimeMillis() - duration) {
                    // Clearing the history means the next launch needs a full new run of count
                    // taps, rather than firing again on the very next tap.
                    Arrays.fill(mHits, 0);
                    startActivity(new Intent(context, GtPushActivity.class));
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        // Reads the install channel through ChannelReader, using the application context. It logs
        // the channel at verbose level only when it is non-empty, and does so before the base
        // teardown runs.
        String channel = ChannelReader.getChannel(getContext().getApplicationContext());
        if (!TextUtils.isEmpty(channel)) {
            Log.v("AboutFragment", channel + " Easter egg!");
        }
        super.onDestroyView();
    }

}
