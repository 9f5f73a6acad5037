/*
 * Callbacks through which ForgotImpl and LoginImpl report code-request and login results,
 * forbidden accounts, failures, third-party user data and countdown state.
 */
package com.ixratia.login.entity.source;

import com.ixratia.login.entity.SendVerifyCodeData;
import com.ixratia.login.entity.TpuserData;
import com.ixratia.login.entity.UloginData;

public interface ILogin {
    void onTpuserSuccess(TpuserData s, int code);

    void onFailure(String message);

    void setCodeView(boolean isStart, String time);

    void onForbid(String msg);

    void onSuccess(SendVerifyCodeData data, int code, String msg);

    void onSuccess(UloginData data, int code);

    void onSuccess(String msg);
}
