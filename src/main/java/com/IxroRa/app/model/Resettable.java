/*
 * Contract for objects that can be returned to a starting state.
 */
package com.IxroRa.app.model;

public interface Resettable {
    void reset();
}
