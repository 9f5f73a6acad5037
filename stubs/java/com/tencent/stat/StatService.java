// Stand-in for Tencent MTA analytics: no analytics service, so events and accounts are not sent.
package com.tencent.stat;

import android.content.Context;

import java.util.Properties;

public final class StatService {

    private StatService() {
    }

    public static void trackCustomKVEvent(Context context, String event, Properties properties) {
    }

    public static void reportMultiAccount(Context context, StatMultiAccount account) {
    }

    public static void removeMultiAccount(Context context, StatMultiAccount.AccountType type) {
    }
}
