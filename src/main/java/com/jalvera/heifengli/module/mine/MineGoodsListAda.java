/*
 * Adapts a list of goods to RecyclerView rows that show a square image box, the first image, brand
 * and style, a colour number, and two prices. onBindViewHolder fills a row from the item at its
 * position and sets a tap listener that opens WebViewAty with that item's details as intent
 * extras. The list is held by reference, and setGoodslist replaces it and redraws every row.
 */
package com.jalvera.heifengli.module.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.jalvera.heifengli.module.home.GoodsListBean;
import com.jalvera.heifengli.module.webview.WebViewAty;
import com.jalvera.heifengli.utils.AppUtil;
import com.jalvera.heifengli.utils.GlideLoadUtils;

import java.util.List;

public class MineGoodsListAda extends RecyclerView.Adapter<MineGoodsListAda.ViewHolder> {

    /**
     * view and viewHolder hold only the most recently created row, since each onCreateViewHolder
     * call overwrites them.
     */
    private View view;
    public Context context;
    public LayoutInflater inflater;
    private List<GoodsListBean.PageBean.ListBean> goodslist;
    private SharedPreferences appSpContent;
    private ViewHolder viewHolder;
    private Activity activity;
    /**
     * Used as both width and height of the image box, so the box is square. The value is in
     * pixels, as LayoutParams take.
     */
    private int llHeight;

    /**
     * The caller's list is kept as given, not copied, so changes the caller makes show only after
     * a notify call or setGoodslist.
     */
    public MineGoodsListAda(Activity activity,
                            Context context,
                            List<GoodsListBean.PageBean.ListBean> goodslist,
                            int llHeight) {

        this.activity = activity;
        this.context = context;
        this.goodslist = goodslist;
        this.llHeight = llHeight;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MineGoodsListAda.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied; RecyclerView supplies default layout params for the row.
        view = inflater.inflate(R.layout.item_mine_goods_ver, null);
        viewHolder = new MineGoodsListAda.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MineGoodsListAda.ViewHolder holder,final int position) {

        //界面高度
        ViewGroup.LayoutParams p = holder.isgv_goods_img_ll.getLayoutParams();
        // For example, llHeight 300 gives a 300 by 300 pixel box, whatever the XML declares.
        p.width = llHeight;
        p.height = llHeight;
        holder.isgv_goods_img_ll.setLayoutParams(p);

        //放的是图片的地址，这里只取第一个
        String url=goodslist.get(position).getImage().get(0);

        GlideLoadUtils.loadImage(HflApplication.getAppContext(),url,holder.isgv_goods_img);

        //设置品牌加型号
        holder.isgv_goods_name.setText(goodslist.get(position).getBrand()+"--"+goodslist.get(position).getStyle());

        //设置颜色编号
        holder.isgv_goods_colornum.setText("色号 #"+goodslist.get(position).getColorName());

        //设置网价
        holder.isgv_goods_net_price.setText("¥ "+ AppUtil.moneyYuanInt(goodslist.get(position).getPrice()));

        //设置专柜价
        holder.isgv_goods_price.setText("专柜价"+"¥ "+AppUtil.moneyYuanInt(goodslist.get(position).getShoppePrice()));

        // The listener is replaced on every bind and reads goodslist at the position captured when
        // this row was bound.
        holder.isgv_ll.setOnClickListener(v -> {
            Intent intent = new Intent(context, WebViewAty.class);
            // The extras are read by WebViewAty. colorId is sent as a String through the "" +
            // concatenation, and name joins brand and style with one hyphen, while the row text
            // above uses two.
            intent.putExtra("commodityId",goodslist.get(position).getCatelogueId());
            intent.putExtra("mine","mine");
            intent.putExtra("title","商品详情");
            intent.putExtra("colorId",""+goodslist.get(position).getColorId());
            intent.putExtra("img",url);
            intent.putExtra("name",goodslist.get(position).getBrand()+"-"+goodslist.get(position).getStyle());
            // The activity is started from the adapter's context, not from the activity field.
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return goodslist.size();
    }

    /**
     * The id equals the position, so ids do not stay with an item when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds one row's views, all filled by ButterKnife in the constructor before onBindViewHolder
     * reads them.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.isgv_ll)
        RelativeLayout isgv_ll;

        /**
         * 外框的控制
         */
        @BindView(R.id.isgv_content_ll)
        LinearLayout isgv_content_ll;

        @BindView(R.id.isgv_goods_img_ll)
        LinearLayout isgv_goods_img_ll;
        @BindView(R.id.isgv_goods_img)
        ImageView isgv_goods_img;
        @BindView(R.id.isgv_goods_name)
        TextView isgv_goods_name;
        @BindView(R.id.isgv_goods_colornum)
        TextView isgv_goods_colornum;
        @BindView(R.id.isgv_goods_net_price)
        TextView isgv_goods_net_price;
        @BindView(R.id.isgv_goods_price)
        TextView isgv_goods_price;

        /**
         * bind must run here, because onBindViewHolder dereferences the fields without null
         * checks.
         */
        public ViewHolder(View view) {
            super (view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Swaps the list reference and rebinds all visible rows; there is no item-level diff or change
     * animation.
     */
    public void setGoodslist(List<GoodsListBean.PageBean.ListBean> goodslist) {
        this.goodslist=goodslist;
        notifyDataSetChanged();
    }
}
