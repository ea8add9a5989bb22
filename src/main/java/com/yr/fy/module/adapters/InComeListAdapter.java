/*
 * Lists income records as rippled rows with a day and month label, the payer's avatar and the
 * amount. The date label acts as a group header: it is printed on the first row and on each row
 * whose date part differs from the row above, and left blank otherwise. Records must therefore
 * arrive ordered by time for same-day rows to sit under one label. The holder's view fields are
 * filled by ButterKnife in its constructor.
 */
package com.yr.fy.module.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yr.fy.R;
import com.yr.fy.module.entities.MyIncomeResponsetBean;
import com.yr.fy.ui.widget.FilterImageView;
import com.yr.fy.util.DateTimeUtil;
import com.yr.fy.util.ImageLoaderUtil;

import java.util.List;

/**
 * @ClassName: InComeListAdapter
 * @Description: 收入列表adapter
 *
 */
public class InComeListAdapter extends RecyclerView.Adapter<InComeListAdapter.ViewHolder> {

    private final String TAG = InComeListAdapter.class.getSimpleName();

    private List<MyIncomeResponsetBean.IncomeRecord> mDatas;

    private Context mContext;

    private LayoutInflater mInflater;

    private RecyclerViewItemClickListener mOnItemClickListener;

    public InComeListAdapter(Context context, List<MyIncomeResponsetBean.IncomeRecord> dataList) {
        this.mDatas = dataList;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public InComeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = MaterialRippleLayout.on(mInflater.inflate(R.layout.reward_list_item, parent, false))
                .rippleOverlay(true)
                .rippleAlpha(0.3f)
                .rippleColor(0x66fafafa)
                .rippleHover(true)
                .create();
        // The holder receives the ripple wrapper, and ButterKnife looks up the ids inside it.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The first row always gets a label when its record is not null; the text from getMonth is
        // parsed to an int before number2Month turns it into the month label.
        if(position==0&&mDatas.get(0)!=null){
            holder.tv_day.setText(DateTimeUtil.getDay(mDatas.get(position).getTime()));
            holder.tv_month.setText(DateTimeUtil.number2Month
                    (Integer.valueOf(DateTimeUtil.getMonth(mDatas.get(position).getTime()))));
        }
        // Each later row compares the text before the first space in its time with the previous
        // record's. For example, if two records share the same text before the space, the second
        // row's day and month are set to empty. Both branches set text, so a recycled row does not
        // keep an old label, but a null previous record leaves the labels as the recycled row had
        // them.
        if(position-1>=0&&mDatas.get(position-1)!=null){
            if(mDatas.get(position).getTime().split(" ")[0]
                    .equals(mDatas.get(position-1).getTime().split(" ")[0])){
                holder.tv_day.setText("");
                holder.tv_month.setText("");
            }else{
                holder.tv_day.setText(DateTimeUtil.getDay(mDatas.get(position).getTime()));
                holder.tv_month.setText(DateTimeUtil.number2Month
                        (Integer.valueOf(DateTimeUtil.getMonth(mDatas.get(position).getTime()))));
            }
        }

        ImageLoader.getInstance().displayImage(mDatas.get(position).getAvatar(),
                holder.riv_avatar, ImageLoaderUtil.getDefaultOption());
        // Concatenating with an empty string turns the money value into its default string form.
        holder.reward_amount.setText(""+mDatas.get(position).getMoney());

        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(RecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_day)
        TextView tv_day;

        @Bind(R.id.tv_month)
        TextView tv_month;

        @Bind(R.id.riv_avatar)
        FilterImageView riv_avatar;

        @Bind(R.id.reward_amount)
        TextView reward_amount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
