// Stand-in for the GeTui push SDK (com.igexin.sdk): a notification message (no push server here sends one).
package com.igexin.sdk.message;

/**
 * Empty here; the SDK's class carries the notification's fields.
 */
public class GTNotificationMessage {
}
