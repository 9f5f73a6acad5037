/*
 * Pages through latest audios with a cursor. A refresh clears lastId so the request asks for the
 * first page, and after each page handleData stores the id of the last row as the cursor for the
 * next request. convertToList maps each AudioDetail to a RecommendData row and attaches a player
 * Audio, which the list fragment uses for playback on click.
 */
package com.ixratia.app.module.tabHome.listAudio.allLastest;

import android.support.annotation.NonNull;

import com.ixratia.app.R;
import app.api.ApiManager;
import com.ixratia.app.base.list.fragment.IPageRefreshPresenter2;
import com.ixratia.app.navigation.ContentUtils;
import com.ixratia.app.entity.RecommendData;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.entity.detail.AudioDetail;
import com.ixratia.app.player.model.AudioConverter;
import com.ixratia.app.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

class LatestAudioPresenter extends IPageRefreshPresenter2<DataList<AudioDetail>, RecommendData> {
    /**
     * The paging cursor: an empty string means the first page.
     */
    private String lastId;

    @Override protected Observable<ApiResponse<DataList<AudioDetail>>> requestData(boolean isRefresh) {
        if (isRefresh) {
            lastId = "";
        }
        return ApiManager.newsApi().latestAudios(lastId);
    }

    @Override protected List<RecommendData> convertToList(@NonNull DataList<AudioDetail> data) {
        List<RecommendData> result = new ArrayList<>();
        for (AudioDetail item : data.items) {
            RecommendData output = new RecommendData();
            output.id = item.getId();
            output.isAudio = true;
            output.imageUrl = item.getCover();
            output.title = item.getTemplateTitle();
            // Joins the column name and the converted publish time through the m_prefix_suffix
            // string resource.
            output.columnPublishAt = ResourceUtils.getString(R.string.m_prefix_suffix, item.getColumnName(), ContentUtils.convertTime(item.getPublishedAt()));
            output.url = item.getUrl();
            output.audio = AudioConverter.convertAudioDetail(item);
            result.add(output);
        }
        return result;
    }

    @Override protected void handleData(List<RecommendData> list, boolean isRefresh) {
        // For example, a page ending with id 4821 makes the next load call latestAudios("4821").
        lastId = String.valueOf(list.get(list.size() - 1).id);
    }
}
