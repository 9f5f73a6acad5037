/*
 * Shows one early-stage company article in a list: cover image, a title greyed once read, a tag,
 * the publish time and the funding phase. bind fills the row from a NewsEarlyCompany and tags the
 * row with the article id for the shared click listener. The tag comes from the article's hit tags
 * when the holder was built with tag true and hits exist. Otherwise it comes from the first entry
 * of the article's extraction tags JSON.
 */
package com.ixratia.app.ui.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.NewsEarlyCompany;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.ImageLoader;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.ResourceUtils;

import java.util.List;

import org.json.JSONArray;

public class EarlyCompanyViewHolder extends BaseViewHolder<NewsEarlyCompany> {
    @BindView(R.id.iv_company_cover)
    ImageView iv_cover;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_tag)
    TextView tv_tag;

    @BindView(R.id.tv_company_name)
    TextView tv_title;

    @BindView(R.id.tv_phase)
    TextView mPhase;

    @BindView(R.id.article_item)
    RelativeLayout layout_article;

    /**
     * Set from the constructor's tag argument; bind uses it to choose between hit tags and
     * extraction tags.
     */
    private boolean mUseTagsHit;


    public EarlyCompanyViewHolder(Context context, ViewGroup parent, View.OnClickListener listener, boolean tag) {
        super(context, R.layout.item_company_early, parent, listener, false);
        mUseTagsHit = tag;
    }

    /**
     * Expects an array of arrays and returns the first string of the first inner array; for
     * [["a","b"],["c"]] it returns "a". Null, malformed or empty input returns an empty string.
     */
    private String parseFirstTag(String extraction_tags) {
        try {
            JSONArray array = new JSONArray(extraction_tags);
            JSONArray array1 = array.getJSONArray(0);
            return array1.getString(0);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The sides get 20dp and the top 10dp, while the bottom is 10dp or 0. The null check covers a
     * holder whose views were already unbound.
     */
    public void setBottomPadding(boolean bottom) {
        if (layout_article == null) {
            return;
        }
        int padding = ResourceUtils.dp(20);
        layout_article.setPadding(padding, ResourceUtils.dp(10), padding, bottom ? ResourceUtils.dp(10) : 0);
    }

    @Override
    public void bind(NewsEarlyCompany article) {
        if (article == null) {
            return;
        }
        String imgUrl = article.getCover();
        // Falls back to img when the cover is empty.
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = article.getImg();
        }
        ImageLoader.instance().disCenterCrop(mContext, imgUrl, iv_cover);

        // The read store is keyed by the id as a string.
        if (ReadStatusStore.readArticle("" + article.getId())) {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.t_c_black_969fa9));
        } else {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.c_464C56));
        }

        tv_title.setText(article.getTitle());

        List<String> tags = article.getTagsHit();
        if (mUseTagsHit && !tags.isEmpty()) {
            tv_tag.setText(tags.get(0));
        } else {
            tv_tag.setText(parseFirstTag(article.getExtraction_tags()));
        }
        tv_time.setText(DateUtils.formatTime(DateUtils.stringToLong(article.getPublished_at())));

        layout_article.setOnClickListener(mClickListener);
        // The row's tag is the id, not the article, so the listener receives only the id.
        layout_article.setTag(article.getId());
        String phase = article.getRelatedFundsPhase();
        mPhase.setText(TextUtils.isEmpty(phase) ? "" : phase);
    }
}
