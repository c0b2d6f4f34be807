/*
 * Shows search results as rows. Each row gets a square image sized by the activity, a brand-style
 * name, a name:color line and two prices, and tapping the row opens WebViewAty for that item. The
 * list given at construction is later swapped by setGoodslist, which redraws every row.
 * getItemCount, onBindViewHolder and the click handlers all read whichever list is current. Ids
 * are positions, so with stable ids on, row 0 always has id 0.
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

public class SearchGoodslistAda extends RecyclerView.Adapter<SearchGoodslistAda.ViewHolder> {
    /**
     * Side length in pixels applied to each row's image container.
     */
    private int         img_8;
    public Context context;
    public LayoutInflater inflater;
    private List<SearchGoodsBean.PageBean.ListBean> goodslist;
    private Activity activity;
    private View view;
    private SearchGoodslistAda.ViewHolder viewHolder;

    public SearchGoodslistAda(Activity activity, Context context
            , List<SearchGoodsBean.PageBean.ListBean> goodslist, int img_8){
        this.activity = activity;
        this.context = context;
        this.goodslist = goodslist;
        this.img_8 = img_8;

        inflater = LayoutInflater.from(context);
    }

    @NonNull @Override public SearchGoodslistAda.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        view = inflater.inflate(R.layout.item_search_goods_hor,null);
        viewHolder = new SearchGoodslistAda.ViewHolder(view);
        return viewHolder;
    }

    @Override public void onBindViewHolder(
            @NonNull SearchGoodslistAda.ViewHolder holder, int position) {
        int img = img_8;
        // The image container is resized on every bind to img_8 by img_8, whatever size the layout
        // gives it.
        ViewGroup.LayoutParams  imgParms = holder.isghgoodsimgll.getLayoutParams();
        imgParms.height = img;
        imgParms.width = img;
        holder.isghgoodsimgll.setLayoutParams(imgParms);
        // Only the first image is shown; an empty image list makes get(0) throw
        // IndexOutOfBoundsException while the row binds.
        String img_url = goodslist.get(position).getImage().get(0);
        GlideLoadUtils.loadImage(HflApplication.getAppContext(),img_url,holder.isghGoodsImg);
        holder.isghGoodsName.setText(goodslist.get(position).getBrand() + "-" + goodslist.get(position).getStyle());
        holder.isghGoodsColorNum.setText(goodslist.get(position).getName()+":"+goodslist.get(position).getColorName());
        // The divider is hidden on the last row only, so with 3 items rows 0 and 1 show it and row
        // 2 does not.
        if(position == goodslist.size()-1){
            holder.isghlinev.setVisibility(View.GONE);
        }else{
            holder.isghlinev.setVisibility(View.VISIBLE);
        }
        // Both prices go through AppUtil.moneyYuanInt; the shoppe price gets a label prefix, the
        // sale price only the yuan sign.
        holder.isghGoodsPrice.setText("专柜价¥ "+ AppUtil.moneyYuanInt(goodslist.get(position).getShoppePrice()));
        holder.isghGoodsNetPrice.setText("¥ "+ AppUtil.moneyYuanInt(goodslist.get(position).getPrice()));
        // The listener captures this bind's position and image URL. A full redraw after
        // setGoodslist rebinds every row, so the listeners then point at the new list.
        holder.isghLl.setOnClickListener(view -> {
                Intent intent = new Intent(context, WebViewAty.class);
                // The extras tell WebViewAty where it was opened from and give it a title, the
                // item's color id as text, the image, the display name and DEST_ATY 1.
                intent.putExtra("where", "search");
                intent.putExtra("title", "商品详情");
                intent.putExtra("colorId", goodslist.get(position).getColorId()+"");
                intent.putExtra("img",img_url);
                intent.putExtra("name",goodslist.get(position).getBrand() + "-" + goodslist.get(position).getStyle());
                intent.putExtra("DEST_ATY", 1);
                context.startActivity(intent);
        });
    }
    public void setGoodslist(List<SearchGoodsBean.PageBean.ListBean> goodslist) {
        this.goodslist = goodslist;
        // The caller's list is kept by reference, not copied, and every row is rebound.
        notifyDataSetChanged();
    }
    @Override public int getItemCount() {
        return goodslist.size();
    }
    @Override public long getItemId(int position) {
        return position;
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.isgh_goods_img_ll)
        LinearLayout          isghgoodsimgll;
        @BindView(R.id.isgh_ll)
        RelativeLayout        isghLl;
        @BindView(R.id.isgh_goods_img)
        ImageView             isghGoodsImg;
        @BindView(R.id.isgh_goods_name)
        TextView              isghGoodsName;
        @BindView(R.id.isgh_goods_colornum)
        TextView              isghGoodsColorNum;
        @BindView(R.id.isgh_goods_attr_ll)
        LinearLayout          isghGoodsAttrLl;
        @BindView(R.id.isgh_goods_net_price)
        TextView              isghGoodsNetPrice;
        @BindView(R.id.isgh_goods_price)
        TextView              isghGoodsPrice;
        @BindView(R.id.isgh_goods_buy)
        TextView              isghGoodsBuy;
        @BindView(R.id.isgh_line_v)
        View              isghlinev;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding fills the annotated fields from itemView through
            // SearchGoodslistAda$ViewHolder_ViewBinding.
            ButterKnife.bind(this,itemView);
        }
    }
}
