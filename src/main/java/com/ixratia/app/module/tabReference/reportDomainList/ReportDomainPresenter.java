/*
 * Loads report pages for one domain using a cursor. A refresh resets the cursor to empty before
 * requesting. After each loaded page the cursor becomes the id of that page's last item, so the
 * next request without refresh continues from there. parseItems returns the response's items
 * unchanged.
 */
package com.ixratia.app.module.tabReference.reportDomainList;

import com.ixratia.app.base.list.fragment.IPageRefreshPresenter;
import com.ixratia.app.entity.ReportDomain;
import com.ixratia.app.entity.ReportDomainData;
import com.ixratia.app.entity.base.ApiResponse;

import java.util.List;

import app.api.ApiManager;
import rx.Observable;

class ReportDomainPresenter extends IPageRefreshPresenter<ReportDomain, ReportDomainData> {

    private final String domainId;


    private String cursor;

    ReportDomainPresenter(String domainId) {
        this.domainId = domainId;
    }

    @Override
    protected Observable<ApiResponse<ReportDomain>> requestPage(boolean isReferesh) {
        if (isReferesh){
            this.cursor = "";
        }
        return ApiManager.referenceAPI().reportDomain(domainId, cursor);
    }

    @Override
    protected List<ReportDomainData> parseItems(ReportDomain data, boolean isRefresh) {
        return data.items;
    }

    /**
     * Example: a page whose last item has id "a9" makes the next non-refresh load call
     * reportDomain(domainId, "a9").
     */
    @Override
    protected void onPageLoaded(List<ReportDomainData> data, boolean isRefresh) {
        // 最后一条的 id 作为下一页请求的游标
        this.cursor = data.get(data.size()-1).id;
    }
}
