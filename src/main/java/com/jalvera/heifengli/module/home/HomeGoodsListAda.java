/*
 * Adapter for the home page goods list. Each row shows one entry's first image, brand-style name,
 * color name, tag chips, an optional quoted recommendation and a price split into a large whole
 * part and a small remainder; tapping the row opens WebViewAty with that entry's ids. One row may
 * also show a horizontally scrolled panel of eight fixed images whose taps open Cate8imgAty.
 * setGoodslist replaces the list and the show8card flag together and rebinds every row;
 * onBindViewHolder first decides whether the panel shows at that position, then setData fills the
 * rest. Image and panel sizes arrive as pixel values through the constructor.
 */
package com.jalvera.heifengli.module.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvera.heifengli.R;
import com.jalvera.heifengli.application.HflApplication;
import com.jalvera.heifengli.module.webview.WebViewAty;
import com.jalvera.heifengli.utils.AppUtil;
import com.jalvera.heifengli.utils.GlideLoadUtils;

import java.util.List;

/**
 * 首页商品列表
 */
public class HomeGoodsListAda extends RecyclerView.Adapter<HomeGoodsListAda.ViewHolder> {

    /**
     * Starts Cate8imgAty from grid taps, while context inflates rows and starts WebViewAty from
     * row taps.
     */
    private Activity activity;
    public Context context;
    private List<GoodsListBean.PageBean.ListBean> goodslist;
    public LayoutInflater inflater;

    /**
     * Pixel value used as both width and height of each row's image container, so the image area
     * is square.
     */
    private int llHeight;
    /**
     * The holder created most recently; each onCreateViewHolder overwrites it.
     */
    private ViewHolder viewHolder;

    private SharedPreferences appSpContent;

   private View view;

   /**
    * Pixel height given to each of the two rows of grid images, gshLLa and gshLLb.
    */
   private int img_8_h;

   /**
    * Picks where the panel goes. When true it goes on the last row; when false it goes on position
    * 10 if there are at least ten entries. It stays false until setGoodslist sets it.
    */
   private boolean show8card;

    /**
     * goodslist must not be null, because getItemCount calls size() on it.
     */
    public HomeGoodsListAda(Activity activity, Context context, List<GoodsListBean.PageBean.ListBean> goodslist, int llHeight,int img_8_h) {
        this.activity = activity;
        this.context = context;
        this.goodslist = goodslist;
        this.llHeight = llHeight;
        this.img_8_h = img_8_h;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        appSpContent = context.getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
        // Inflated with no parent, so the layout attributes on the layout's root are not applied
        // against the RecyclerView.
        view = inflater.inflate(R.layout.item_goods_hor2, null);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Rows are recycled, so the panel is hidden first and only the chosen position shows it
        // again. Otherwise a holder that once showed the panel would keep it elsewhere. With
        // show8card false and 15 entries, only position 10 (the eleventh row) shows it, and with 9
        // entries no row does. With show8card true and 15 entries, position 14 shows it.
        img8grid(holder, false);
        if (show8card && position==goodslist.size()-1){
            img8grid(holder, true);
        }else if (!show8card&&goodslist.size()>=10&&position==10){
            img8grid(holder, true);
        }else {
            img8grid(holder, false);
        }

        setData(holder, position);
    }



    /**
     * The entry needs at least one image, a non-null color scheme and a non-null tags list, or the
     * reads below throw.
     */
    private void setData(ViewHolder holder, final int position){

        //根据布局控件的百分比重新设置控件的大小
        ViewGroup.LayoutParams params = holder.ighgoodsimgll.getLayoutParams();
        params.width = llHeight;
        params.height = llHeight;
        holder.ighgoodsimgll.setLayoutParams(params);

        // Only the first image is shown, and the same URL is passed to the detail screen on tap.
        String imgurl = goodslist.get(position).getImage().get(0);
        GlideLoadUtils.loadImage(HflApplication.getAppContext(), imgurl, holder.ighGoodsImg);
        holder.ighGoodsName.setText(goodslist.get(position).getBrand() + "-" + goodslist.get(position).getStyle());


        holder.ighGoodsColorNum.setText(goodslist.get(position).getColorName());

        //用户推荐
        String reString = goodslist.get(position).getColorScheme().getRecommend()+"";
        if (reString.equals("null")){
            holder.igh_user_recom_line.setVisibility(View.GONE);
            holder.igh_user_recom_ll.setVisibility(View.GONE);
        }else {
            holder.igh_user_recom_line.setVisibility(View.VISIBLE);
            holder.igh_user_recom_ll.setVisibility(View.VISIBLE);
            holder.igh_user_recom_tv.setText("“" + reString + "”");
        }
        // Chips are rebuilt on every bind, because a recycled container still holds the chips of
        // the entry it showed before.
        holder.ighGoodsAttrLl.removeAllViews();
        for (int i = 0; i < goodslist.get(position).getColorScheme().getTags().size(); i++) {
            TextView tv = new TextView(HflApplication.getAppContext());
            tv.setText(goodslist.get(position).getColorScheme().getTags().get(i));
            // setTextSize with one argument reads its value as sp, which is why the resource size
            // goes through px2sp first.
            tv.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.dimen_8_sp)));

            tv.setSingleLine();
            // The padding and the 15-pixel right margin are raw pixels, not dp, so chip spacing
            // changes with screen density.
            tv.setPadding(10, 5, 10, 5);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 15, 0);
            tv.setLayoutParams(lp);

            tv.setBackground(AppUtil.getResDraw(R.drawable.rtg_4_ct_whiteffffff_broke_redff5501));
            tv.setTextColor(HflApplication.getAppContext().getResources().getColor(R.color.HomeCate1Pre));

            holder.ighGoodsAttrLl.addView(tv);
        }

        holder.ighlinev.setVisibility(View.GONE);

        holder.ighGoodsPrice.setText("专柜价¥ " + AppUtil.moneyYuanInt(goodslist.get(position).getShoppePrice()));
        String moneystr = AppUtil.moneyEndFen(goodslist.get(position).getPrice());

        String moneyBigstr = moneystr;
        String moneysmalstr = "";
        // The selling price is split at its first dot. For the string 129.90 the large text gets ¥
        // 129 and the small text gets .90 followed by 起. A string with no dot goes wholly into the
        // large text, and the small one shows only the space and 起.
        if (moneystr.contains(".")) {
            moneyBigstr = moneystr.substring(0, moneystr.indexOf("."));
            moneysmalstr = moneystr.substring(moneystr.indexOf("."), moneystr.length());
        }
        holder.ighGoodsNetPrice.setText("¥ " + moneyBigstr);
        holder.igh_goods_jiaofen_price.setText(moneysmalstr+" 起");


        //跳转商品详情
        holder.ighLl.setOnClickListener(v -> {
            Intent intent = new Intent(context, WebViewAty.class);
            intent.putExtra("commodityId", goodslist.get(position).getCatelogueId()); //商品编号
            intent.putExtra("title", "商品详情");
            intent.putExtra("colorId", goodslist.get(position).getColorId() + "");//颜色编号
            intent.putExtra("img", imgurl);//原图
            intent.putExtra("name", goodslist.get(position).getBrand() + "-" + goodslist.get(position).getStyle());//品牌名称
            context.startActivity(intent);
        });


    }

    /**
     * Stores the given list reference and the flag, then notifyDataSetChanged rebinds all rows so
     * the panel moves to match the new flag.
     */
    public void setGoodslist(List<GoodsListBean.PageBean.ListBean> goodslist, boolean show8card) {
        this.goodslist = goodslist;
        this.show8card = show8card;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goodslist.size();
    }

    /**
     * Field names must match the ones the generated binding assigns directly. onClick is reached
     * through the listeners that the binding attaches to gsh_1 to gsh_8.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.igh_ll)
        RelativeLayout ighLl;
        @BindView(R.id.igh_goods_img)
        ImageView ighGoodsImg;
        @BindView(R.id.igh_goods_name)
        TextView ighGoodsName;
        @BindView(R.id.igh_goods_colornum)
        TextView ighGoodsColorNum;
        @BindView(R.id.igh_goods_attr_ll)
        LinearLayout ighGoodsAttrLl;
        @BindView(R.id.igh_goods_net_price)
        TextView ighGoodsNetPrice;
        @BindView(R.id.igh_goods_price)
        TextView ighGoodsPrice;
        @BindView(R.id.igh_goods_buy)
        TextView ighGoodsBuy;
        @BindView(R.id.igh_line_v)
        View ighlinev;
        @BindView(R.id.igh_goods_img_ll)
        LinearLayout ighgoodsimgll;
        @BindView(R.id.gsh_lla)
        LinearLayout gshLLa;
        @BindView(R.id.gsh_llb)
        LinearLayout gshLLb;
        //8宫格
        @BindView(R.id.gsh_1)
        ImageView gsh1;
        @BindView(R.id.gsh_2)
        ImageView gsh2;
        @BindView(R.id.gsh_3)
        ImageView gsh3;
        @BindView(R.id.gsh_4)
        ImageView gsh4;
        @BindView(R.id.gsh_5)
        ImageView gsh5;
        @BindView(R.id.gsh_6)
        ImageView gsh6;
        @BindView(R.id.gsh_7)
        ImageView gsh7;
        @BindView(R.id.gsh_8)
        ImageView gsh8;
        @BindView(R.id.igh_goods_jiaofen_price)
        TextView igh_goods_jiaofen_price;

        @BindView(R.id.igh_bottom_hsv)
        HorizontalScrollView ighBottomHsv;


        @BindView(R.id.igh_user_recom_tv)
        TextView igh_user_recom_tv;
        @BindView(R.id.igh_user_recom_line)
        View igh_user_recom_line;
        @BindView(R.id.igh_user_recom_ll)
        LinearLayout igh_user_recom_ll;

        /**
         * bind fills every field above and throws if the row layout lacks any of their ids.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        //8宫格布局跳转
        @OnClick({R.id.gsh_1, R.id.gsh_2, R.id.gsh_3, R.id.gsh_4, R.id.gsh_5, R.id.gsh_6, R.id.gsh_7, R.id.gsh_8})
        @Override
        public void onClick(View view) {
            String url = "";
            String index = "";
            // Built from the activity, so the new screen starts in the host activity's task
            // without a new-task flag.
            Intent intent = new Intent(activity, Cate8imgAty.class);

            switch (view.getId()) {
                case R.id.gsh_1:
                    url = "https://cdn.shop.example/app/pic/20190131/182343943201f7.jpg";
                    index = "1";
                    break;
                case R.id.gsh_2:
                    url = "https://cdn.shop.example/app/pic/20190131/1824248398cec1.jpg";
                    index = "2";
                    break;
                case R.id.gsh_3:
                    url = "https://cdn.shop.example/app/pic/20190131/182517857873bb.jpg";
                    index = "5";
                    break;
                case R.id.gsh_4:
                    url = "https://cdn.shop.example/app/pic/20190131/1825396541f40b.jpg";
                    index = "6";
                    break;
                case R.id.gsh_5:
                    url = "https://cdn.shop.example/app/pic/20190131/182440798e238f.jpg";
                    index = "3";
                    break;
                case R.id.gsh_6:
                    url = "https://cdn.shop.example/app/pic/20190131/1824588123d3f1.jpg";
                    index = "4";
                    break;
                case R.id.gsh_7:
                    url = "https://cdn.shop.example/app/pic/20190131/182555206d5dfb.jpg";
                    index = "7";
                    break;
                case R.id.gsh_8:
                    url = "https://cdn.shop.example/app/pic/20190131/1826083562ef28.jpg";
                    index = "8";
                    break;
            }
            intent.putExtra("imgurl",url);
            intent.putExtra("index",index);
            activity.startActivity(intent);
        }
    }

    /**
     * Hides the panel. When isImg8 is true it shows the panel again, sets both image rows to full
     * width and img_8_h pixels high, and loads the eight fixed images into gsh1 to gsh8. The
     * images are reloaded on every bind that shows the panel.
     */
    void img8grid(HomeGoodsListAda.ViewHolder holder, boolean isImg8){
        holder.ighBottomHsv.setVisibility(View.GONE);
        if (isImg8){
            holder.ighBottomHsv.setVisibility(View.VISIBLE);
            int img_h = img_8_h;
            ViewGroup.LayoutParams params = holder.gshLLa.getLayoutParams();
            params.height = img_h;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.gshLLa.setLayoutParams(params);

            ViewGroup.LayoutParams params2= holder.gshLLb.getLayoutParams();
            params2.height = img_h;
            params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.gshLLb.setLayoutParams(params2);

            GlideLoadUtils.loadImage(HflApplication.getAppContext(), "https://cdn.shop.example/app/pic/20190128/154246977eb325.png", holder.gsh1);
            GlideLoadUtils.loadImage(HflApplication.getAppContext(), "https://cdn.shop.example/app/pic/20190128/15430639d2d11.png", holder.gsh2);
            GlideLoadUtils.loadImage(HflApplication.getAppContext(), "https://cdn.shop.example/app/pic/20190128/154325595e56b4.png", holder.gsh3);
            GlideLoadUtils.loadImage(HflApplication.getAppContext(), "https://cdn.shop.example/app/pic/20190128/154353519f93f1.png", holder.gsh4);
            GlideLoadUtils.loadImage(HflApplication.getAppContext(), "https://cdn.shop.example/app/pic/20190131/224443726e21c7.png", holder.gsh5);
            GlideLoadUtils.loadImage(HflApplication.getAppContext(), "https://cdn.shop.example/app/pic/20190128/15444622152adb.png", holder.gsh6);
            GlideLoadUtils.loadImage(HflApplication.getAppContext(), "https://cdn.shop.example/app/pic/20190128/154503401e588a.png", holder.gsh7);
            GlideLoadUtils.loadImage(HflApplication.getAppContext(), "https://cdn.shop.example/app/pic/20190128/154520787443a5.png", holder.gsh8);

        }
    }

    /**
     * Returns the position as the id, so an id names a slot in the list, not a particular entry.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
