/*
 * Adapts a refresh and load-more list of InvestReference rows and adds three things to its base
 * adapter. The first is an optional extra footer view with a scan-more action. The second is an
 * empty-state holder whose retry view uses the shared click listener. The third is one extra
 * trailing item when there are more than nine items. showFooter controls both whether the footer
 * view exists and how the rows are bound: while it is true, rows show only the placeholder logo
 * and no analyst tips. One click listener serves the row clicks, the retry view and the scan-more
 * button.
 */
package com.ixratia.app.module.tabInvest.reference;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseRefreshLoadMoreAdapter;
import com.ixratia.app.base.list.fragment.FooterViewHolder;
import com.ixratia.app.entity.reference.InvestReference;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.ui.widget.KrTagsViewGroup;
import com.ixratia.app.ui.widget.NameTagsLinearViewGroup;
import com.ixratia.app.ui.widget.SharpCornerViewGroup;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.DensityUtils;
import com.ixratia.app.utils.ImageLoader;

public class InvestReferenceAdapter extends BaseRefreshLoadMoreAdapter<InvestReference> {
    /**
     * Has no effect on views that are already bound. It is read the next time getFooterHolder,
     * bindFooter or bindData runs.
     */
    private boolean showFooter;
    private Context context;
    private OnClickListener clickListener;
    /**
     * Inflated at most once and added into the base footer holder's root view. It stays null if
     * showFooter was false when getFooterHolder first ran.
     */
    private View footerView;

    InvestReferenceAdapter(Context context, OnClickListener clickListener) {
        super(context, false);
        this.context = context;
        this.clickListener = clickListener;
    }

    void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    /**
     * The extra view is shown only when showFooter is true and footerState equals 1, and the
     * parent's minimum height is then 60dp. In every other case the view is hidden and the parent
     * gets a minimum height of 90dp.
     */
    @Override
    public void bindFooter(int footerState) {
        super.bindFooter(footerState);
        if (footerView != null) {
            ViewGroup parent = (ViewGroup) footerView.getParent();
            if (showFooter && footerState == 1) {
                footerView.setVisibility(View.VISIBLE);
                parent.setMinimumHeight(DensityUtils.dip2px(60.0F));
            } else {
                footerView.setVisibility(View.GONE);
                parent.setMinimumHeight(DensityUtils.dip2px(90.0F));
            }
        }
    }

    @Override
    public FooterViewHolder getFooterHolder() {
        // The footer view is inflated only once. Later calls reuse it, even if showFooter has
        // changed since.
        FooterViewHolder holder = super.getFooterHolder();
        if (showFooter && footerView == null) {
            footerView = LayoutInflater.from(context).inflate(R.layout.holder_reference_footer,
                    holder.getRootView(), false);
            holder.getRootView().addView(footerView);
            ((TextView) footerView.findViewById(R.id.reference_scanMore)).setOnClickListener(clickListener);
            footerView.setVisibility(View.GONE);
        }
        // The footer view is hidden every time a holder is handed out, so it becomes visible only
        // through bindFooter.
        if (footerView != null) footerView.setVisibility(View.GONE);
        return holder;
    }

    @Override
    protected BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new InvestReferenceHolder(parent.getContext(), parent, clickListener);
    }

    @Override
    public void bindData(BaseViewHolder holder, InvestReference data, int position) {
        ((InvestReferenceHolder) holder).bind(data, !showFooter);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The retry listener is attached on every bind. The base adapter's binding still runs
        // afterward for every holder type.
        if (holder instanceof EmptyHolder) {
            ((EmptyHolder) holder).bind(null);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_EMPTY comes from the base adapter. Every other view type is left to the base
        // adapter.
        if (viewType == TYPE_EMPTY) {
            return new EmptyHolder(parent.getContext(), parent, clickListener);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    // Lists longer than nine items get one extra trailing item.
    @Override
    protected int getDataCount() {
        // For example, null or empty items gives 0, nine items give 9, and ten items give 11. That
        // last count includes the trailing extra item.
        if (CollectionUtils.isEmpty(items)) return 0;
        int count = items.size();
        if (count > 9) count += 1;
        return count;
    }

    @Override
    protected int getItemType(int position) {
        // The extra item sits at index items.size(). For ten items, position 10 gets type -1 and
        // positions 0 to 9 get type 0.
        if (items != null && items.size() > 9 && position == items.size()) return -1;
        return 0;
    }


    static class EmptyHolder extends BaseViewHolder {
        @BindView(R.id.reference_emptyRetry) TextView referenceEmptyRetry;
        private OnClickListener retryListener;

        EmptyHolder(Context context, ViewGroup parent, OnClickListener clickListener) {
            // This super constructor does not take a listener. The retry listener is attached
            // later, in bind.
            super(context, R.layout.holder_reference_empty, parent);
            retryListener = clickListener;
        }

        @Override public void bind(Object data) {
            referenceEmptyRetry.setOnClickListener(retryListener);
        }
    }

    static class InvestReferenceHolder extends BaseViewHolder<InvestReference> {
        @BindView(R.id.icon) ImageView icon;
        @BindView(R.id.icon_bp) ImageView iconBp;
        @BindView(R.id.container_nameTag) NameTagsLinearViewGroup containerName;
        @BindView(R.id.summary) TextView summary;
        @BindView(R.id.container_investTag) KrTagsViewGroup containerInvestTag;
        @BindView(R.id.time) TextView time;
        @BindView(R.id.invest_icon) ImageView investIcon;
        @BindView(R.id.invest_name) TextView investName;
        @BindView(R.id.invest_info) TextView investInfo;
        @BindView(R.id.invest_tips) SharpCornerViewGroup investTips;

        InvestReferenceHolder(Context context, ViewGroup parent, OnClickListener listener) {
            super(context, R.layout.item_invest_reference_list, parent, listener);
        }

        /**
         * The one-argument bind does nothing. bindData always calls the two-argument form.
         */
        @Override public void bind(InvestReference data) {

        }

        public void bind(InvestReference informationDetailBean, boolean show) {
            // The analyst tips are shown only when show is true, an analyst_user is present and
            // bright_spot is not empty. Otherwise the tips view is hidden.
            if (show && informationDetailBean.analyst_user != null && !TextUtils.isEmpty(informationDetailBean.bright_spot)) {
                investTips.setVisibility(View.VISIBLE);
                ImageLoader.instance().disCropCircle(mContext, informationDetailBean.analyst_user.avatar_url, investIcon);
                investName.setText(informationDetailBean.analyst_user.name);
                investInfo.setText(informationDetailBean.bright_spot);
            } else {
                investTips.setVisibility(View.GONE);
            }
            if (show) {
                // The logo is loaded with a corner value of 4 and the default project image as
                // placeholder. When show is false, only that default image is set.
                ImageLoader.instance().disCropRound(mContext, informationDetailBean.logo, icon,
                        4, R.drawable.pic_vip_default_project);
            } else {
                icon.setImageResource(R.drawable.pic_vip_default_project);
            }
            iconBp.setVisibility(informationDetailBean.has_bp ? View.VISIBLE : View.GONE);
            summary.setText(informationDetailBean.intro);
            // published_at is parsed into a long by DateUtils and then formatted back to text for
            // display.
            time.setText(DateUtils.formatTime(DateUtils.stringToLong(informationDetailBean.published_at)));
            // The tag colors are set to the default pair on every bind. Recycled holders therefore
            // lose the c_4285F4 pair from an earlier row where is_start was true.
            containerName.setTagTextColor(ResourceUtils.getColor(R.color.color_262626));
            String status = "";
            containerName.setTagBackgroundColor(ResourceUtils.getColor(R.color.color_262626_12));
            if (informationDetailBean.fund_array == null) {
                status = ResourceUtils.getString(R.string.no_finance_information);
            } else {
                if (informationDetailBean.fund_array.is_start) {
                    containerName.setTagTextColor(ResourceUtils.getColor(R.color.c_4285F4));
                    containerName.setTagBackgroundColor(ResourceUtils.getColor(R.color.c_4285F4_15));
                }
                // Builds the status text. For example, status "A" with rounds "B" gives "A · B",
                // and only one of them gives that one alone. When both are empty, or when
                // fund_array is null, no_finance_information is shown.
                if (!(TextUtils.isEmpty(informationDetailBean.fund_array.fund_status)
                        && TextUtils.isEmpty(informationDetailBean.fund_array.fund_rounds))) {
                    if (!TextUtils.isEmpty(informationDetailBean.fund_array.fund_status)
                            && !TextUtils.isEmpty(informationDetailBean.fund_array.fund_rounds)) {
                        status = informationDetailBean.fund_array.fund_status + " · "
                                + informationDetailBean.fund_array.fund_rounds;
                    } else if (!TextUtils.isEmpty(informationDetailBean.fund_array.fund_status)) {
                        status = informationDetailBean.fund_array.fund_status;
                    } else if (!TextUtils.isEmpty(informationDetailBean.fund_array.fund_rounds)) {
                        status = informationDetailBean.fund_array.fund_rounds;
                    }
                } else {
                    status = ResourceUtils.getString(R.string.no_finance_information);
                }
            }
            containerName.setListTag(false, informationDetailBean.name, status);
            containerInvestTag.setTags(informationDetailBean.domains);
            // The item is stored on the row view so the shared click listener can read which item
            // was clicked.
            itemView.setTag(informationDetailBean);
            itemView.setOnClickListener(mClickListener);
        }
    }
}
