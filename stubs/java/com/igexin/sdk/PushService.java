// Stand-in for GeTui push: the SDK's push service, which the app subclasses and hands to PushManager.initialize; it connects to nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
