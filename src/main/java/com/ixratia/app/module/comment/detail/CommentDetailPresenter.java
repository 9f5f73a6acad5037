/*
 * Pages through one comment's replies by cursor: each request sends the last loaded id, and the
 * first page also sets the root id and author name used by the fragment's reply input.
 */
package com.ixratia.app.module.comment.detail;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.api.ApiManager;

import com.ixratia.app.R;
import com.ixratia.app.base.list.fragment.IPageRefreshPresenter2;
import com.ixratia.app.entity.Comment2;
import com.ixratia.app.entity.base.ApiResponse;
import com.ixratia.app.entity.base.DataList;
import com.ixratia.app.utils.ResourceUtils;

import java.util.List;

import rx.Observable;

class CommentDetailPresenter extends IPageRefreshPresenter2<DataList<Comment2>, Comment2> {
    /**
     * When true, each request asks for one item instead of 20.
     */
    private final boolean loadSingle;
    String rootId;
    private String lastId;
    String authorName;

    CommentDetailPresenter(String rootId, boolean loadSingle) {
        this.rootId = rootId;
        this.loadSingle = loadSingle;
    }

    @Override
    public void start() {
        super.start();
        // Starting triggers a refresh at once, so the first page loads with no user action.
        onRefresh();
    }

    @Override
    protected Observable<ApiResponse<DataList<Comment2>>> requestData(boolean isRefresh) {
        if (isRefresh) {
            // A refresh clears the cursor, so it does not continue after the previously loaded
            // page.
            lastId = "";
        }
        return ApiManager.newsApi().commentDetail(rootId, lastId, loadSingle ? 1 : 20);
    }

    @Override
    protected List<Comment2> convertToList(@NonNull DataList<Comment2> data) {
        return data.items;
    }

    @Override
    protected void handleData(List<Comment2> list, boolean isFirstPage) {
        if (isFirstPage) {
            // The first page's first item becomes the root. Its user name, or the default name
            // string when the user or name is missing, becomes authorName.
            rootId = list.get(0).id;
            authorName = list.get(0).user != null && !TextUtils.isEmpty(list.get(0).user.name) ? list.get(0).user.name
                    : ResourceUtils.getString(R.string.comment_name_default);
        }
        // The last item's id is the cursor for the next requestData call; with 20 items loaded,
        // item 19's id is sent.
        lastId = String.valueOf(list.get(list.size() - 1).id);
    }
}
