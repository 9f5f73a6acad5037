package com.ixratia.app.push.gt;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the Getui SDK runs its connection in (handed to PushManager.initialize); the SDK
 * does the work, so it binds nothing itself.
 */
public class GTPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
