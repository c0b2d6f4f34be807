/*
 * Shows a list of goods as RecyclerView rows, each with a square image, a brand-style name, a
 * colour, a counter price and a net price. Tapping a row opens WebViewAty for that item. The
 * caller passes the list and a pixel size. onBindViewHolder reads item i from the list for every
 * field, so the list must stay in step with getItemCount. setGoodslist swaps in a new list and
 * redraws every row, and ButterKnife fills the ViewHolder's fields from the item layout.
 */
package com.jalvera.heifengli.module.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvera.heifengli.R;
import com.jalvera.heifengli.application.HflApplication;
import com.jalvera.heifengli.module.webview.WebViewAty;
import com.jalvera.heifengli.utils.AppUtil;
import com.jalvera.heifengli.utils.GlideLoadUtils;

import java.util.List;

public class Cate8imgCateAda extends RecyclerView.Adapter<Cate8imgCateAda.ViewHolder> {
    public Context context;
    private Activity activity;
    private View view;
    private ViewHolder viewHolder;
    public LayoutInflater inflater;

    private List<ResCate8imgCateBean.PageBean.ListBean> goodslist;
    /**
     * Edge length in pixels, applied to both sides of each item's image box.
     */
    private int img_8_h;

    /**
     * The list is held by reference; later changes reach the screen only after a notify call.
     */
    public Cate8imgCateAda(Activity activity, Context context, List<ResCate8imgCateBean.PageBean.ListBean> goodslist, int img_8_h) {
        this.activity = activity;
        this.context = context;
        this.goodslist = goodslist;
        this.img_8_h = img_8_h;
        inflater = LayoutInflater.from(context);
    }

    public void setGoodslist(List<ResCate8imgCateBean.PageBean.ListBean> goodslist) {
        this.goodslist = goodslist;
        // Redraws every row, so a list of a different size is shown correctly.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With no parent, the row root's XML width and height are not applied, and the layout
        // manager gives default params.
        view = inflater.inflate(R.layout.item_search_goods_hor, null);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        //通过LayoutParams把图片区域设为正方形
        int h = img_8_h;
        ViewGroup.LayoutParams params = holder.isghgoodsimgll.getLayoutParams();
        // For example, an img_8_h of 300 gives a 300 by 300 box, whatever the layout declares.
        params.height = h;
        params.width = h;
        holder.isghgoodsimgll.setLayoutParams(params);
        // Only the first image is shown; an item with an empty image list makes get(0) throw.
        String image = goodslist.get(i).getImage().get(0);
        GlideLoadUtils.loadImage(HflApplication.getAppContext(), image, holder.isghGoodsImg);
        //设置名字
        holder.isghGoodsName.setText(goodslist.get(i).getBrand() + "-" + goodslist.get(i).getStyle());
        //设置颜色
        holder.isghGoodsColorNum.setText(goodslist.get(i).getName() + ":" + goodslist.get(i).getColorName());
        //最后一个item不显示线条
        holder.isghlinev.setVisibility(i == goodslist.size() - 1 ? View.GONE : View.VISIBLE);
        //设置专柜价格
        holder.isghGoodsPrice.setText("专柜价¥ " + AppUtil.moneyYuanInt(goodslist.get(i).getShoppePrice()));
        //设置网价
        holder.isghGoodsNetPrice.setText("¥ " + AppUtil.moneyYuanInt(goodslist.get(i).getPrice()));
        //设置点击
        holder.isghLl.setOnClickListener(v -> {
            Intent intent = new Intent(context, WebViewAty.class);
            intent.putExtra("commodityId", goodslist.get(i).getCatelogueId());
            intent.putExtra("title", "cate8imgcard");
            // colorId is made a String by concatenation; title and DEST_ATY are fixed values for
            // this screen.
            intent.putExtra("colorId", goodslist.get(i).getColorId() + "");
            intent.putExtra("img", image);
            intent.putExtra("name", goodslist.get(i).getBrand() + "-" + goodslist.get(i).getStyle());
            intent.putExtra("DEST_ATY", 1);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return goodslist.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    class ViewHolder extends RecyclerView.ViewHolder{


        @BindView(R.id.isgh_goods_img)
        ImageView isghGoodsImg;

        @BindView(R.id.isgh_goods_name)
        TextView isghGoodsName;

        @BindView(R.id.isgh_goods_colornum)
        TextView isghGoodsColorNum;

        @BindView(R.id.isgh_goods_attr_ll)
        LinearLayout isghGoodsAttrLl;

        @BindView(R.id.isgh_goods_net_price)
        TextView isghGoodsNetPrice;

        @BindView(R.id.isgh_goods_price)
        TextView isghGoodsPrice;

        @BindView(R.id.isgh_goods_buy)
        TextView isghGoodsBuy;

        @BindView(R.id.isgh_line_v)
        View isghlinev;

        @BindView(R.id.isgh_ll)
        RelativeLayout isghLl;
        @BindView(R.id.isgh_goods_img_ll)
        LinearLayout isghgoodsimgll;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
