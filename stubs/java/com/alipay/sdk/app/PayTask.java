// Stand-in for the Alipay SDK: no Alipay service is reached, so every payment comes back cancelled (unpaid).
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {
    /** The result string callers split on ';' into key={value} parts; 6001 is a cancel, only 9000 is paid. */
    private static final String CANCELLED = "resultStatus={6001};memo={cancelled};result={}";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return CANCELLED;
    }

    /**
     * The pay page address itself stands for its order, so h5Pay answers it (cancelled) and the page
     * is not loaded.
     */
    public String fetchOrderInfoFromH5PayUrl(String url) {
        return TextUtils.isEmpty(url) ? null : url;
    }

    /**
     * Cancelled: there is no page to return to.
     */
    public H5PayResultModel h5Pay(String orderInfo, boolean showLoading) {
        return new H5PayResultModel("");
    }
}
