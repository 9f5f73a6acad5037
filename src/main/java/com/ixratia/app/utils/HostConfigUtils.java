package com.ixratia.app.utils;

import com.ixratia.app.model.AppHostConfigBean;
import com.ixratia.app.preference.PreferenceStore;

/**
 * The host settings kept on the device (JSON under "app_host_config"), or null when none are kept.
 */
public class HostConfigUtils {

    public static AppHostConfigBean getCacheDomainData() {
        return JsonUtils.parseJson(PreferenceStore.get().get("app_host_config", ""), AppHostConfigBean.class);
    }
}
