/*
 * Shows the user's collected references in a list and lets them open or remove one. The adapter
 * creates a holder per row, which binds company, funding, cover, title, time and remaining-days
 * fields and stores itself as the row's tag; the click and long-click handlers read that tag back.
 * A click opens the detail screen for a result and remembers the holder, so a RESULT_OK return
 * removes that row. A long click asks for confirmation in a dialog and has the presenter send the
 * favorite request; the presenter's callback removes the matching item when it is no longer a
 * favorite.
 */
package com.ixratia.app.module.userBusiness.collection.reference;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.tracking.MediaTracker;
import com.orhanobut.logger.Logger;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListFragment;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.entity.reference.ReferenceFavoriteList;
import com.ixratia.app.entity.reference.ReferenceList;
import com.ixratia.app.module.detail.referenceDetail.ReferenceWebActivity;
import com.ixratia.app.ui.dialog.KrDialog;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.ui.widget.NameTagsLinearViewGroup;
import com.ixratia.app.utils.ReadStatusStore;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ImageLoader;

import java.util.List;

public class ReferenceCollectionFragment extends BaseListFragment<ReferenceFavoriteList.ReferenceBean, ReferencePresenter>
        implements OnClickListener, OnLongClickListener, ReferenceCollectionView {

    /**
     * Request code for the detail screen; onActivityResult removes the clicked row only when a
     * result arrives with this code and RESULT_OK.
     */
    private static final int REQUEST_CODE = 1002;

    /**
     * Holder of the row last clicked, set in onClick and read by removeItem when the detail screen
     * returns; it stays null until the first click.
     */
    private ReferenceListViewHolder clickedHolder;

    /**
     * Adapter that only supplies holders, passing the fragment's click and long-click listeners to
     * every holder it creates.
     */
    private static class ReferenceListAdapter extends BaseRefreshLoadMoreAdapter<ReferenceFavoriteList.ReferenceBean> {

        OnClickListener clickListener;

        OnLongClickListener longClickListener;

        ReferenceListAdapter(Context context, OnClickListener clickListener, OnLongClickListener longClickListener) {
            super(context, false);
            this.clickListener = clickListener;
            this.longClickListener = longClickListener;
        }

        @Override
        protected BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            return new ReferenceListViewHolder(context, parent, clickListener, longClickListener);
        }
    }

    /**
     * Row holder: bind fills the views from one bean and keeps that bean for the click handlers.
     */
    static class ReferenceListViewHolder extends BaseViewHolder<ReferenceFavoriteList.ReferenceBean> {

        @BindView(R.id.icon) ImageView mIconView;

        @BindView(R.id.container_nameTag) NameTagsLinearViewGroup container_nameTag;

        @BindView(R.id.summary) TextView mSummaryView;

        @BindView(R.id.cover) ImageView mCoverView;

        @BindView(R.id.title) TextView mTitleView;

        @BindView(R.id.time) TextView mTimeView;

        @BindView(R.id.remaining) TextView mRemainingView;

        public ReferenceFavoriteList.ReferenceBean bean;

        ReferenceListViewHolder(Context context, ViewGroup parent, OnClickListener clickListener, OnLongClickListener
                longClickListener) {
            super(context, R.layout.item_reference_list, parent, clickListener, true);
            // The long-click listener is attached to the whole row view, so onLongClick receives
            // itemView and checks its id.
            this.itemView.setOnLongClickListener(longClickListener);
        }

        @Override
        public void bind(ReferenceFavoriteList.ReferenceBean bean) {
            this.bean = bean;

            final String favoriteId = bean.getId();

            // Chains through postToVC, post and company info with no null checks, so each bean
            // must carry all three.
            ReferenceFavoriteList.ReferenceBean.PostToVCBean.PostBean.CompanyBean companyBean = bean.getPostToVC()
                    .getPost()
                    .getCompanyInfo();
            String logo = companyBean.getLogo();
            ImageLoader.instance().disCropRound(mContext, logo, mIconView, false);
            ReferenceList.ReferenceBean.PostBean.CompanyFundInfo fundInfo = bean.getPostToVC()
                    .getPost().company_fund_info;
            // Neutral tag colours are set on every bind before the started-fund override, since a
            // recycled row would otherwise keep the blue style from an earlier bean.
            container_nameTag.setTagTextColor(ResourceUtils.getColor(R.color.color_262626));
            container_nameTag.setTagBackgroundColor(ResourceUtils.getColor(R.color.color_262626_12));
            String tagStr;
            if (fundInfo == null) {
                tagStr = ResourceUtils.getString(R.string.no_finance_information);
            } else {
                if (fundInfo.is_start) {
                    container_nameTag.setTagTextColor(ResourceUtils.getColor(R.color.c_4285F4));
                    container_nameTag.setTagBackgroundColor(ResourceUtils.getColor(R.color.c_4285F4_15));
                }

                // Joins the two funding parts with a dot: status "X" and rounds "Y" give "X · Y",
                // either one alone is used as is, and both empty give an empty tag.
                if (TextUtils.isEmpty(fundInfo.fund_status) && TextUtils.isEmpty(fundInfo.fund_rounds)) {
                    tagStr = "";
                } else if (TextUtils.isEmpty(fundInfo.fund_status)) {
                    tagStr = fundInfo.fund_rounds;
                } else if (TextUtils.isEmpty(fundInfo.fund_rounds)) {
                    tagStr = fundInfo.fund_status;
                } else {
                    tagStr = fundInfo.fund_status + " · " + fundInfo.fund_rounds;
                }
            }
            container_nameTag.setListTag(false, companyBean.getName(), tagStr);
            mSummaryView.setText(companyBean.getBrief());

            ReferenceFavoriteList.ReferenceBean.PostToVCBean.PostBean postBean = bean.getPostToVC().getPost();
            String cover = postBean.getCover();
            ImageLoader.instance().disCropRound(mContext, cover, mCoverView, true);

            String title = postBean.getTitle();
            mTitleView.setText(title);
            // The title style shows whether this reference id was saved as read; onClick saves it
            // when the detail opens.
            ResourceUtils.setTextViewRead(mTitleView, ReadStatusStore.readReference(bean.getFavoritableId()));

            mTimeView.setText(DateUtils.formatTime(DateUtils.stringToLong(bean.getPostToVC().getPublishedAt())));

            int secretDaysNum = bean.getPostToVC().getSecretDaysNum();
            String remaining;
            // A positive count fills the remaining template, so 5 passes "5"; zero or a negative
            // count picks the no-remaining text.
            if (secretDaysNum > 0) {
                remaining = mContext.getString(R.string.reference_item_remaining, String.valueOf(secretDaysNum));
            } else {
                remaining = mContext.getString(R.string.reference_item_no_remaining);
            }
            mRemainingView.setText(remaining);

            // This tag is how onClick and the long-click dialog find the holder and its bean.
            this.itemView.setTag(this);
        }
    }

    @Override
    protected BaseRefreshLoadMoreAdapter<ReferenceFavoriteList.ReferenceBean> createAdapter() {
        // The fragment serves as both the click and long-click listener for every row.
        return new ReferenceListAdapter(getContext(), this, this);
    }

    @Override
    protected void initView() {
        mRecyclerView.setPadding(0, 0, 0, 0);
    }

    private void removeItem() {
        try {
            // Any exception in this block, such as clickedHolder still null or a -1 position from
            // a holder no longer in the adapter, is caught below and only logged.
            int removePos = clickedHolder.getAdapterPosition();
            adapter.getList().remove(removePos);
            int itemCount = adapter.getList().size();
            // With no items left, the adapter switches to its empty state and redraws
            // everything. Any other count animates only the removed row.
            if (itemCount == 0) {
                adapter.setEmpty(true, "暂无数据");
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRemoved(removePos);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes and cancelled results leave the list untouched.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            removeItem();
        }
    }

    @Override
    public void onClick(View v) {
        clickedHolder = (ReferenceListViewHolder) v.getTag();

        // The favoritable id serves as the detail address; when it is empty the click does
        // nothing, though the holder is still remembered.
        String detailUrl = clickedHolder.bean.getFavoritableId();
        if (!TextUtils.isEmpty(detailUrl)) {
            // Started for a result so that a RESULT_OK return can remove this row; the zero
            // transition pair turns off the screen-switch animation.
            startActivityForResult(ReferenceWebActivity.instance(context, detailUrl), REQUEST_CODE);
            ((Activity) context).overridePendingTransition(0, 0);
            // Marked read when the detail opens; the title changes style on the row's next bind.
            ReadStatusStore.saveReadReference(detailUrl);

            MediaTracker.clickReferenceArticle("ToVC收藏", detailUrl);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Only the row view itself is handled; any other view returns false so the event is not
        // consumed.
        if (v.getId() == R.id.item) {
            KrDialog krDialog =
                    new KrDialog.Builder().content(getString(R.string.dialog_delete))
                            .positiveText(getString(R.string.dialog_action_delete))
                            .build();
            krDialog.setListener((dialog, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    ReferenceListViewHolder holder = (ReferenceListViewHolder) v.getTag();
                    // Sends no request when the row has no holder, no bean or an empty id.
                    if (holder != null && holder.bean != null && !TextUtils.isEmpty(holder.bean.getFavoritableId())) {
                        ReferenceFavoriteList.ReferenceBean item = holder.bean;
                        String referenceFavoriteId = item.getFavoritableId();
                        // The bean goes along so updateReferenceList can find and remove it once
                        // the server replies.
                        presenter.putFavorite(referenceFavoriteId, item);
                    }
                }
            });
            krDialog.showDialog(getFragmentManager());
            // Consumed, so the click does not also fire and open the detail behind the dialog.
            return true;
        }
        return false;
    }

    @Override
    public void updateReferenceList(boolean unfavorited, ReferenceFavoriteList.ReferenceBean item) {
        // A reply that still marks the item as a favorite leaves the list as it is.
        if (!unfavorited) {
            return;
        }
        List<ReferenceFavoriteList.ReferenceBean> list = adapter.getList();
        if (list == null) {
            return;
        }
        // indexOf uses the bean's equals; the presenter passes back the same object it received
        // here, so the lookup finds it unless the list no longer holds it, giving -1.
        int indexOf = list.indexOf(item);
        if (indexOf != -1) {
            list.remove(indexOf);
            adapter.notifyItemRemoved(indexOf);
        }
    }

    @Override
    public ReferencePresenter providePresenter() {
        return new ReferencePresenter();
    }
}
