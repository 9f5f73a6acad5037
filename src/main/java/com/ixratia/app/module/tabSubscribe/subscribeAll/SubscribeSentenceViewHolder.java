/*
 * Shows one sentence card: the tips field as the sentence, the taboos field as the author line,
 * and the subscribe_from string joined with the goods name as the source line. Two click targets
 * share the listener. The whole card carries the suitable field as its tag, while the share icon
 * carries the sentence itself, so the listener can tell the two apart by tag.
 */
package com.ixratia.app.module.tabSubscribe.subscribeAll;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.entity.Sentence;
import com.ixratia.app.ui.holder.BaseViewHolder;

/**
 * 好句子
 *
 */
public class SubscribeSentenceViewHolder extends BaseViewHolder<Sentence> {

    @BindView(R.id.tv_sentence)
    TextView mSentenceView;
    @BindView(R.id.tv_sentence_author)
    TextView mAuthorView;
    @BindView(R.id.tv_sentence_column)
    TextView mcolumnView;
    @BindView(R.id.tv_view_column)
    TextView mMoreView;
    @BindView(R.id.iv_signal)
    ImageView mSignalView;
    @BindView(R.id.iv_share)
    ImageView mShareView;
    @BindView(R.id.layout_sentence)
    LinearLayout mSentenceLayoutView;

    public SubscribeSentenceViewHolder(Context context, ViewGroup parent, View.OnClickListener clickListener) {
        super(context, R.layout.item_subscribe_sentence, parent, clickListener, false);
    }

    @Override
    public void bind(Sentence sentence) {
        if (sentence == null) return;
        mAuthorView.setText(sentence.taboos);
        mSentenceView.setText(sentence.tips);
        // Plain concatenation: the resource text is followed directly by goods_name, with no
        // separator added here.
        mcolumnView.setText(mContext.getString(R.string.subscribe_from) + sentence.goods_name);
        mSentenceLayoutView.setTag(sentence.suitable);
        mSentenceLayoutView.setOnClickListener(mClickListener);
        mShareView.setTag(sentence);
        mShareView.setOnClickListener(mClickListener);

    }
}
