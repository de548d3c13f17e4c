/*
 * Shows a route's steps in a list, with one of three row layouts per step chosen by step type.
 * Walking rows show a description and a time; bus and subway rows also show an entrance and an
 * exit. getItemViewType maps each RouteStepBean's step type to a holder constant. getView inflates
 * or reuses the layout for that constant, and a holder cached in the view's tag fills in the
 * fields. The list given to the constructor is kept by reference, so changes made to it elsewhere
 * appear once the list view refreshes.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.RouteStepBean;

import java.util.List;

public class RouteLineStepAdapter extends BaseAdapter {
    /**
     * These constants serve as view type ids, so they must stay within 0 to getViewTypeCount()-1.
     * They also match the step type values 0, 1 and 2 tested in getItemViewType.
     */
    private final int HOLDER_TYPE_WALK = 0;
    private final int HOLDER_TYPE_BUS = 1;
    private final int HOLDER_TYPE_SUBWAY = 2;
    Context mContext;
    List<RouteStepBean> mData;
    /**
     * The list must not be null, because getCount and getItem call it directly.
     */
    public RouteLineStepAdapter(Context context, List<RouteStepBean> data){
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Casting a recycled convertView's tag to the holder for this case works because the list
        // only returns a view built for the same view type as this position.
        switch (getItemViewType(position)) {
            case HOLDER_TYPE_WALK:
                ViewHolder0 holder0;
                if(convertView == null){
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_route_step_show_walk,null);
                    holder0 = new ViewHolder0(convertView);
                    convertView.setTag(holder0);
                }else{
                    holder0 = (ViewHolder0) convertView.getTag();
                }
                // The bean is passed as it is, and the holder's setData writes nothing when it is
                // null.
                holder0.setData(mData.get(position));
                break;
            case HOLDER_TYPE_BUS:
                ViewHolder1 holder1;
                if(convertView == null){
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_route_step_show_bus,null);
                    holder1 = new ViewHolder1(convertView);
                    convertView.setTag(holder1);
                }else{
                    holder1 = (ViewHolder1) convertView.getTag();
                }
                holder1.setData(mData.get(position));
                break;
            case HOLDER_TYPE_SUBWAY:
                ViewHolder2 holder2;
                if(convertView == null){
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_route_step_show_subway,null);
                    holder2 = new ViewHolder2(convertView);
                    convertView.setTag(holder2);
                }else{
                    holder2 = (ViewHolder2) convertView.getTag();
                }
                holder2.setData(mData.get(position));
                break;
        }
        return convertView;
    }
    @Override
    public int getViewTypeCount() {
        // BaseAdapter reports one type, so this returns 4, which leaves room for the ids 0 to 2.
        return super.getViewTypeCount() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        RouteStepBean bean = mData.get(position);
        // A null step, or a step type other than 0, 1 or 2, falls through to
        // super.getItemViewType, which is 0 in BaseAdapter. Such rows therefore use the walk
        // layout and ViewHolder0.
        if(bean != null){
            if(bean.getStepType() == 0){
                return HOLDER_TYPE_WALK;
            }else if(bean.getStepType() == 1){
                return HOLDER_TYPE_BUS;
            }else if(bean.getStepType() == 2){
                return HOLDER_TYPE_SUBWAY;
            }
        }
        return super.getItemViewType(position);
    }
    class ViewHolder0 {
        TextView tvDescribe;
        TextView tvTime;
        ViewHolder0(View view){
            tvDescribe = (TextView)view.findViewById(R.id.tv_describe);
            tvTime = (TextView)view.findViewById(R.id.tv_time);
        }
        void setData(RouteStepBean data){
            if(data != null){
                tvDescribe.setText(data.getDescribe());
                tvTime.setText(data.getTime());
            }
        }
    }
    class ViewHolder1 {
        TextView tvDescribe;
        TextView tvTime;
        TextView tvEntrance;
        TextView tvExit;

        ViewHolder1(View view){
            tvDescribe = (TextView)view.findViewById(R.id.tv_describe);
            tvTime = (TextView)view.findViewById(R.id.tv_time);
            tvEntrance = (TextView)view.findViewById(R.id.tv_entrance);
            tvExit = (TextView)view.findViewById(R.id.tv_exit);
        }
        /**
         * The bus and subway holders bind the same four fields; only the layouts they are inflated
         * from differ.
         */
        void setData(RouteStepBean data){
            if(data != null){
                tvDescribe.setText(data.getDescribe());
                tvTime.setText(data.getTime());
                tvEntrance.setText(data.getEntrance());
                tvExit.setText(data.getExit());
            }
        }
    }
    class ViewHolder2 {
        TextView tvDescribe;
        TextView tvTime;
        TextView tvEntrance;
        TextView tvExit;

        ViewHolder2(View view){
            tvDescribe = (TextView)view.findViewById(R.id.tv_describe);
            tvTime = (TextView)view.findViewById(R.id.tv_time);
            tvEntrance = (TextView)view.findViewById(R.id.tv_entrance);
            tvExit = (TextView)view.findViewById(R.id.tv_exit);
        }
        void setData(RouteStepBean data){
            if(data != null){
                tvDescribe.setText(data.getDescribe());
                tvTime.setText(data.getTime());
                tvEntrance.setText(data.getEntrance());
                tvExit.setText(data.getExit());
            }
        }
    }
}
