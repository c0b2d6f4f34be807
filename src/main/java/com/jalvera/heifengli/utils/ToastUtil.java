/*
 * Shows short or long toasts and one-button message dialogs, mostly through the application
 * context, so callers without an Activity can use the toast methods. The two network-error dialog
 * methods turn an exception message into a user-facing Chinese text in the same way. A null
 * message means the server can't be reached. If the message has a second colon-separated part,
 * "404" maps to a link-address error and any other value maps to can't connect. A message that
 * StringUtil.comma_contains reports as containing "timeout" overrides both results. Only
 * showDialog sends the user to Wi-Fi settings when OK is pressed.
 */
package com.jalvera.heifengli.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telecom.Call;
import android.view.View;
import android.widget.Toast;

import com.jalvera.heifengli.R;
import com.jalvera.heifengli.application.HflApplication;
import com.jalvera.heifengli.customize.MessageOneBtnDialog;

/**
 * describe:土司
 */
public class ToastUtil {

    /**
     * Short-duration toast on the application context; show(String) below is the long-duration
     * form of the same call.
     */
    public static void show0(String msg) {
        Toast.makeText(HflApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showResError() {
        Toast.makeText(HflApplication.getAppContext(),"数据获取失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the caller's context instead of the application one, with long duration.
     */
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void show(String msg) {
        Toast.makeText(HflApplication.getAppContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Here msg is a string resource id, which Toast.makeText resolves to text.
     */
    public static void show(Context context, int msg){
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }


    //网络状态错误的dialog
    public static void showDialog(final Context context, Call call, Exception e, int id){
        String errMsg="";
        String message = e.getMessage();
        if(message!=null){
            errMsg="无法连接服务器";//连接失败以后，设置网络
            // Example: "HTTP:404:Not Found" splits into three parts, so errs[1] is "404" and the
            // 404 text is chosen; "host:80" gives "80", which falls to the default. A message with
            // no colon keeps the text set just above.
            String[] errs = message.split(":");
            if(errs!=null&&errs.length>1){
                errMsg=errs[1];
                switch (errMsg){
                    case "404":
                        errMsg="连接异常,链接地址出错(404)";
                        break;
                    default:
                        errMsg="无法连接服务器";
                        break;
                }
            }
            // This check runs after the split, so a timeout message replaces any 404 or default
            // text.
            if(StringUtil.comma_contains(message, "timeout")){
                errMsg="网络状态不好，连接超时";
            }
        }
        else{
            errMsg="无法连接服务器";
        }
        // OK opens the system Wi-Fi settings through the given context, so that context must be
        // able to start an Activity.
        new MessageOneBtnDialog(context, errMsg, "确定", R.style.dialog,
                new MessageOneBtnDialog.OnMessageDialogClickListener() {
                    @Override
                    public void onBtOkClick(View view) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        context.startActivity(intent);
                    }
                }).show();
    }

    /**
     * 显示消息对话框
     *
     * @param context 上下文
     */
    public static void showXmwErrorDialog(Context context, String title, Call call, Exception e, int id) {
        // Picks the error text by the same steps as showDialog: no message or an unknown code
        // gives can't connect, 404 gives the address error, and timeout wins over both.
        String errMsg="";
        String message = e.getMessage();
        if(message!=null){
            errMsg="无法连接服务器";//连接失败以后，设置网络
            String[] errs = message.split(":");
            if(errs!=null&&errs.length>1){
                errMsg=errs[1];
                switch (errMsg){
                    case "404":
                        errMsg="连接异常,链接地址出错(404)";
                        break;
                    default:
                        errMsg="无法连接服务器";
                        break;
                }
            }
            if(StringUtil.comma_contains(message, "timeout")){
                errMsg="网络状态不好，连接超时";
            }
        }
        else{
            errMsg="无法连接服务器";
        }

        // The listener body is empty, so OK adds no action of its own beyond what
        // MessageOneBtnDialog does.
        MessageOneBtnDialog dialog = new MessageOneBtnDialog(context, errMsg, "确定", R.style.dialog,
                new MessageOneBtnDialog.OnMessageDialogClickListener() {
                    @Override
                    public void onBtOkClick(View view) {
                    }
                });

        dialog.show();
    }


    /**
     * 显示消息对话框
     *
     * @param context 上下文
     */
    public static void showXmwSuccessDialog(Context context, String title, String msg,MessageOneBtnDialog.OnMessageDialogClickListener onMessageDialogClickListener) {

        // The message is shown unchanged, and the caller's listener decides what OK does.
        MessageOneBtnDialog dialog = new MessageOneBtnDialog(context, msg, "确定", R.style.dialog,
                onMessageDialogClickListener);
        LogUtil.log("ToastUtil ---- 信息推送成功");
        dialog.show();
    }
}
