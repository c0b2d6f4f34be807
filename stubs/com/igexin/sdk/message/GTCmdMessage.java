// Stand-in for the GeTui push SDK (com.igexin.sdk): a command result (no push server here sends one).
package com.igexin.sdk.message;

/**
 * Empty here; the SDK's class carries the command's fields.
 */
public class GTCmdMessage {
}
