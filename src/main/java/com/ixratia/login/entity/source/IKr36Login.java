/*
 * Callbacks through which Kr36LoginImpl reports a login as successful, forbidden or failed.
 */
package com.ixratia.login.entity.source;

import com.ixratia.login.entity.UloginData;

public interface IKr36Login {

    void onFailure(String msg);

    void onForbid(String msg);

    void onSuccess(UloginData data, int code);
}
