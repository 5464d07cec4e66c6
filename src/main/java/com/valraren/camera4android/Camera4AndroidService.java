/*
 * A started service with no binding interface and no behaviour beyond the Service defaults.
 */
package com.valraren.camera4android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * onBind returns null, so binding is refused and the service is only started.
 */
public class Camera4AndroidService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
