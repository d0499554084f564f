/*
 * Stands in for SpinKitView (com.github.ybq:Android-SpinKit), which no reachable repository
 * serves. A plain stand-in: an indeterminate ProgressBar without SpinKit's animated sprites.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        super(context);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
