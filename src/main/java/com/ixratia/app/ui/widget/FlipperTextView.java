/*
 * A two-line, end-ellipsized text row built from either a news-flash entity or a chain notice. The
 * constructor copies the title and id, and `setupView` styles the row and sets a click listener. A
 * notice row opens the notice screen and logs a notice event, while a news-flash row logs a
 * news-flash event and opens the news-flash detail screen.
 */
package com.ixratia.app.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.tracking.MediaTracker;

import com.ixratia.app.R;
import com.ixratia.app.entity.ChainDetailEntity;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.NewsFlashEntity;
import com.ixratia.app.module.tabChain.ChainNoticeFragment;
import com.ixratia.app.module.tabHome.newsLatest.detail.NewsFlashDetailFragment;

public class FlipperTextView extends AppCompatTextView {

    /**
     * Set only by the notice constructor; `setupView` uses it to choose which click handler to
     * install.
     */
    private ChainDetailEntity.NoticeListBean notice;

    private String title;
    private String idText;

    public FlipperTextView(final Context context, NewsFlashEntity newsFlashEntity) {
        super(context);
        this.title = newsFlashEntity.getTitle();
        this.idText = newsFlashEntity.getId();
        setupView(context);
    }

    public FlipperTextView(final Context context, ChainDetailEntity.NoticeListBean notice) {
        super(context);
        this.notice = notice;
        this.title = notice.getTitle();
        // The id is turned into text so both constructors store `idText` the same way.
        this.idText = "" + notice.getId();
        setupView(context);
    }

    private void setupView(final Context context) {
        // With no title, the row gets no text, no layout params and no click listener.
        if (title == null) {
            return;
        }
        setMaxLines(2);
        setText(title);
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        setTextColor(getResources().getColor(R.color.color_282828));
        // The row fills its parent, which decides how much space each row gets.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (notice != null) {
            if (notice instanceof ChainDetailEntity.NoticeListBean) {
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChainNoticeFragment.start(context, notice);
                        MediaTracker.trackChainNotice("" + idText);
                    }
                });
            }
        } else {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MediaTracker.trackChainDetailNewsFlash(idText);
                    NewsFlashDetailFragment.start(context, idText, new ForSensor());
                }
            });
        }
    }
}
