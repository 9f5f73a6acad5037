/*
 * Shows one news flash item: the item id comes from the fragment arguments written by start, and
 * the detail and a recommendations list are requested together. Once both arrive, the views are
 * filled in, the recommendations go to the RecyclerView adapter, and the newsUpdate field is
 * stored. The share buttons and the recommendation rows are routed through onClick. Sharing stays
 * a no-op until that field has been set. setLinkText builds the body text with a tappable link
 * title appended. The link opens the URL held in the body TextView's tag, which is set right after
 * the text is built.
 */
package com.ixratia.app.module.tabHome.newsLatest.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.app.KrApplication;
import com.ixratia.app.base.ContainerOverlayToolbarActivity;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.ForSensor;
import com.ixratia.app.entity.NewsUpdate;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.module.common.share.ShareHandlerActivity;
import com.ixratia.app.module.common.share.ShareHelper;
import com.ixratia.app.module.common.share.bean.ShareEntity;
import com.ixratia.app.module.tabHome.recommand.NewsRecommendAdapter;
import com.ixratia.app.ui.ImageShowActivity;
import com.ixratia.app.ui.WebActivity;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.ui.widget.FakeBoldTextView;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.FormatUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.PublishDateUtils;
import com.ixratia.app.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

public class NewsFlashDetailFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.item_news_up_big_img)
    ImageView itemNewsUpBigImg;
    @BindView(R.id.item_news_up_time)
    TextView itemNewsUpTime;
    @BindView(R.id.item_news_up_title)
    FakeBoldTextView itemNewsUpTitle;
    @BindView(R.id.item_news_up_content)
    TextView itemNewsUpContent;
    @BindView(R.id.multi_tag)
    TextView multiTag;
    @BindView(R.id.nest)
    NestedScrollView nestedScrollView;
    @BindView(R.id.share_moments)
    ImageView shareMoments;
    @BindView(R.id.wechat_friends)
    ImageView wechatFriends;
    @BindView(R.id.weibo)
    ImageView weibo;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_date)
    TextView dateTextView;

    private Drawable toolbarBackground;
    /**
     * Converted from dp to pixels once, when the fragment is constructed.
     */
    private int threshold = ResourceUtils.dp(45);
    private NewsRecommendAdapter recommendAdapter;

    private NewsUpdate newsUpdate;

    public static void start(Context context, String newsFlashId, ForSensor forSensor) {
        start(context, newsFlashId, false, forSensor);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_newsflash_detail;
    }

    /**
     * Written inside the zip function and read in handleOnNext, so it carries the recommendation
     * rows from the combining step to the UI step.
     */
    private ArrayList<CommonItem> recommendItems;

    @Override
    protected void initOnCreateView() {
        // The host activity must be a ContainerOverlayToolbarActivity, because of the cast below;
        // start always launches one. With no arguments, key_id stays empty and both requests are
        // sent with an empty id.
        getActivity().setTitle("");
        Bundle bundle = getArguments();
        String key_id = "";
        if (bundle != null) {
            key_id = bundle.getString("key_id", "");
        }
        ContainerOverlayToolbarActivity activity = (ContainerOverlayToolbarActivity) getActivity();
        ActionBar bar = activity.getSupportActionBar();
        if (bar != null) {
            toolbarBackground = getResources().getDrawable(R.drawable.line_divider_bg_bottom);
            bar.setBackgroundDrawable(toolbarBackground);
        }
        // Both views stay hidden until data arrives. multiTag is never shown again here, and the
        // image is only shown in handleOnNext when there is a cover.
        itemNewsUpBigImg.setVisibility(View.GONE);
        multiTag.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Passing this as the click listener lets recommendation rows come back through onClick
        // under R.id.item_view.
        recommendAdapter = new NewsRecommendAdapter(context, this, null);
        recyclerView.setAdapter(recommendAdapter);
        // The list sits inside the NestedScrollView, so its own nested scrolling is turned off and
        // the outer view scrolls everything as one page.
        recyclerView.setNestedScrollingEnabled(false);
        wechatFriends.setOnClickListener(this);
        weibo.setOnClickListener(this);
        shareMoments.setOnClickListener(this);
        // zip emits only when both requests have emitted; a failed recommendations request gives
        // an empty list, so the detail is still shown.
        Observable.zip(ApiManager.newsApi().getNewFlashDetail(key_id),
                ApiManager.newsApi().getGuessFlash(key_id).onErrorReturn(throwable -> null),
                new Func2<ApiResponse<NewsUpdate>, ApiResponse<DataList<RecommendData>>, ApiResponse<NewsUpdate>>() {
                    @Override
                    public ApiResponse<NewsUpdate> call(ApiResponse<NewsUpdate> data1, ApiResponse<DataList<RecommendData>> data2) {
                        // A missing response, data or items list is treated as an empty list.
                        List<RecommendData> guessFlashs = (data2 != null && data2.data != null && data2.data.items != null)
                                ? data2.data.items : new ArrayList<RecommendData>();
                        // Each recommendation is wrapped in a CommonItem with type 14 and marked
                        // as a news flash. Its published_at is converted into columnPublishAt for
                        // the adapter.
                        ArrayList<CommonItem> newsList = new ArrayList<>();
                        for (int i = 0; i < guessFlashs.size(); i++) {
                            CommonItem item = new CommonItem();
                            item.type = 14;
                            RecommendData data = guessFlashs.get(i);
                            data.isNewsFlash = true;
                            data.columnPublishAt = PublishDateUtils.getPublishedTime(data.published_at);
                            item.object = data;
                            newsList.add(item);
                        }
                        recommendItems = newsList;
                        // Only the detail response moves down the chain; the recommendations reach
                        // the UI through the recommendItems field.
                        return data1;
                    }
                }
        ).compose(RxSchedulers.switchSchedulers()).map(ResponseUtils.simpleExtractResponse()).subscribe(new LoadingSubscriber<NewsUpdate>(this) {
            @Override
            protected void handleOnNext(NewsUpdate detailBean) {
                // The adapter is filled before the detail fields. If the recommendations request
                // failed, it gets the empty list built in the zip function.
                recommendAdapter.setList(recommendItems);
                if (detailBean.post == null) {
                    TextUtils.isEmpty(detailBean.cover);
                }
                newsUpdate = detailBean;
                itemNewsUpTime.setText(ContentUtils.convertTime(detailBean.getPublishedAt()));
                itemNewsUpTitle.setText(detailBean.getTitle());
                // This plain text is replaced further down by setLinkText, which adds the line
                // breaks and the link.
                itemNewsUpContent.setText(detailBean.getDescription());

                //底部的发布时间
                long ts = PublishDateUtils.getTodayTime(detailBean.published_at);
                // For the two relative-day labels, the month-day is added between the label and
                // the week part. Any other label is followed only by the week part.
                if (DateUtils.newsUpDateTime(ts).equals("昨天") || DateUtils.newsUpDateTime(ts).equals("今天")) {
                    detailBean.published_at = DateUtils.newsUpDateTime(ts) + " " + DateUtils.ts2Md(ts) + " " + FormatUtils.parseDateWeek(ts);
                } else {
                    detailBean.published_at = DateUtils.newsUpDateTime(ts) + " " + FormatUtils.parseDateWeek(ts);
                }
                dateTextView.setText(detailBean.published_at);

                String contetnt = detailBean.getDescription();
                String newsUrlTitle = detailBean.getNewsUrlTitle();
                // Both the "<br />" and "<br/>" forms become newlines before the text is shown.
                // The link is added only when getNewsUrlTitle is non-empty, and that title is
                // appended as the tappable part.
                setLinkText(itemNewsUpContent, TextUtils.isEmpty(contetnt) ? contetnt : contetnt.replaceAll("<br />", "\n").replaceAll("<br/>", "\n"), TextUtils.isEmpty(newsUrlTitle), newsUrlTitle);
                // The Clickable span reads its URL from this tag when tapped. Setting the tag
                // after setLinkText still works, because the tag is only read when the user taps.
                itemNewsUpContent.setTag(detailBean.getNewsUrl());
                // The first cover_list image wins. Tapping it opens the viewer on the whole list
                // at index 0. Otherwise the single cover is wrapped in a one-element list for the
                // same viewer, and with neither the image is hidden.
                if (!detailBean.getCover_list().isEmpty()) {
                    itemNewsUpBigImg.setVisibility(View.VISIBLE);
                    String newsImg = detailBean.getCover_list().get(0);
                    ImageLoader.instance().disCropRound(context, newsImg, itemNewsUpBigImg, true);
                    itemNewsUpBigImg.setOnClickListener(view -> {
                        context.startActivity(ImageShowActivity.newInstance(context, detailBean.getCover_list(), 0, true));
                    });
                } else if (!TextUtils.isEmpty(detailBean.getCover())) {
                    String defaultCover = detailBean.getCover();
                    ImageLoader.instance().disCropRound(context, defaultCover, itemNewsUpBigImg, true);
                    itemNewsUpBigImg.setVisibility(View.VISIBLE);
                    ArrayList<String> list = new ArrayList<>();
                    list.add(defaultCover);
                    itemNewsUpBigImg.setOnClickListener(view -> {
                        context.startActivity(ImageShowActivity.newInstance(context, list, 0, true));
                    });
                } else {
                    itemNewsUpBigImg.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The tag is the RecommendData of the tapped row. A new detail screen opens for its id
            // with no ForSensor.
            case R.id.item_view:
                RecommendData newsFlash = (RecommendData) v.getTag();
                start(context, newsFlash.id, null);
                break;
            case R.id.wechat_friends:
                toShare(1);
                break;
            case R.id.share_moments:
                toShare(2);
                break;
            case R.id.weibo:
                toShare(4);
                break;
        }
    }

    /**
     * Returns early before the detail has loaded, so taps during loading are ignored. The share
     * text, title and URL come from the default share data. -1 opens the ShareHandlerActivity
     * chooser; any other value is passed to directShare as the target. onClick uses 1, 2 and 4.
     */
    public void toShare(int share_to) {
        if (newsUpdate == null) {
            return;
        }

        NewsUpdate.ShareDataBean.DefaultBean shareDataBean = newsUpdate.getShare_data().getDefaultX();

        ShareEntity shareEntity = new ShareEntity.ShareEntityBuilder()
                .from(ShareHelper.FROM_FLASH_NEWS)
                .args(newsUpdate.id + "")
                .content(shareDataBean.getDescription())
                .title(shareDataBean.getTitle())
                .rawTitle(shareDataBean.getTitle())
                .description(shareDataBean.getDescription())
                .url(shareDataBean.getUrl())
                .build();
        if (share_to == -1) {
            ShareHandlerActivity.start(getActivity(), shareEntity);
        } else {
            ShareHandlerActivity.directShare(getActivity(), shareEntity, share_to);
        }
    }


    /**
     * Packs the id under "key_id", which initOnCreateView reads back, and the ForSensor under
     * "key_dialog". It then hosts this fragment by class name in a ContainerOverlayToolbarActivity
     * with an empty title.
     */
    public static void start(Context context, String newsFlashId, boolean translucent, ForSensor forSensor) {
        Bundle bundle = new Bundle();
        bundle.putString("key_id", newsFlashId);
        bundle.putParcelable("key_dialog", forSensor);
        context.startActivity(ContainerOverlayToolbarActivity.newInstance(context, "", NewsFlashDetailFragment.class.getName(), bundle, translucent));
    }


    /**
     * With noLink set, the view is hidden when the text is empty and otherwise shown as plain
     * text. Otherwise httpText is appended and styled as a link, which runs from the start of
     * httpText to the end. For example, text "Body " and httpText "Read more" give a 14-character
     * value, so position is 5 and end is 14.
     */
    private void setLinkText(TextView textView, String text, boolean noLink, String httpText) {
        if (textView == null) {
            return;
        }
        if (noLink) {
            if (TextUtils.isEmpty(text)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(text);
            }
        } else {
            String value = text + httpText;
            // httpText is a suffix of value, so its last occurrence starts right after text, at
            // text's length.
            int position = value.lastIndexOf(httpText);
            int end = value.length();
            // A transparent highlight stops a colored background from flashing over the link when
            // it is pressed.
            textView.setHighlightColor(ResourceUtils.getResources().getColor(android.R.color.transparent));
            SpannableString ss = new SpannableString(value);
            ss.setSpan(new Clickable(v -> {
                String newsUrl = (String) v.getTag();
                // The view given to a ClickableSpan is the TextView itself, so this reads the URL
                // tag set in handleOnNext. A missing URL makes the tap do nothing.
                if ((TextUtils.isEmpty(newsUrl))) return;
                WebActivity.startWebActivity(context, newsUrl);
            }), position, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new NoUnderlineSpan(), position, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ss.setSpan(new TextAppearanceSpan(KrApplication.getBaseApplication(), R.style.NewsFlashDetailHttpText), position, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(ss);
            // A ClickableSpan only gets taps when the TextView has LinkMovementMethod.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Lets a lambda be used as a ClickableSpan. The span's onClick receives the TextView widget
     * and passes it straight to the listener.
     */
    private static class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener listener;

        Clickable(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v);
        }
    }

    @SuppressLint("ParcelCreator")
    private static class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ResourceUtils.getResources().getColor(R.color.c_4285F4));
            ds.setUnderlineText(false);
        }
    }
}
