/*
 * List view contract for the favorites screen, adding one callback that the presenter invokes when
 * an unfavorite request fails.
 */
package com.ixratia.app.module.userBusiness.collection.news;

import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.entity.user.Favorites;

import java.util.List;

interface CollectionView extends BaseListContract.BaseListView<List<Favorites.Favorite>> {
    void unFavoriteFailure();
}
