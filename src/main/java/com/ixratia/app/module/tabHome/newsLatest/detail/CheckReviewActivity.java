/*
 * Shows a waiting-for-review message after a submission, then closes itself after a four-second
 * countdown. The KEY_TYPE_CHECK extra picks between organization mode and news mode. Organization
 * mode sets the text and simply finishes. News mode immediately posts an event switching the main
 * tab to the user's own section. When the countdown ends, it either posts a refresh event or opens
 * the user's news-flash list, depending on the "refresh" extra. The timer is cancelled in
 * onDestroy.
 */
package com.ixratia.app.module.tabHome.newsLatest.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.ui.MineNewsFlashActivity;
import com.ixratia.app.ui.MineNewsFlashFragment;
import com.ixratia.app.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class CheckReviewActivity extends BaseActivity {

    public static final String KEY_TYPE_CHECK = "KEY_TYPE_CHECK";
    public static final String VALUE_CHECK_NEWS = "VALUE_CHECK_NEWS";
    public static final String VALUE_CHECK_ORG = "VALUE_CHECK_ORG";
    /**
     * Overwritten from the intent in initData; onFinish switches on this value, so both must see
     * the same mode.
     */
    public String checkType = VALUE_CHECK_NEWS;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;

    /**
     * Read from the "refresh" extra, defaulting to false; only news mode uses it.
     */
    private boolean needRefresh;

    private ReviewCountDownTimer reviewTimer;

    @Override
    public int provideLayoutId() {
        return R.layout.activity_check_review;
    }

    @Override
    protected void initData(Bundle savedInstance) {
        checkType = getIntent().getStringExtra(KEY_TYPE_CHECK);
        needRefresh = getIntent().getBooleanExtra("refresh", false);
        switch (checkType) {
            case VALUE_CHECK_ORG:
                title.setText("正在火速审核中，即将返回首页...");
                content.setText("1天内审核完毕，请留意查看手机短信");
                break;
            case VALUE_CHECK_NEWS:
                title.setText("正在火速审核中，即将返回我的快讯...");
                content.setText("2小时内审核完毕，请留意查看手机短信");
                EventBus.getDefault().post(new MessageEvent(MessageEventCode.CHANGE_MAIN_TAB_TO_MINE));
                break;
        }

        // 4000 ms total with 1000 ms ticks. Ticks do nothing, so this amounts to a single
        // four-second delay before onFinish.
        reviewTimer = new ReviewCountDownTimer(4000L, 1000L);
        reviewTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from calling finish or starting an activity after this one is
        // destroyed.
        if (reviewTimer != null) {
            reviewTimer.cancel();
            reviewTimer = null;
        }
        super.onDestroy();
    }

    class ReviewCountDownTimer extends CountDownTimer {
        public ReviewCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            switch (checkType) {
                case VALUE_CHECK_ORG:
                    finish();
                    break;
                case VALUE_CHECK_NEWS:
                    // With refresh set, an existing list is told to reload via the event bus;
                    // otherwise a new list screen is started before this one closes.
                    if (needRefresh) {
                        EventBus.getDefault().post(new MessageEvent(MessageEventCode.REFRESH_MINE_NES_FLASH));
                    } else {
                        Intent intent = MineNewsFlashActivity.newInstance(CheckReviewActivity.this, "我的快讯", MineNewsFlashFragment.class.getName());
                        startActivity(intent);
                    }
                    finish();
                    break;
            }

        }
    }
}
