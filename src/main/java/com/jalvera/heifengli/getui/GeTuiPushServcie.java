/*
 * Push SDK service with no added code; all behaviour is inherited from PushService.
 */
package com.jalvera.heifengli.getui;

import com.igexin.sdk.PushService;

public class GeTuiPushServcie extends PushService {
}
