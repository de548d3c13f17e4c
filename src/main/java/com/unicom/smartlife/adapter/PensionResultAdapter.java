package com.unicom.smartlife.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.PensionResultBean;
import com.unicom.smartlife.ui.life.endowment.PensionResultDetailActivity;
import com.unicom.smartlife.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists pension service requests. Each row shows the service date, the processing status and the
 * service type, and a tap opens the detail screen for that row.
 */
public class PensionResultAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<PensionResultBean> list;

    /**
     * Starts with an empty list, so getCount returns 0 until setData is called.
     */
    public PensionResultAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<PensionResultBean>();
    }

    /**
     * @param list 设置list集合数据
     */
    public void setData(List list) {
        // Stores the caller's list itself, not a copy. Later changes to that list show up after
        // notifyDataSetChanged.
        this.list = list;
    }

    public PensionResultBean getPension(int position) {
        return list.get(position);
    }


    /**
     * How many items are in the data set represented by this Adapter.
     *
     * @return Count of items.
     */
    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Get the data item associated with the specified position in the data set.
     *
     * @param position Position of the item whose data we want within the adapter's
     *                 data set.
     * @return The data at the specified position.
     */
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set whose row id we want.
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Get a View that displays the data at the specified position in the data set. You can either
     * create a View manually or inflate it from an XML layout file. When the View is inflated, the
     * parent View (GridView, ListView...) will apply layout parameters using the layout
     * parameters of the ViewGroup.LayoutParams interface properties.
     *
     * @param position    The position of the item within the adapter's data set of the item whose view
     *                    we want.
     * @param convertView The old view to reuse, if possible. Note: You should check that this view
     *                    is non-null and of an appropriate type before using. If it is not possible to convert
     *                    this view to display the correct data, this method can create a new view.Heterogeneous lists can specify their number of view types, so that this View is
     *                    always of the right type The attached layout parameters should be the same as the passed in layout parameters
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A view is inflated only when the list has none to recycle. The holder tagged on it saves
        // the findViewById lookups when the view is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pension_result, null);

            viewHolder = new ViewHolder();
            viewHolder.tv_order_time = (TextView) convertView.findViewById(R.id.tv_order_time);
            viewHolder.tv_order_status = (TextView) convertView.findViewById(R.id.tv_order_status);
            viewHolder.tv_service_type = (TextView) convertView.findViewById(R.id.tv_service_type);
            viewHolder.ll_pension_result = (LinearLayout) convertView.findViewById(R.id.ll_pension_result);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_order_time.setText(DateUtil.formatTime(list.get(position).getServiceDate()));
        // Deal flags "0", "1" and "2" mean not accepted, in progress and accepted. Only these
        // three values set the status text.
        if (list.get(position).getDealFlag().equals("0")) {
            viewHolder.tv_order_status.setText("未受理");
        } else if (list.get(position).getDealFlag().equals("1")) {
            viewHolder.tv_order_status.setText("受理中");
        } else if (list.get(position).getDealFlag().equals("2")) {
            viewHolder.tv_order_status.setText("已受理");
        }


        viewHolder.tv_service_type.setText(list.get(position).getServiceType());
        // The listener is set on every bind, not just on inflate, so a recycled row opens the item
        // now at this position.
        viewHolder.ll_pension_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This starts from the adapter's context without a new-task flag, so that context
                // should be an Activity.
                Intent intent = new Intent(context, PensionResultDetailActivity.class);
                // The detail screen has to read the bean back under the extra key "PensionDetail".
                intent.putExtra("PensionDetail",getPension(position));
                context.startActivity(intent);
            }
        });


        return convertView;
    }

    class ViewHolder {
        TextView tv_order_time;
        TextView tv_order_status;
        TextView tv_service_type;
        LinearLayout ll_pension_result;

    }
}
