/*
 * Wraps an Android Dialog that shows the dialog_my_alert layout with a title and up to two
 * buttons. The constructor only keeps the context. builder() inflates the layout, looks up the
 * three widgets and creates the Dialog, so every other method relies on builder() having run and
 * would hit a null field otherwise. The setters write into those widgets and return this, and
 * show() and dismiss() pass straight to the Dialog.
 */
package com.jalvera.heifengli.customize;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalvera.heifengli.R;

/**
 * 标题加两个按钮的对话框
 * builder() must run first; the setters return this so the calls chain. A button shows only once
 * its setter has given it a text, and a click closes the dialog before calling its listener.
 */
public class MyAlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private Button btnNeg;
    private Button btnPos;

    public MyAlertDialog(Context context) {
        this.context = context;
    }

    public MyAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_my_alert, null);
        txtTitle = view.findViewById(R.id.MyAlertDialog_tvTitle);
        btnNeg = view.findViewById(R.id.MyAlertDialog_btNeg);
        btnPos = view.findViewById(R.id.MyAlertDialog_btPos);
        // Both buttons start hidden, so a button whose setter is never called is never shown.
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        return this;
    }

    public MyAlertDialog setTitle(String title) {
        txtTitle.setText(title);
        return this;
    }

    /**
     * false keeps the Back key from closing the dialog.
     */
    public MyAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public MyAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(btnNeg, text, listener);
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(btnPos, text, listener);
        return this;
    }

    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already closed when the listener runs, even
                // if that listener throws or opens another dialog.
                dialog.dismiss();
                // A null listener leaves the button only closing the dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
