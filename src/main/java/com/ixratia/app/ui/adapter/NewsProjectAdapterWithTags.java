/*
 * Extends the company list with one tag row at position 0 whenever projectTags is non-empty, which
 * moves each company down one position. Count, view type and binding all add or subtract that one
 * offset, and setProjectTag replaces the tags and notifies. Example with 2 tags and 3 companies:
 * there are 5 positions. Position 0 is the tag row, positions 1 to 3 bind companies 0 to 2, and
 * position 4 gets -5.
 */
package com.ixratia.app.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.app.entity.NewsEarlyCompany;
import com.ixratia.app.entity.NewsProjectTag;
import com.ixratia.app.ui.holder.BaseViewHolder;
import com.ixratia.app.ui.holder.NewsProjectTagViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewsProjectAdapterWithTags extends NewsProjectAdapter {

    private static final int VIEW_TYPE_TAGS = -100;

    private static final int TAGS_POSITION = 0;
    private List<NewsProjectTag> projectTags = new ArrayList<>();

    public NewsProjectAdapterWithTags(Context context, View.OnClickListener clickListener, boolean isAttach) {
        super(context, clickListener, isAttach);
    }

    @Override
    protected int getDataCount() {
        return super.getDataCount() + (projectTags.isEmpty() ? 0 : 1);
    }

    @Override
    protected void onBindViewHolderInner(BaseViewHolder holder, int position) {
        if (position == TAGS_POSITION && !projectTags.isEmpty()) {
            // The tag holder receives the whole tag list, not a single tag.
            holder.bind(projectTags);
        } else {
            super.onBindViewHolderInner(holder, position - (projectTags.isEmpty() ? 0 : 1));
        }
    }

    @Override
    public void setEarlyCompanies(List<NewsEarlyCompany> companyList, String emptyMsg) {
        // Unlike the parent, empty or null input returns without calling setEmpty, so the list
        // keeps its current content.
        if (companyList == null || companyList.isEmpty()) return;
        lastId = companyList.get(companyList.size() - 1).getId();
        earlyCompanies.clear();
        earlyCompanies.addAll(companyList);
        notifyDataSetChanged();
    }

    public void setProjectTag(@NonNull List<NewsProjectTag> tags) {
        projectTags.clear();
        projectTags.addAll(tags);
        notifyDataSetChanged();
    }

    @Override
    protected int getDataViewType(int position) {
        if (position == TAGS_POSITION && !projectTags.isEmpty()) {
            return VIEW_TYPE_TAGS;
        } else {
            // The upper bound includes the tag row's offset, so the last company still maps to
            // VIEW_TYPE_COMPANY.
            return earlyCompanies.size() > 0 &&
                    position < earlyCompanies.size() + (projectTags.isEmpty() ? 0 : 1) ?
                    VIEW_TYPE_COMPANY : -5;
        }
    }

    @Override
    protected BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_TAGS) {
            return new NewsProjectTagViewHolder(mContext, parent, clickListener);
        } else {
            // Company holders here are created with isScrolling false, whereas the parent passes
            // true.
            return super.onCreateViewHolderInner(parent, false);
        }
    }
}
