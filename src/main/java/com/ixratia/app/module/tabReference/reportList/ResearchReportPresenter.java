/*
 * Loads up to 20 research report entries, prepares them for display and passes them to the view.
 * onRefresh and onLoadingMore run the same request. The isRefresh flag decides whether errors and
 * empty results show a full page or a footer, and whether showContent replaces the list or appends
 * to it. Each entry gets a display title, and entries with a usable publish time also get a
 * formatted date and a new flag. The new flag comes from comparing the publish time with the time
 * saved under the entry's id in the "read" store.
 */
package com.ixratia.app.module.tabReference.reportList;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.preference.PreferenceStore;
import com.ixratia.app.entity.ResearchReportData;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.PublishDateUtils;
import com.ixratia.app.utils.ResourceUtils;

import app.api.ApiManager;
import app.rx.LoadingSubscriber;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;

import java.util.List;

class ResearchReportPresenter extends BaseListContract.IRefreshPresenter<List<ResearchReportData>> {

    private void loadData(boolean isRefresh) {
        // Refresh and load-more both send this same request for 20 entries.
        ApiManager.referenceAPI()
                .getResearchReport(20)
                .map(ResponseUtils.extractResponse())
                .map(researchReport -> {
                    // Each non-null item gets a display title: the report's own title, or the "coming"
                    // string. The holder disables clicks for that string.
                    if (researchReport != null && researchReport.items != null) {
                        for (ResearchReportData tmp : researchReport.items) {
                            if (tmp == null) {
                                continue;
                            }
                            // An entry without a report gets the "coming" title, no date, and
                            // keeps its current isNew value.
                            if (tmp.research_report == null) {
                                tmp.title = ResourceUtils.getString(R.string.publish_coming_to);
                                continue;
                            }
                            tmp.title = tmp.research_report.title;
                            long time = PublishDateUtils.getAccurateTime(tmp.research_report.published_at);
                            // A time of -1 is treated as having no usable publish time, so the
                            // entry gets the "coming" title and no date.
                            if (time == -1L) {
                                tmp.title = ResourceUtils.getString(R.string.publish_coming_to);
                            } else {
                                // Example: with nothing stored, the default 0 makes any positive
                                // time t new. Once a click stores t, the check is t > t, which is
                                // false, so the marker stays off.
                                tmp.date = PublishDateUtils.toyyyy_mm_dd(time);
                                // new when published after the last time this report was opened
                                tmp.isNew = time > PreferenceStore.get("read").get(tmp.id, 0L);
                            }
                        }
                        return researchReport.items;
                    }
                    // A null response or a null item list becomes a null list, which handleOnNext
                    // treats as empty through CollectionUtils.isEmpty.
                    return null;
                })
                .compose(RxSchedulers.switchSchedulers())
                .compose(RxSchedulers.dismissLoadingIndicator(getMvpView()))
                .subscribe(new LoadingSubscriber<List<ResearchReportData>>(getMvpView()) {
                    @Override
                    protected void handleError(Throwable e, boolean netWorkAvailable) {
                        // A failed refresh shows a full error page, while a failed load-more shows
                        // footer state 2 and keeps the existing rows.
                        ResearchReportPresenter.this.getMvpView().showLoadingIndicator(false);
                        if (isRefresh) {
                            ResearchReportPresenter.this.getMvpView().showErrorPage("\u70b9\u51fb\u5c4f\u5e55\uff0c\u91cd\u65b0\u52a0\u8f7d");
                        } else {
                            ResearchReportPresenter.this.getMvpView().showFooter(2);
                        }
                    }

                    @Override
                    protected void handleOnNext(List<ResearchReportData> data) {
                        // An empty result shows the empty page on a refresh, but on a load-more it
                        // only sets footer state 1 and keeps the rows already shown.
                        if (CollectionUtils.isEmpty(data)) {
                            if (isRefresh) {
                                ResearchReportPresenter.this.getMvpView().showEmptyPage("\u6682\u65e0\u6570\u636e");
                            } else {
                                ResearchReportPresenter.this.getMvpView().showFooter(1);
                            }
                        } else {
                            ResearchReportPresenter.this.getMvpView().showContent(data, isRefresh);
                        }
                    }
                });
    }

    @Override
    public void start() {
        // start only turns on the loading indicator and does not request any data itself.
        getMvpView().showLoadingIndicator(true);
    }

    @Override
    public void onLoadingMore() {
        loadData(false);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }
}
