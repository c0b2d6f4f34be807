/*
 * Shows a two-button confirmation dialog from a layout, filling its title, message and button
 * labels from strings given to the full constructor. It reports which button was pressed to a
 * caller-supplied listener. Views are bound in onCreate, so they exist only after setContentView
 * has run there. Each button dismisses the dialog first and then calls the listener, which may be
 * null.
 */
package com.jalvera.heifengli.customize;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvera.heifengli.R;

/**
 * 可設定訊息內容的對話方塊
 */
public class MessageTwoBtnDialog extends Dialog {

    @BindView(R.id.MsgTbDialog_tvTopTitle)
    TextView mTvMsgTbDialogTopTitle;
    @BindView(R.id.MsgTbDialog_tvMsg)
    TextView mTvMsgTbDialogMsg;
    @BindView(R.id.MsgTbDialog_btOk)
    Button mBtMsgTbDialogOk;
    @BindView(R.id.MsgTbDialog_btCancel)
    Button mBtMsgTbDialogCancel;

    private Context mContext;
    private String mTbDiaTitle;
    private String mTbDiaMessage;
    private String mTbDiaBtOk;
    private String mTbDiaBtCancel;

    public MessageTwoBtnDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public MessageTwoBtnDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected MessageTwoBtnDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * Only this constructor sets the strings and the listener and applies the dialog style. The
     * other constructors leave all of them null, so the layout's own texts are shown and a click
     * only dismisses.
     */
    public MessageTwoBtnDialog(@NonNull Context context, String title, String message, String strBtOk, String strBtCancel, OnMessageTbDialogClickListener onMessageTbDialogClickListener) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mTbDiaTitle = title;
        this.mTbDiaMessage = message;
        this.mTbDiaBtOk = strBtOk;
        this.mTbDiaBtCancel = strBtCancel;
        this.mOnMessageTbDialogClickListener = onMessageTbDialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_two_btn_message);
        // Binding must follow setContentView, because the views are looked up in the content that
        // call has just inflated.
        ButterKnife.bind(this);
        // Touches outside the window do not cancel the dialog, so closing it normally goes through
        // one of the two buttons.
        this.setCanceledOnTouchOutside(false);

        // A null title keeps the title text from the layout.
        if (mTbDiaTitle != null) {
            mTvMsgTbDialogTopTitle.setText(mTbDiaTitle);
        }

        mTvMsgTbDialogMsg.setText(mTbDiaMessage);

        // Button labels follow the same rule as the title: a null string leaves the layout's
        // label.
        if (mTbDiaBtOk != null) {
            mBtMsgTbDialogOk.setText(mTbDiaBtOk);
        }

        if (mTbDiaBtCancel != null) {
            mBtMsgTbDialogCancel.setText(mTbDiaBtCancel);
        }

        mBtMsgTbDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the callback, so the dialog is already closing even if
                // the listener opens another dialog or throws.
                MessageTwoBtnDialog.this.dismiss();
                if (mOnMessageTbDialogClickListener != null) {
                    mOnMessageTbDialogClickListener.onBtOkClick(v);
                }
            }
        });
        mBtMsgTbDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageTwoBtnDialog.this.dismiss();
                if (mOnMessageTbDialogClickListener != null) {
                    mOnMessageTbDialogClickListener.onBtCancelClick(v);
                }
            }
        });
    }

    /**
     * Package-private so it can be reached without a setter. It is set only by the full
     * constructor and is checked for null before each use.
     */
    OnMessageTbDialogClickListener mOnMessageTbDialogClickListener;

    public interface OnMessageTbDialogClickListener {
        void onBtOkClick(View view);

        void onBtCancelClick(View view);
    }
}
