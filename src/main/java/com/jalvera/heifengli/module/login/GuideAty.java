/*
 * Shows a swipeable run of full-screen guide images with a row of dot indicators under it, and
 * reveals a start button on the last page. initView builds the pager and its page views first,
 * then the dots. initPoint sizes its dot array from viewList, so that order is required. The
 * activity is its own page-change listener: onPageSelected swaps the dot drawables and shows or
 * hides the start button. The start button writes IS_FIRST_IN_APP = false into the "Sp_Content"
 * preferences and opens MainAty; SplashAty reads that flag to choose its next screen.
 */
package com.jalvera.heifengli.module.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvera.heifengli.R;
import com.jalvera.heifengli.base.BaseAty;
import com.jalvera.heifengli.module.MainAty;

import java.util.ArrayList;
import java.util.List;

public class GuideAty extends BaseAty implements ViewPager.OnPageChangeListener {
    private ViewPager vp;
    private TextView ib_start;
    private ViewGroup pointLayout;
    private ImageView iv_point;// 游标
    /**
     * One dot per page, with index i matching page i; initPoint fills it and onPageSelected
     * restyles it.
     */
    private ImageView[] ivPointArray;// 游标数组
    /**
     * Page views built in initViewPager; the adapter shows them and initPoint uses their count for
     * the dots.
     */
    private List<View> viewList;
    private SharedPreferences appSpContent;

    @Override
    protected void initView() {
        setContentView(R.layout.aty_guide);
        ButterKnife.bind(this);
        // Same "Sp_Content" file from which SplashAty reads IS_FIRST_IN_APP, so the write in
        // onClick reaches it.
        appSpContent = getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
        ib_start = findViewById(R.id.guide_ib_start);
        // initPoint reads viewList.size(), so calling it before initViewPager would throw a
        // NullPointerException on the still-null list.
        initViewPager();
        initPoint();
    }

    @Override
    @OnClick({R.id.guide_ib_start})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guide_ib_start:
                // Once false is stored, SplashAty's getBoolean with default true sends later
                // launches to MainAty instead of here; apply writes in the background.
                appSpContent.edit().putBoolean("IS_FIRST_IN_APP", false).apply();
                startActivity(new Intent(GuideAty.this, MainAty.class));
                break;
        }
    }

    @Override
    protected void initData() {
        appSpContent = getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
    }

    @Override
    protected void otherDestroy() {
        System.gc();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Highlights the dot at position and resets every other one. ivPointArray must be as long as
        // imageIdArray or this indexes past its end.
        for (int i = 0; i < imageIdArray.length; i++) {
            ivPointArray[position].setBackgroundResource(R.drawable.dian_pre);
            if (position != i) {
                ivPointArray[i].setBackgroundResource(R.drawable.dian);
            }
        }
        // 判断是否是最后一页，若是则显示按钮
        if (position == imageIdArray.length - 1) {
            ib_start.setVisibility(View.VISIBLE);
        } else {
            ib_start.setVisibility(View.GONE);
        }
    }

    /**
     * Pages are prebuilt views: instantiateItem adds the view at position to the container and
     * returns that same view as the page key. isViewFromObject's identity check therefore matches
     * it, and destroyItem only detaches it, so the list keeps it for reuse.
     */
    public class GuidePageAdapter extends PagerAdapter {
        private List<View> viewList;

        public GuidePageAdapter(List<View> viewList) {
            this.viewList = viewList;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of a NullPointerException.
            return (viewList != null) ? viewList.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    // 初始化游标
    private void initPoint() {
        pointLayout = findViewById(R.id.guide_ll_point);
        ivPointArray = new ImageView[viewList.size()];
        int size = viewList.size();
        for (int i = 0; i < size; i++) {
            LinearLayout.LayoutParams mParams;
            iv_point = new ImageView(this);
            // Size and margins are raw pixels: each dot takes 20 + 15 + 15 = 50 px of the row's
            // width.
            mParams = new LinearLayout.LayoutParams(20, 20);
            mParams.setMarginStart(15);
            mParams.setMarginEnd(15);
            iv_point.setLayoutParams(mParams);
            ivPointArray[i] = iv_point;
            // Dot 0 starts highlighted to match the pager's initial page 0.
            if (i == 0) {
                iv_point.setBackgroundResource(R.drawable.dian_pre);
            } else {
                iv_point.setBackgroundResource(R.drawable.dian);
            }
            pointLayout.addView(ivPointArray[i]);
        }
    }

    /**
     * Three images give three pages and three dots; page index 2 (length − 1) is the one that
     * shows the start button. As a field initializer it is set at construction, before initView
     * reads it.
     */
    private int[] imageIdArray = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    // 初始化容器
    private void initViewPager() {
        vp = findViewById(R.id.guide_vp);
        viewList = new ArrayList<>();
        // One MATCH_PARENT params object is shared by every page image.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // 生成图片
        int length = imageIdArray.length;
        for (int i = 0; i < length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(params);
            iv.setBackgroundResource(imageIdArray[i]);
            viewList.add(iv);
        }
        vp.setAdapter(new GuidePageAdapter(viewList));
        // Registers this activity, so each page change runs onPageSelected.
        vp.setOnPageChangeListener(this);
    }
}
