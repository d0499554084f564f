/*
 * Callback that reports a chosen position as an int index.
 */
package com.IxroRa.app.model;

public interface PositionListener {
    void onPositionSelected(int position);
}
