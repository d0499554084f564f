/*
 * Receives Firebase Cloud Messaging messages and discards them, as onMessageReceived has an empty
 * body.
 */
package com.IxroRa.app.Gcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class GCMPushReceiverService extends FirebaseMessagingService {

  @Override
  public void onMessageReceived(RemoteMessage message) {
  }
}
