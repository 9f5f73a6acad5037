/*
 * Declares the view callbacks the recommendation presenter drives, adding one that closes loading
 * and shows a tip.
 */
package com.ixratia.app.module.tabHome.recommand;

import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.entity.base.CommonItem;

import java.util.List;

public interface RecommendView extends BaseListContract.BaseListView<List<CommonItem>> {

    public void dismissLoadingIndicator(final String tips);

}
