/*
 * Extends BaseCallback with a generic onSuccess carrying an isForceRefresh flag, Favorite-specific
 * success and failure hooks, and netError.
 */
package com.ixratia.app.ui.callback;

import com.ixratia.app.entity.Favorite;

public interface FavoriteCallback extends BaseCallback {
    void onSuccess(Object result, int type, boolean isForceRefresh);

    void onFavSuccess(Favorite result, int type);

    void netError(boolean isForceRefresh);

    void onFavFailure(String code, int type);
}
