/*
 * Compound title bar view. Every constructor funnels into the three-argument one, which inflates
 * base_top_title_bar into this layout and binds the seven child views with ButterKnife. The
 * setters forward colour, visibility, images, text and click listeners to a left icon area, a
 * centre title or search area, and a right icon area.
 */
package com.jalvera.heifengli.customize;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvera.heifengli.R;

/*
自定义 顶部标题栏视图框
 */
public class BaseTopTitleBar extends RelativeLayout {

    public BaseTopTitleBar(Context context) {
        this(context, null);
    }

    public BaseTopTitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTopTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, the layout's views become children of this RelativeLayout, and
        // the returned view is this bar itself.
        View view = LayoutInflater.from(context).inflate(R.layout.base_top_title_bar, this, true);
        // Binding against that root fills the @BindView fields through
        // BaseTopTitleBar_ViewBinding; the returned Unbinder is not kept.
        ButterKnife.bind(view);
    }

    /**
     * Colours the bttb_bg_ll LinearLayout background.
     */
    public void setBttbBgRlColor(int color) {
        bttbBgll.setBackgroundColor(color);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and applies it to the left image only.
     */
    public void setBttbLImgIvVisi(int vi) {
        bttbLImgIv.setVisibility(vi);
    }

    /**
     * Acts on the bttb_l_img_ll layout, whereas setBttbLImgIvVisi acts on the bttb_l_img_iv image.
     */
    public void setBttbLLIvVisi(int vi) {
        bttbLImgLl.setVisibility(vi);
    }

    public void setBttbLImgIvImg(int id) {
        bttbLImgIv.setImageResource(id);
    }

    public void setBttbLImgIvImg(Drawable img) {
        bttbLImgIv.setImageDrawable(img);
    }

    /**
     * Sets the background behind the left image, leaving the image set by setBttbLImgIvImg drawn
     * on top.
     */
    public void setBttbLImgIvImgBg(int id) {
        bttbLImgIv.setBackgroundResource(id);
    }

    public void setBttbLImgIvImgListen(OnClickListener lis) {
        bttbLImgIv.setOnClickListener(lis);
    }

    /**
     * Listens on the left container rather than on the image itself; compare
     * setBttbLImgIvImgListen.
     */
    public void setBttbLImgLlListen(OnClickListener lis) {
        bttbLImgLl.setOnClickListener(lis);
    }

    @BindView(R.id.bttb_bg_ll)
    LinearLayout bttbBgll;
    @BindView(R.id.bttb_l_img_ll)
    LinearLayout bttbLImgLl;
    @BindView(R.id.bttb_r_img_ll)
    LinearLayout bttbRimgLl;
    @BindView(R.id.bttb_l_img_iv)
    ImageView bttbLImgIv;
    @BindView(R.id.bttb_cen_txt_tv)
    TextView bttbCenTxtTv;
    @BindView(R.id.bttb_cen_search_in)
    LinearLayout bttbenSearchIn;
    @BindView(R.id.bttb_r_img_iv)
    ImageView bttbRImgIv;

    public void setBttbenSearchInVisi(int vi) {
        bttbenSearchIn.setVisibility(vi);
    }

    public void setBttbenSearchInListen(OnClickListener l) {
        bttbenSearchIn.setOnClickListener(l);
    }

    public void setBttbCenTxtTvVisi(int vi) {
        bttbCenTxtTv.setVisibility(vi);
    }

    /**
     * Null or empty falls back to the app_name string; for example "" shows app_name and "Home"
     * shows Home.
     */
    public void setBttbCenTxtTv(String s) {
        if (s == null || s.isEmpty() || s == "") {
            bttbCenTxtTv.setText(getResources().getString(R.string.app_name));
        } else {
            bttbCenTxtTv.setText(s);
        }
    }

    public void setBttbCenTxtTvColor(int c) {
        bttbCenTxtTv.setTextColor(c);
    }

    public void setBttbCenTxtTvStyle(Typeface s) {
        bttbCenTxtTv.setTypeface(s);
    }


    /**
     * TextView.setTextSize with a single number treats it as sp, so 16 gives 16sp.
     */
    public void setBttbCenTxtTvSize(int s) {
        bttbCenTxtTv.setTextSize(s);
    }

    public void setBttbRImgIvVisi(int vi) {
        bttbRImgIv.setVisibility(vi);
    }

    /**
     * Acts on the bttb_r_img_ll layout, whereas setBttbRImgIvVisi acts on the bttb_r_img_iv image.
     */
    public void setBttbRLIvVisi(int vi) {

        bttbRimgLl.setVisibility(vi);
    }

    public void setBttbRImgIvImg(int id) {
        bttbRImgIv.setImageResource(id);
    }

    public void setBttbRImgIvImgBgRes(int id) {
        bttbRImgIv.setBackgroundResource(id);
    }

    /**
     * Takes a Drawable for the right image's background, while setBttbRImgIvImgBgRes takes a
     * resource id.
     */
    public void setBttbRImgIvImgBgDraw(Drawable img) {
        bttbRImgIv.setBackground(img);
    }

    public void setBttbRImgIvImgBgLis(OnClickListener l) {
        bttbRImgIv.setOnClickListener(l);
    }

    /**
     * Listens on the right container; setBttbRImgIvImgBgLis listens on the image.
     */
    public void setBttbRImgLlImgBgLis(OnClickListener l) {
        bttbRimgLl.setOnClickListener(l);
    }

}
