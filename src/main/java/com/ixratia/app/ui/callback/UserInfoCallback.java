/*
 * Extends BaseCallback with an onSuccess carrying isForceRefresh, a hook taking a UserDetail, and
 * a no-argument setLogin.
 */
package com.ixratia.app.ui.callback;

import com.ixratia.app.entity.detail.UserDetail;

public interface UserInfoCallback extends BaseCallback {
    void onSuccess(Object userInfo, int type, boolean isForceRefresh);

    void refreshPersonalInfo(UserDetail userDetail);

    void setLogin();
}
