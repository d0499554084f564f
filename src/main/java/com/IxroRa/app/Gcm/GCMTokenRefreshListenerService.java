/*
 * Logs the new Firebase instance ID token at debug level whenever Firebase reports a token refresh
 * through onTokenRefresh.
 */
package com.IxroRa.app.Gcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class GCMTokenRefreshListenerService extends FirebaseInstanceIdService {

  @Override
  public void onTokenRefresh() {
    String refreshedToken = FirebaseInstanceId.getInstance().getToken();

    Log.d("TOKEN==", refreshedToken);
  }
}
