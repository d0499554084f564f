/*
 * Stands in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging), which
 * no reachable repository serves. A plain stand-in: each intent started on the service is handed
 * to onMessageReceived as one message; there is no connection to FCM.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            onMessageReceived(new RemoteMessage());
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
