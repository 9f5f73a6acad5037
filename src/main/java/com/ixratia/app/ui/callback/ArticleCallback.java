/*
 * Extends BaseCallback with success and failure hooks for several kinds of result, each tagged by
 * an int type, plus a general onSuccess and netError that also carry an isForceRefresh flag.
 */
package com.ixratia.app.ui.callback;

public interface ArticleCallback extends BaseCallback {
    void onSuccess(Object data, int type, boolean isForceRefresh);

    void onTagsIsFollowSuccess(Object data, int type);

    void onTagsIsFollowFailure(String data, int type);

    void onArticleIsLikeSuccess(Object data, int type);

    void onArticleIsLikeFailure();

    void onArticleIsFavoriteSuccess(Object data, int type);

    void onArticleIsFavoriteFailure();

    void onArticleFailure(String code, int type);

    void netError(boolean isForceRefresh);
}
