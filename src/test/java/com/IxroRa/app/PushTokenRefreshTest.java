/*
 * Checks the push-token refresh wiring. Resolving INSTANCE_ID_EVENT against the app's own manifest
 * must find exactly one service. Starting that service once must log the current Firebase
 * instance-id token under the tag TOKEN==. The service is found through the package manager rather
 * than by name, so the test follows whatever class the manifest declares.
 */
package com.IxroRa.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTokenRefreshTest {

    /** The host starts the service its manifest filter names for INSTANCE_ID_EVENT: the new token is logged. */
    @Test
    public void tokenRefreshLogsToken() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(event, 0);
        assertEquals(1, services.size());
        // If the manifest names a class that is not a Service, asSubclass fails here rather than
        // later inside Robolectric.
        Class<? extends Service> service = Class.forName(services.get(0).serviceInfo.name).asSubclass(Service.class);
        Robolectric.buildService(service, event).create().startCommand(0, 1);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TOKEN==");
        assertEquals(1, logs.size());
        assertFalse(logs.get(0).msg.isEmpty());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), logs.get(0).msg);
    }
}
