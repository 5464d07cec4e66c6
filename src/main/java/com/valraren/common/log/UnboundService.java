package com.valraren.common.log;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * onBind returns null, so binding is refused and the service is only started.
 */
public class UnboundService extends Service {

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }
}
