/*
 * Stands in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging), which no reachable
 * repository serves. A plain stand-in: it carries no content, since the project reads none.
 */
package com.google.firebase.messaging;

public final class RemoteMessage {

    RemoteMessage() {
    }
}
