/*
 * Loads the news-flash list page by page through the news API, 20 entries per request. Each entry
 * is stamped with a header id and a header title taken from its creation time, for the sticky
 * headers.
 */
package com.ixratia.app.ui;

import android.support.annotation.NonNull;

import app.api.ApiManager;

import com.ixratia.app.base.list.fragment.IPageRefreshPresenter2;
import com.ixratia.app.entity.MineNewsFlashEntity;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.utils.DateUtils;
import com.ixratia.app.utils.PublishDateUtils;

import java.util.List;

import rx.Observable;

/**
 * @des 我的快讯
 */
public class MineNewsFlashPresenter extends IPageRefreshPresenter2<DataList<MineNewsFlashEntity>, MineNewsFlashEntity> {
    /**
     * The next page to request. It starts at 1, is reset on a clean load and is advanced by
     * handleData. Example: a refresh requests page 1 and leaves page at 2, so the next load-more
     * asks for page 2.
     */
    private int page = 1;

    @Override
    protected Observable<ApiResponse<DataList<MineNewsFlashEntity>>> requestData(boolean isClean) {
        if (isClean) {
            page = 1;
        }
        // The page number and the page size are both sent as strings.
        return ApiManager.newsApi().mineNewsFlash(page + "", "20");
    }

    @Override
    protected List<MineNewsFlashEntity> convertToList(@NonNull DataList<MineNewsFlashEntity> data) {
        List<MineNewsFlashEntity> items = data.items;
        for (MineNewsFlashEntity entity : items) {
            entity.headerId = PublishDateUtils.getTodayTime(entity.getCreated_at());
            entity.headerTitle = DateUtils.newsUpDateTime(entity.headerId);
        }
        return items;
    }

    @Override
    protected void handleData(List<MineNewsFlashEntity> data, boolean isClean) {
        // Advanced after every delivered page, whether it came from a clean load or a load-more.
        page++;
    }
}
