/*
 * Single-button message dialog. The five-argument constructor stores the text, the button label
 * and the listener; onCreate then inflates dialog_one_btn_message, binds the two views, fills them
 * and wires the button. A click dismisses first and then calls onBtOkClick if a listener was
 * given. With the other constructors mMessage stays null, setText(null) shows empty text, and the
 * button only dismisses.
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
import androidx.annotation.StyleRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvera.heifengli.R;

public class MessageOneBtnDialog extends Dialog {
    @BindView(R.id.MsgObDialog_tvMsg)
    TextView mTvMessage;
    @BindView(R.id.MsgObDialog_btOk)
    Button mBtOk;

    private Context mContext;
    private String mMessage;
    private String mBtText;

    public MessageOneBtnDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public MessageOneBtnDialog(@NonNull Context context, String messgae, String BtText, @StyleRes int themeResId, OnMessageDialogClickListener onMessageDialogClickListener) {
        super(context, themeResId);
        this.mContext = context;
        this.mMessage = messgae;
        this.mBtText = BtText;
        this.mOnMessageDialogClickListener = onMessageDialogClickListener;
    }

    public MessageOneBtnDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected MessageOneBtnDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_one_btn_message);
        ButterKnife.bind(this);
        // Outside taps no longer dismiss the dialog; the back key still can, because cancelable
        // keeps its default.
        setCanceledOnTouchOutside(false);

        mTvMessage.setText(mMessage);
        // A null label keeps the button text from the layout.
        if (mBtText != null) {
            mBtOk.setText(mBtText);
        }

        mBtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so a listener that opens another dialog does so
                // after this one is gone.
                MessageOneBtnDialog.this.dismiss();
                if (mOnMessageDialogClickListener != null) {
                    mOnMessageDialogClickListener.onBtOkClick(v);
                }
            }
        });
    }

    public interface OnMessageDialogClickListener {
        void onBtOkClick(View v);
    }

    /**
     * Package-private; it is set only by the five-argument constructor or by code in the same
     * package.
     */
    OnMessageDialogClickListener mOnMessageDialogClickListener;

}
