/*
 * Screen contract for the followed-content list, adding a switch between the list and a login
 * page.
 */
package com.ixratia.app.module.tabHome.focus;

import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.entity.HomeFocus;

import java.util.List;

interface HomeFocusView extends BaseListContract.BaseListView<List<HomeFocus>> {

    /**
     * 是否展示登录页
     */
    void showLoginPage(boolean isShowLoginPage);
}
