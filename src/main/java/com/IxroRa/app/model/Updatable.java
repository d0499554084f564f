/*
 * Contract for objects that refresh themselves when update is called.
 */
package com.IxroRa.app.model;

public interface Updatable {
    void update();
}
