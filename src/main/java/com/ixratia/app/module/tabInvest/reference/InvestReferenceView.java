/*
 * Adds the one callback the reference list needs beyond the base list view. The presenter uses it
 * to pass the access state and the trial days left, the latter as a decimal string.
 */
package com.ixratia.app.module.tabInvest.reference;

import com.ixratia.app.base.list.fragment.BaseListContract;
import com.ixratia.app.entity.reference.InvestReference;

import java.util.List;

public interface InvestReferenceView extends BaseListContract.BaseListView<List<InvestReference>> {
    /**
     * 用户支付状态
     * <p>
     * 未登录 - "no_login”
     * 未支付-“no_pay”
     * 支付-“payed”
     * 试用-“trial”
     *
     * @param userState
     */
    void showUserState(String userState,String dayLeft);
}
