/*
 * RecyclerView adapter that inflates item_address rows and fills each one from the matching entry
 * in malist: the name, the phone number, and one line joining city, province, region and detail.
 * setMalist swaps the backing list and asks the RecyclerView to rebind every row.
 */
package com.jalvera.heifengli.module.settting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvera.heifengli.R;

import java.util.List;

public class ManagerAddressAda extends RecyclerView.Adapter<ManagerAddressAda.ViewHolder> {
    private LayoutInflater layoutInflater;
    private View view;
    /**
     * Holds only the most recently created holder; onBindViewHolder works on the holder it is
     * passed, not on this field.
     */
    private ViewHolder viewHodler;
    private List<ManagerAddressBean.Bean> malist;
    private Context context;

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_rl)
        RelativeLayout idRl;
        @BindView(R.id.ia_user_name_tv)
        TextView iaUserNameTv;
        @BindView(R.id.ia_phone_num_tv)
        TextView iaPhoneNumTv;
        @BindView(R.id.id_address_detail_tv)
        TextView idAddressDetailTv;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ManagerAddressAda(List<ManagerAddressBean.Bean> malist, Context context){
        this.malist=malist;
        this.context=context;
        layoutInflater = LayoutInflater.from(context);
    }
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = layoutInflater.inflate(R.layout.item_address, null);
        viewHodler = new ViewHolder(view);
        return viewHodler;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.iaUserNameTv.setText(malist.get(position).getUsername());
        holder.iaPhoneNumTv.setText(malist.get(position).getUserphone());
        // Parts are joined with single spaces, in the order city, province, region, detail; for
        // example, A, B, C and D give "A B C D".
        holder.idAddressDetailTv.setText(malist.get(position).getUsercity()
        +" "+malist.get(position).getUserprovince()+" "
        +malist.get(position).getUserregion()+" "
        +malist.get(position).getUserdetail());
        holder.idRl.setOnClickListener(v->{

        });
    }

    @Override
    public int getItemCount() {
        return 0;
    }
    /**
     * Keeps the passed reference rather than a copy, so later changes to that list show only after
     * another notify call.
     */
    public void setMalist(List<ManagerAddressBean.Bean>malist){
        this.malist=malist;
        notifyDataSetChanged();
    }
}
