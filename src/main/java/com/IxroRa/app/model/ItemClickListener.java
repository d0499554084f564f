/*
 * Callback for a tapped ticket item, passing its view, its Ticket and its position.
 */
package com.IxroRa.app.model;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, Ticket ticket, int position);
}
