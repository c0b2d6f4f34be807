// Stand-in for XBanner (com.stx.xhb.xbanner): an image banner, a ViewPager with one ImageView per model that autoplay turns.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.Collections;
import java.util.List;

/**
 * Each model gets one page, an ImageView that the XBannerAdapter fills; a tap on a page calls the
 * OnItemClickListener with that page's model. Between startAutoPlay and stopAutoPlay the banner
 * turns to the next page (after the last, the first) every page-change duration, when autoplay is
 * allowed and there is more than one page.
 */
public class XBanner extends FrameLayout {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager pager;
    private List<?> models = Collections.emptyList();
    private XBannerAdapter loader;
    private OnItemClickListener clickListener;
    private boolean autoPlayAble = true;
    private int pageChangeDuration = 5000;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (autoPlayAble && models.size() > 1) {
                // After the last page this scrolls back across every page to the first; the
                // library loops on to the first as if it came next.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % models.size());
            }
            postDelayed(this, pageChangeDuration);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
    }

    public void setBannerData(List<?> models) {
        this.models = models;
        showPages();
    }

    public void loadImage(XBannerAdapter loader) {
        this.loader = loader;
        showPages();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    /** Default, the only effect, is the pager's plain slide. */
    public void setPageTransformer(Transformer transformer) {
        // The transformer is ignored and any earlier one is cleared; the library applies the
        // chosen effect.
        pager.setPageTransformer(false, null);
    }

    /** Milliseconds each page stays before autoplay turns it. */
    public void setPageChangeDuration(int duration) {
        // Here this is the autoplay interval; in the library it sets how long the slide between
        // pages takes, and the interval is set apart.
        pageChangeDuration = duration;
    }

    public void startAutoPlay() {
        removeCallbacks(turn);
        postDelayed(turn, pageChangeDuration);
    }

    public void stopAutoPlay() {
        removeCallbacks(turn);
    }

    private void showPages() {
        final List<?> pages = models;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object model = pages.get(position);
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onItemClick(XBanner.this, model, v, position);
                    }
                });
                container.addView(image);
                if (loader != null) {
                    loader.loadBanner(XBanner.this, model, image, position);
                }
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
