/*
 * Asks for permission to write to external storage when it is not yet granted. The context must be
 * an Activity, and the answer arrives in that Activity's permission-result callback with request
 * code 4.
 */
package com.IxroRa.app.model;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {
    @TargetApi(23)
    public static void requestStoragePermission(Context context) {

        // Check if we have write permission
        int storagePermission = ContextCompat.checkSelfPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            ((Activity)context).shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ((Activity)context).requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},4);
        }
    }
}
