/*
 * Binds one news flash item into a list row and keeps the row's expanded or collapsed look in step
 * with the item's isOpen flag. The constructor picks a layout by type and adjusts the time and
 * hot-value views. bind fills every view, wires clicks to the holder's mClickListener, then posts
 * a runnable that runs after layout to measure the content, decide whether the expand toggle
 * shows, and lay out the brief and cover. bindLocal handles the EXPAND_PAYLOAD partial update and
 * redoes only the expand-related views, not the tag views or most listeners. A vote goes to the
 * network and changes the item's counters only when the call succeeds.
 */
package com.ixratia.app.module.tabHome.newsLatest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiManager;
import app.cache.OrmManager;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import app.tracking.MediaTracker;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.app.KrApplication;
import com.ixratia.app.entity.NewsMTADB;
import com.ixratia.app.entity.NewsUpdate;
import com.ixratia.app.ui.WebActivity;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.ui.widget.EllipsizeTextView;
import com.ixratia.app.ui.widget.FlowLayout;
import com.ixratia.app.ui.widget.ToggleVoteButton;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsUpdateHolder extends BaseViewHolder<NewsUpdate> {

    /**
     * bindLocal matches this with payload.toString().equals, and it ignores every other payload.
     */
    public static final String EXPAND_PAYLOAD = "item_expand";

    @BindView(R.id.time_layout) LinearLayout timeLayout;
    @BindView(R.id.tv_comment) TextView tv_comment;
    @BindView(R.id.item_news_up_time) TextView item_news_up_time;
    @BindView(R.id.item_news_up_title) TextView item_news_up_title;
    @BindView(R.id.item_news_up_content) EllipsizeTextView item_news_up_content;
    @BindView(R.id.item_news_up_tags_fl) FlowLayout item_news_up_tags_fl;
    @BindView(R.id.item_news_up_brief_ll) ViewGroup item_news_up_brief_ll;
    @BindView(R.id.item_news_up_img) ImageView item_news_up_img;
    @BindView(R.id.item_news_up_brief) TextView item_news_up_brief;
    @BindView(R.id.item_news_up_big_img) ImageView item_news_up_big_img;
    @BindView(R.id.item_news_up_open) CheckBox item_news_up_open;
    @BindView(R.id.item_news_up_share) ImageView item_news_up_share;
    @BindView(R.id.multi_tag) TextView tv_multi_tag;
    @BindView(R.id.toggle_btn) ToggleVoteButton toggleVoteButton;
    @BindView(R.id.item_news_fire) TextView item_news_fire;
    /**
     * The item from the last bind. The posted runnables and the link click read it when they run,
     * so they see the item the holder holds at that moment.
     */
    private NewsUpdate newsUpdate;
    /**
     * 0 picks the timeline layout and any other value picks the plain layout. 1 also turns the row
     * into a hot-value row.
     */
    private int type;

    public NewsUpdate getData() {
        return newsUpdate;
    }

    /**
     * The views are used right after super, so the base constructor must have bound them by then.
     * Type 1 hides the time row and the expand toggle and shows the fire count with its icon. Type
     * 0 only hides the time row. Any other value leaves both as the layout has them.
     */
    public NewsUpdateHolder(Context context, ViewGroup parent, View.OnClickListener listener, int type) {
        super(context, type == 0 ? R.layout.item_news_update_timeline : R.layout.item_news_update, parent, listener,
                false);
        this.type = type;
        if (type == 1) {
            //type = 1 隐藏时间线
            timeLayout.setVisibility(View.GONE);
            item_news_up_open.setVisibility(View.GONE);
            item_news_fire.setVisibility(View.VISIBLE);
            item_news_fire.setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_fire, 0, 0, 0);
        }
        if (type == 0) {
            //type = 0 隐藏时间线
            timeLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void bind(NewsUpdate data) {
        // A null item returns early, so the row keeps whatever the previous bind put there.
        if (data == null) {
            return;
        }

        newsUpdate = data;
        // The vote button is hidden on every bind. Its labels and state are still filled below.
        toggleVoteButton.setVisibility(View.GONE);
        tv_comment.setTag(newsUpdate.id);
        tv_comment.setText("");
        tv_comment.setOnClickListener(mClickListener);
        // A zero count shows the bare label. For example, bad_vote 0 gives "利空" and bad_vote 3
        // gives "利空3". If counters is null, the labels keep their text from an earlier bind.
        if (data.counters != null) {
            toggleVoteButton.getBadBtn().setText("利空" + (data.counters.bad_vote == 0 ? "" : data.counters.bad_vote));
            toggleVoteButton.getGoodBtn()
                    .setText("利好" + (data.counters.bull_vote == 0 ? "" : data.counters.bull_vote));
        }
        toggleVoteButton.setState(data.voted_type);
        item_news_up_open.setChecked(data.isOpen);
        // 展开图片
        item_news_up_open.setCompoundDrawablesWithIntrinsicBounds(0,
                0,
                data.isOpen ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down,
                0);
        item_news_up_open.setText(data.isOpen ? "收起" : "展开");
        // A collapsed row is capped at two lines and an expanded row has no limit. The two matches
        // the width * 2 test in the posted runnable.
        item_news_up_content.setMaxLines(data.isOpen ? Integer.MAX_VALUE : 2);
        item_news_up_time.setText(DateUtils.ts2HHmmForS2S(data.published_at));
        // pin 0 uses the normal title colour, and any other value uses the highlight colour.
        item_news_up_title.setTextColor(ResourceUtils.getColor(data.pin == 0 ? R.color.color_262626
                : R.color.c_F95355));
        // When a link title exists, it is appended as a clickable link. The measured string
        // includes it, so the link text counts toward the length test.
        final String content;
        String urlTitle = data.news_url_title;
        if (!TextUtils.isEmpty(urlTitle)) {
            setContentWithLink(item_news_up_content, data.getDescription(), false, urlTitle);
            content = data.getDescription() + urlTitle;
        } else {
            setContentWithLink(item_news_up_content, data.getDescription(), true, urlTitle);
            content = data.getDescription();
        }
        // This is posted so it runs after layout, when getWidth is real. At width 0, any non-empty
        // text would pass the test and the toggle would always show.
        item_news_up_content.post(new Runnable() {
            @Override
            public void run() {
                int value = (int) item_news_up_content.getPaint().measureText(content);
                // The text is treated as one unwrapped line. For example, at width 500, text 1200
                // px wide is over 1000 and shows the toggle, while text 900 px wide hides it.
                if (value > item_news_up_content.getWidth() * 2) {
                    item_news_up_open.setVisibility(View.VISIBLE);
                } else {
                    item_news_up_open.setVisibility(View.GONE);
                }
                // Order matters here. bindBrief and bindCover can make the toggle visible again
                // after the measurement, and for type 1 the block below hides it last no matter
                // what.
                bindBrief(data);
                bindCover(data);
                if (type == 1) {
                    item_news_fire.setText(newsUpdate.hot_value + "");
                    item_news_fire.setVisibility(View.VISIBLE);
                    item_news_up_open.setVisibility(View.GONE);
                }
            }
        });
        // The button's state is copied into the item before the request, so a later bind restores
        // the vote.
        toggleVoteButton.setOnToggleClickListener((v, isSelected) -> {
            data.voted_type = toggleVoteButton.state;
            onVote(v, data, isSelected);
        });
        item_news_up_tags_fl.setVisibility(data.isOpen ? View.VISIBLE : View.GONE);

        item_news_up_share.setTag(data);
        item_news_up_share.setOnClickListener(mClickListener);

        // Tag views are built for every item, so a later expand can show them. removeAllViews keeps
        // a recycled holder from stacking the previous item's tags.
        item_news_up_tags_fl.removeAllViews();
        // isEmpty is called with no null check, so getTags must not return null.
        List<NewsUpdate.Tag> tagList = data.getTags();
        if (!tagList.isEmpty()) {
            item_news_up_tags_fl.setVisibility(data.isOpen ? View.VISIBLE : View.GONE);
            for (NewsUpdate.Tag tag : tagList) {
                String name = tag.getName();
                // Tags with an empty name get no view.
                if (TextUtils.isEmpty(name)) continue;
                View tagView = ResourceUtils.inflate(item_news_up_tags_fl.getContext(), R.layout.view_tags);
                TextView tv = (TextView) tagView.findViewById(R.id.tags_tv);
                tv.setText(name);
                // The tag object is stored on its view so the shared click listener can tell which
                // tag was tapped.
                tv.setTag(tag);
                tv.setOnClickListener(mClickListener);
                item_news_up_tags_fl.addView(tagView);
            }
        } else {
            item_news_up_tags_fl.setVisibility(View.GONE);
        }

        // The brief container carries data.post, which may be null.
        item_news_up_brief_ll.setTag(data.post);
        item_news_up_title.setText(data.title);
        // The URL sits under a keyed tag and the holder under the plain tag, so the two do not
        // overwrite each other. The link span reads the keyed one.
        item_news_up_content.setTag(R.id.item_news_up_content, data.news_url);
        item_news_up_content.setTag(this);
        item_news_up_title.setTag(this);
        item_news_up_open.setTag(this);
        item_news_up_content.setOnClickListener(mClickListener);
        item_news_up_open.setOnClickListener(mClickListener);
    }

    @Override
    public void bindLocal(NewsUpdate data, @NonNull List<Object> payloads) {
        if (data == null) {
            return;
        }
        for (Object payload : payloads) {
            if (payload.toString().equals(EXPAND_PAYLOAD)) {
                final String content;
                String urlTitle = data.news_url_title;
                if (!TextUtils.isEmpty(urlTitle)) {
                    setContentWithLink(item_news_up_content, data.getDescription(), false, urlTitle);
                    content = data.getDescription() + urlTitle;
                } else {
                    setContentWithLink(item_news_up_content, data.getDescription(), true, urlTitle);
                    content = data.getDescription();
                }
                if (!data.isOpen) {
                    item_news_up_content.setMaxLines(2);
                } else {
                    item_news_up_content.setMaxLines(Integer.MAX_VALUE);
                }

                item_news_up_content.post(new Runnable() {
                    @Override
                    public void run() {
                        int value = (int) item_news_up_content.getPaint().measureText(content);
                        if (value > item_news_up_content.getWidth() * 2) {
                            item_news_up_open.setVisibility(View.VISIBLE);
                        } else {
                            item_news_up_open.setVisibility(View.GONE);
                        }
                        bindBrief(data);
                        bindCover(data);
                        if (type == 1) {
                            item_news_fire.setText(newsUpdate.hot_value + "");
                            item_news_fire.setVisibility(View.VISIBLE);
                            item_news_up_open.setVisibility(View.GONE);
                        }
                    }
                });
                // 展开图片
                item_news_up_open.setText(data.isOpen ? "收起" : "展开");
                item_news_up_open.setCompoundDrawablesWithIntrinsicBounds(0,
                        0,
                        data.isOpen ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down,
                        0);
                // Tags show only when the item is expanded and has tags. The FlowLayout reuses the
                // children built by the last full bind.
                item_news_up_tags_fl.setVisibility(data.isOpen && !data.getTags().isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 绑定简介
     */
    private void bindBrief(NewsUpdate data) {
        // When there is a post, the brief shows only when expanded, and the toggle is forced
        // visible so the brief can be reached. Its image loads even while collapsed.
        if (data.post != null) {
            item_news_up_brief_ll.setVisibility(data.isOpen ? View.VISIBLE : View.GONE);
            item_news_up_brief.setText(data.post.title);
            ImageLoader.instance()
                    .disCenterCrop(item_news_up_img.getContext(), data.post.cover, item_news_up_img);
            item_news_up_brief_ll.setOnClickListener(mClickListener);
            item_news_up_open.setVisibility(View.VISIBLE);
        } else {
            item_news_up_brief_ll.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定封面 多张封面情况默认显示第一张
     */
    private void bindCover(NewsUpdate data) {
        // Three cases are handled: a cover list, a single cover string, or neither. This runs
        // after bindBrief, so a cover hides the brief container that bindBrief may have shown.
        if (data.getCover_list() != null && !data.getCover_list().isEmpty()) {
            // Only the first entry decides. If it is empty, the image is hidden and the title
            // takes the click, even if later entries have URLs.
            if (TextUtils.isEmpty(data.getCover_list().get(0))) {
                item_news_up_big_img.setVisibility(View.GONE);
                item_news_up_title.setOnClickListener(mClickListener);
                tv_multi_tag.setVisibility(View.GONE);
            } else {
                // The first setVisibility is overridden at once. The multi-cover marker shows only
                // with more than one cover and an expanded row.
                if (data.getCover_list().size() > 1) {
                    tv_multi_tag.setVisibility(View.VISIBLE);
                    tv_multi_tag.setVisibility(data.isOpen ? View.VISIBLE : View.GONE);
                } else {
                    tv_multi_tag.setVisibility(View.GONE);
                }
                item_news_up_brief_ll.setVisibility(View.GONE);
                item_news_up_open.setVisibility(View.VISIBLE);
                // The full list and the id string ride on the image under keyed tags for the click
                // handler.
                item_news_up_big_img.setTag(R.id.tag_value1, data.getCover_list());
                item_news_up_big_img.setTag(R.id.tag_value2, newsUpdate.id + "");
                item_news_up_big_img.setVisibility(View.VISIBLE);
                ImageLoader.instance()
                        .disCropRound(item_news_up_big_img.getContext(),
                                data.getCover_list().get(0),
                                item_news_up_big_img, true);
                item_news_up_big_img.setOnClickListener(mClickListener);
                item_news_up_big_img.setVisibility(data.isOpen ? View.VISIBLE : View.GONE);
                // When an image shows, the title's click is removed and the image takes the click
                // instead.
                item_news_up_title.setOnClickListener(null);
            }

        } else if (!TextUtils.isEmpty(data.cover)) {
            item_news_up_brief_ll.setVisibility(View.GONE);
            List<String> urls = new ArrayList<>();
            urls.add(data.cover);
            item_news_up_open.setVisibility(View.VISIBLE);
            tv_multi_tag.setVisibility(View.GONE);
            item_news_up_big_img.setVisibility(View.VISIBLE);
            ImageLoader.instance().disCropRound(item_news_up_big_img.getContext(), data.cover, item_news_up_big_img,
                    true);
            item_news_up_big_img.setOnClickListener(mClickListener);
            item_news_up_big_img.setVisibility(data.isOpen ? View.VISIBLE : View.GONE);
            item_news_up_title.setOnClickListener(null);

        } else {
            tv_multi_tag.setVisibility(View.GONE);
            item_news_up_big_img.setVisibility(View.GONE);
            item_news_up_title.setOnClickListener(mClickListener);
        }
    }

    /**
     * 投票
     *
     * @param view 被点击的view
     * @param isSelected true是选中 false是未选中
     */
    private void onVote(View view, NewsUpdate data, boolean isSelected) {
        // The bad-vote button sends 2 and any other button sends 1. For example, the good button
        // sends "1".
        int vote_type = view.getId() == R.id.bad_vote_btn ? 2 : 1;
        ApiManager.newsApi()
                .newsFlashVote(data.id + "", vote_type + "")
                .map(ResponseUtils.extractResponse())
                .compose(RxSchedulers.switchSchedulers())
                .subscribe(status -> {
                    switch (view.getId()) {
                        case R.id.bad_vote_btn:
                            if (isSelected) {
                                data.counters.bad_vote++;
                            } else {
                                data.counters.bad_vote--;
                            }
                            break;
                        case R.id.good_vote_btn:
                            if (isSelected) {
                                data.counters.bull_vote++;
                            } else {
                                data.counters.bull_vote--;
                            }
                            break;
                    }
                }, throwable -> {});
    }

    /**
     * set link for content text
     *
     * @param textView target text view
     * @param content content
     * @param isRemoveUrl if true, only the content is shown, without the link title
     * @param urlTitle the link title appended to the content
     */
    private void setContentWithLink(TextView textView, String content, boolean isRemoveUrl, String urlTitle) {
        // A null view is ignored.
        if (textView == null) {
            return;
        }
        // Plain text is set with no span and no change to the movement method.
        if (isRemoveUrl) {
            textView.setText(content);
            return;
        }
        // lastIndexOf finds the appended copy even if the title also appears in the content. For
        // example, "abc" plus "Read" gives "abcRead", with linkStart 3 and linkEnd 7.
        final String dest = content + urlTitle;
        int linkStart = dest.lastIndexOf(urlTitle);
        int linkEnd = dest.length();

        // A transparent highlight stops a tap on the link from tinting its background.
        textView.setHighlightColor(ResourceUtils.getResources().getColor(android.R.color.transparent));
        SpannableString spanString = new SpannableString(dest);
        spanString.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is read from the tapped view's keyed tag at click time, not captured
                // here, so it is the URL stored by the latest bind. An empty URL does nothing.
                String url = (String) view.getTag(R.id.item_news_up_content);
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                MediaTracker.trackChainFlashNews(newsUpdate.id + "", "click_flash_contentReferLink");
                // The tracking event fires for every row, but the click record is saved only for
                // type 1 rows.
                NewsMTADB type = new NewsMTADB();
                type.newsID = newsUpdate.id + "";
                type.type = "link";
                if (NewsUpdateHolder.this.type == 1){
                    OrmManager.INSTANCE.save(type);
                }
                WebActivity.startWebActivity(mContext, url);
            }
        }), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This span sets the link colour and removes the underline that ClickableSpan's default
        // drawing would add.
        spanString.setSpan(new NoUnderlineSpan(), linkStart, linkEnd,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanString.setSpan(new TextAppearanceSpan(KrApplication.getBaseApplication(), R.style.NewsUpDateHttpText),
                linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanString);
        // ClickableSpan receives taps only when the TextView has LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * This builds a detached text view with 15 sp text and 1.5 line spacing. It measures the view
     * at an exact width with unbounded height, and the returned height is capped at maxLine lines.
     */
    private int measureHeight(Context context, String content, int width, int maxLine) {
        EllipsizeTextView textView = new EllipsizeTextView(context);
        textView.setTextSize(15);
        textView.setMaxLines(maxLine);
        textView.setText(content);
        textView.setLineSpacing(0, 1.5f);
        textView.measure(widthMeasureSpec(width), heightMeasureSpec());
        int measuredHeight = textView.getMeasuredHeight();
        return measuredHeight;
    }

    /**
     * EXACTLY forces the view to the given width.
     */
    private int widthMeasureSpec(int width) {
        return View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
    }

    /**
     * A size of 0 with UNSPECIFIED lets the view take as much height as its text needs.
     */
    private int heightMeasureSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    @SuppressLint("ParcelCreator")
    private static class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ResourceUtils.getResources().getColor(R.color.c_4285F4));
            ds.setUnderlineText(false);
        }
    }

    /**
     * This wraps a plain OnClickListener as a span. ClickableSpan passes the TextView as v, which
     * is why the listener can read that view's tags.
     */
    private static class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }
    }
}
