/*
 * Displays a WebView in a dialog and loads the URL passed to the three-argument constructor once,
 * when the dialog is first created.
 */
package com.jalvera.heifengli.customize;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvera.heifengli.R;

public class VideoDialog extends Dialog {

    @BindView(R.id.dialog_video_wv)
    WebView dialog_video_wv;

    private Context mContext;
    /**
     * Set only by the three-argument constructor; the other two leave it null.
     */
    private String mp4url;

    public VideoDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public VideoDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public VideoDialog(@NonNull Context context, String mp4url, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        this.mp4url = mp4url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_video);
        // The WebView can be found only after setContentView has inflated the layout, so this
        // order must stay.
        ButterKnife.bind(this);

        //讀取影片
        dialog_video_wv.loadUrl(mp4url);
    }
}
