// Stand-in for the GeTui push SDK (com.igexin.sdk): hands what the service is started with (client id, pid, online state,
// a transmitted payload) to its callbacks, as the push server's messages would arrive.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    public static final String EXTRA_CLIENT_ID = "clientid";
    public static final String EXTRA_PID = "pid";
    public static final String EXTRA_ONLINE = "online";
    public static final String EXTRA_PAYLOAD = "payload";
    public static final String EXTRA_APP_ID = "appid";
    public static final String EXTRA_TASK_ID = "taskid";
    public static final String EXTRA_MESSAGE_ID = "messageid";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra(EXTRA_PID)) {
                onReceiveServicePid(this, intent.getIntExtra(EXTRA_PID, 0));
            }
            if (intent.hasExtra(EXTRA_CLIENT_ID)) {
                onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
            }
            if (intent.hasExtra(EXTRA_ONLINE)) {
                onReceiveOnlineState(this, intent.getBooleanExtra(EXTRA_ONLINE, false));
            }
            if (intent.hasExtra(EXTRA_PAYLOAD)) {
                onReceiveMessageData(this, new GTTransmitMessage(intent.getStringExtra(EXTRA_APP_ID),
                        intent.getStringExtra(EXTRA_TASK_ID), intent.getStringExtra(EXTRA_MESSAGE_ID),
                        intent.getByteArrayExtra(EXTRA_PAYLOAD), getPackageName(),
                        getSharedPreferences(PushManager.PREFS, MODE_PRIVATE).getString(PushManager.KEY_CLIENT_ID, null)));
            }
        }
        // The command-result and notification callbacks are never called in this stub; the SDK
        // calls them when its server sends such events.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
