/*
 * Checks network connectivity and builds a no-connection dialog, both using the Context given at
 * construction. The dialog builder is returned without being shown, so the caller must call show
 * on it.
 */
package com.IxroRa.app.model;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionChecker {
    private Context context;
    public ConnectionChecker(Context context) {
        this.context = context;
    }

    /**
     * True only when an active network is connected or connecting and the Wi-Fi or mobile network
     * is as well. If the active network is of some other type, the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {

            NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            //first check connection for wifi
            if (wifiNetwork != null && wifiNetwork.isConnectedOrConnecting()) {
                return true;
                //else check with mobile data
            } else return mobileNetwork != null && mobileNetwork.isConnectedOrConnecting();

        }
        return false;
    }
    public AlertDialog.Builder buildNoInternetDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Internet connection.");
        builder.setMessage("Please turn on your internet.We need to upgrade database.");
        // The OK button only dismisses the dialog; nothing else happens on tap.
        builder.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder;

    }

}
