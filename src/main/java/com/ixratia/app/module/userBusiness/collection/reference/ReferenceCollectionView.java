/*
 * View contract for the collected-references list: the base list callbacks plus one hook for
 * favorite replies.
 */
package com.ixratia.app.module.userBusiness.collection.reference;

import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.entity.reference.ReferenceFavoriteList;

import java.util.List;

public interface ReferenceCollectionView extends BaseListContract.BaseListView<List<ReferenceFavoriteList.ReferenceBean>> {

    /**
     * Called with true when the item is no longer a favorite.
     */
    void updateReferenceList(boolean unfavorited, ReferenceFavoriteList.ReferenceBean referenceBean);
}
