package com.ixratia.app.module.detail.album;

import com.ixratia.app.base.list.activity.BaseListWithHeaderContract;
import com.ixratia.app.entity.User;
import com.ixratia.app.entity.base.CommonItem;
import com.ixratia.app.entity.base.DataList;

import java.util.List;

/** The album page: the header list view plus the row of the album's followers. */
interface AlbumDetailView extends BaseListWithHeaderContract.HeaderListView<List<CommonItem>> {

    void showFollowers(DataList<User> data);
}
