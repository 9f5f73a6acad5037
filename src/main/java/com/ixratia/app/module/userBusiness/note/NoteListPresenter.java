/*
 * Loads the user's notes page by page and prepares them for the sticky-header list. Refresh and
 * load-more both go through loadData, which fetches 20 notes and stamps each with a header id and
 * title derived from its creation time. It then marks neighbours that share a header for dividers
 * and reports the result to the view. The page field is shared between calls: a refresh resets it
 * to 1, and only a non-empty successful load advances it.
 */
package com.ixratia.app.module.userBusiness.note;

import app.api.ApiManager;
import app.rx.ResponseUtils;
import app.rx.LoadingSubscriber;
import app.rx.RxSchedulers;

import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.entity.Note;
import com.ixratia.app.entity.NoteList;
import com.ixratia.app.utils.CollectionUtils;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.PublishDateUtils;

import java.util.List;

import rx.functions.Func1;

class NoteListPresenter extends BaseListContract.IRefreshPresenter<List<Note>> {
    /**
     * Next page to request; it holds 0 until the first refresh sets it to 1.
     */
    private int page;

    @Override public void onLoadingMore() {
        loadData(false);
    }

    @Override public void onRefresh() {
        loadData(true);
    }

    @Override public void start() {
        getMvpView().showLoadingIndicator(true);
    }

    private void loadData(final boolean refresh) {
        if (refresh) page = 1;
        addSubscription(ApiManager.getPersonalAPI()
                .notes(20, page)
                .map(ResponseUtils.extractResponse())
                .map(new Func1<NoteList, List<Note>>() {
                    @Override public List<Note> call(NoteList noteList) {
                        List<Note> data = noteList.items;
                        // An empty or missing list becomes null, which handleOnNext treats as no
                        // data.
                        if (CollectionUtils.isEmpty(data)) return null;
                        for (Note note : data) {
                            long dateTime = PublishDateUtils.getTodayTime(note.created_at);
                            note.headerId = dateTime;
                            note.headerTitle = DateUtils.newsUpDateTime(dateTime);
                            if (note.goods != null) {
                                note.qrcode_url = note.goods.qrcode_url;
                            }
                        }
                        // a note shows a divider only when the next note falls on the same day
                        int size = data.size();
                        // Each note is compared with the one after it, so this loop never sets the
                        // last note's showDivider. For header ids A, A, B, the first note gets
                        // true and the second gets false.
                        for (int i = 1; i < size; i++) {
                            Note cur = data.get(i - 1);
                            Note next = data.get(i);
                            cur.showDivider = cur.headerId == next.headerId;
                        }
                        return data;
                    }
                }).compose(RxSchedulers.<List<Note>>switchSchedulers())
                .compose(RxSchedulers.<List<Note>>dismissLoadingIndicator(this.getMvpView()))
                .subscribe(new LoadingSubscriber<List<Note>>(getMvpView()) {

                    @Override protected void handleError(Throwable e, boolean netWorkAvailable) {
                        getMvpView().showLoadingIndicator(false);
                        // A failed refresh replaces the list with an error page, while a failed
                        // load-more only changes the footer.
                        if (refresh) {
                            getMvpView().showErrorPage("点击屏幕，重新加载");
                        } else {
                            getMvpView().showFooter(2);
                        }
                    }

                    @Override protected void handleOnNext(List<Note> data) {
                        if (CollectionUtils.isEmpty(data)) {
                            if (refresh) {
                                getMvpView().showEmptyPage("暂无数据");
                            } else {
                                getMvpView().showFooter(1);
                            }
                        } else {
                            // The page advances only after a non-empty page arrives, so a failed
                            // or empty load-more asks for the same page next time.
                            ++page;
                            getMvpView().showContent(data, refresh);
                        }
                    }
                }));
    }
}
