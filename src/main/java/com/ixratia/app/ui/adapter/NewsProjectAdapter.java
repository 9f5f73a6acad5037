/*
 * Backs a list of early-stage company entries on BaseListAdapter, with one extra position after
 * the companies whenever there are any. setEarlyCompanies replaces the list and addEarlyCompanies
 * appends a page; both set lastId from the batch passed in and then notify. Positions inside the
 * list get VIEW_TYPE_COMPANY and an EarlyCompanyViewHolder, and other positions get -5.
 * NewsProjectAdapterWithTags reuses these fields and hooks to put a tag row in front.
 */
package com.ixratia.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.entity.NewsEarlyCompany;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.ui.holder.EarlyCompanyViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewsProjectAdapter extends BaseListAdapter {

    // View Type
    protected static final int VIEW_TYPE_COMPANY = 1;

    public int lastId;
    public int companyCount;
    protected List<NewsEarlyCompany> earlyCompanies;
    protected View.OnClickListener clickListener;

    public NewsProjectAdapter(Context context, View.OnClickListener clickListener, boolean isAttach) {
        super(context, isAttach);
        this.clickListener = clickListener;
        earlyCompanies = new ArrayList<>();
    }

    // 数据条数
    @Override
    protected int getDataCount() {
        // With 3 companies this returns 4; with none it returns 0, so no extra position appears.
        return earlyCompanies != null && earlyCompanies.size() > 0 ? earlyCompanies.size() + 1 : 0;
    }

    public void addEarlyCompanies(List<NewsEarlyCompany> addCompanyList) {
        if (addCompanyList != null && !addCompanyList.isEmpty()) {
            // lastId comes from the last entry of this batch only. An empty or null batch is
            // ignored and leaves both lastId and the list unchanged.
            lastId = addCompanyList.get(addCompanyList.size() - 1).getId();
            earlyCompanies.addAll(addCompanyList);
            notifyDataSetChanged();
        }
    }

    @Override
    protected void onBindViewHolderInner(BaseViewHolder holder, int position) {
        holder.bind(earlyCompanies.get(position));
        // The last company gets the bottom-padding flag set to true and every other row gets
        // false, so a reused holder is always reset.
        if (holder instanceof EarlyCompanyViewHolder) {
            ((EarlyCompanyViewHolder) holder).setBottomPadding(position == earlyCompanies.size() - 1);
        }
    }

    public BaseViewHolder onCreateViewHolderInner(ViewGroup parent, boolean isScrolling) {
        return new EarlyCompanyViewHolder(mContext, parent, clickListener, isScrolling);
    }

    public void setEarlyCompanies(List<NewsEarlyCompany> companyList, String emptyMsg) {
        if (companyList != null && !companyList.isEmpty()) {
            lastId = companyList.get(companyList.size() - 1).getId();
            earlyCompanies.clear();
            earlyCompanies.addAll(companyList);
            notifyDataSetChanged();
        } else {
            // An empty or null list only calls setEmpty, and the companies already held stay in
            // place.
            setEmpty(true, emptyMsg);
        }
    }

    public void setSize(List<NewsEarlyCompany> sizeList) {
        // companyCount is only stored here; a null list counts as 0.
        companyCount = sizeList == null ? 0 : sizeList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // Example with 3 companies: positions 0 to 2 are companies and position 3 gets -5.
        return earlyCompanies.size() > 0 && position < earlyCompanies.size() ? VIEW_TYPE_COMPANY : -5;
    }

    @Override
    protected BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_COMPANY:
            default:
                // Every view type, including unknown ones, gets a company holder created with
                // isScrolling true.
                return onCreateViewHolderInner(parent, true);
        }
    }
}
