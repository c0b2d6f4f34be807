/*
 * Handles callbacks from the push SDK: it reports the device's push client id to the backend once,
 * and it turns transmitted message payloads into screens. onReceiveClientId saves the id in the
 * "Sp_Content" preferences. When the id is new and non-empty, reqIsOldNewUser posts it with the
 * IMEI and records IS_NEW_USER from the reply. onReceiveMessageData decodes the payload as text.
 * For two path prefixes it notifies the application through sendMessage and opens a web activity
 * on that path. The remaining callbacks are empty.
 */
package com.jalvera.heifengli.getui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.jalvera.heifengli.application.HflApplication;
import com.jalvera.heifengli.module.login.ReqSaveDeviceidBean;
import com.jalvera.heifengli.module.login.ResSaveDeviceidBean;
import com.jalvera.heifengli.module.webview.OrderWebAty;
import com.jalvera.heifengli.module.webview.WebViewPhotoAty;
import com.jalvera.heifengli.utils.AppUtil;
import com.jalvera.heifengli.utils.HttpUtil;
import com.jalvera.heifengli.utils.LogUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class GeTuiPushIntentService extends GTIntentService {
    /**
     * Assigned only in onReceiveClientId. The async reply in reqIsOldNewUser writes through it, so
     * that method relies on onReceiveClientId having run first.
     */
    private SharedPreferences appSpContent;
    private String gettuiid;
    private String getuiClientId;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        appSpContent = getSharedPreferences("Sp_Content", MODE_PRIVATE);

            getuiClientId = appSpContent.getString("GETUI_DEVICEID", "");
            // Only the first non-empty id is saved and reported. Once GETUI_DEVICEID holds a
            // value, later ids, even changed ones, are only logged. An empty clientid is stored as
            // "", which still reads as unsaved on the next call.
            if (getuiClientId.equals("")) {
                appSpContent.edit().putString("GETUI_DEVICEID", clientid).apply();   //保存个推 clientid
                // An empty id is saved but never sent to the backend.
                if(!clientid.equals("")){
                    gettuiid = clientid;
                    reqIsOldNewUser(gettuiid);
                }
            }
            LogUtil.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
    }

    /**
     * Sends the client id and IMEI as JSON; unlike the activity's version, no user id is set. A
     * network error reaches the empty onError and changes nothing.
     */
    void reqIsOldNewUser(String clientId) {
        final ReqSaveDeviceidBean req = new ReqSaveDeviceidBean();
        req.setGetuiClientId(clientId);
        req.setImei(AppUtil.getIMEI());
        Gson gson = new Gson();
        String reqStr = gson.toJson(req);
        LogUtil.e("reqIsOldNewUser-resStr="+reqStr+"-IMEI-"+AppUtil.getIMEI());
        HttpUtil.postRequestString("https://api.app.example/api/push", reqStr, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {

            }
            @Override
            public void onResponse(String response, int id) {
                try {
                    Gson gson = new Gson();
                    ResSaveDeviceidBean resSaveDeviceidBean = gson.fromJson(response, ResSaveDeviceidBean.class);
                    // Prefixing "" turns a null userId into the text "null", so a reply with no
                    // user id stores IS_NEW_USER false and any other id stores true. A reply that
                    // fails to parse or lacks the push object throws inside the try and leaves the
                    // stored flag unchanged.
                    if(("" +resSaveDeviceidBean.getPush().getUserId()).equals("null")){
                        appSpContent.edit().putBoolean("IS_NEW_USER", false).apply();
                    }else{
                        appSpContent.edit().putBoolean("IS_NEW_USER", true).apply();
                    }
                    boolean shifouoldnew = appSpContent.getBoolean("IS_NEW_USER", false);
                }catch (Exception e){

                }
            }
        });
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        if (payload == null) {
            LogUtil.e( "receiver payload = null");
        } else {
            // Decoded with the platform default charset.
            String data = new String(payload);
            LogUtil.e( "receiver payload = " + data);
            // Prefix matches are case-sensitive, and payloads with neither prefix are only logged.
            // For example, "/idenresult?id=7" goes to the application handler and opens
            // WebViewPhotoAty at the site address followed by "#/idenresult?id=7".
            if (data.startsWith("/OderInfo")) {
                LogUtil.d( "receiver payload = " + data);
               sendMessage(data,0);
                Intent intent = new Intent(getBaseContext(), OrderWebAty.class);
                intent.putExtra("url", "https://m.app.example/#" + data);
                intent.putExtra("title", "订单详情");
                // Needed because the activity is started from a service context, which has no task
                // of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(intent);
            } else if (data.startsWith("/idenresult?id=")) {
                LogUtil.d( "receiver payload = " + data);
                sendMessage(data,0);
                Intent intent = new Intent(getBaseContext(), WebViewPhotoAty.class);
                intent.putExtra("url", "https://m.app.example/#" + data);
                intent.putExtra("title", "订单详情");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(intent);
            }
        }
    }

    /**
     * Wraps the payload in a pooled Message with what set to id (0 for both callers) and hands it
     * to HflApplication.sendMessage.
     */
    private void sendMessage(String data, int id) {
        Message message = Message.obtain();
        message.what = id;
        message.obj = data;
        HflApplication.sendMessage(message);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }
}
