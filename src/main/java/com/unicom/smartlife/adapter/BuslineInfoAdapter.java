/*
 * Lists the bus stations of a line from a Baidu map search result as a vertical route. Each row
 * shows a 1-based station number, the station name, and connector lines above and below. The first
 * and last rows hide their outer connector and get 10 pixels of extra padding on that side.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.busline.BusLineResult;
import com.unicom.smartlife.R;

import java.util.ArrayList;
import java.util.List;

public class BuslineInfoAdapter extends BaseAdapter {

    /**
     * The context.
     */
    private Context context;

    /**
     * The layout inflater.
     */
    private LayoutInflater layoutInflater;

    /**
     * The Constant TAG.
     */
    private final String TAG = "BuslineInfoAdapter";

    /**
     * The data.
     */
    private List<BusLineResult.BusStation> data;

    /**
     * Instantiates a new busline info adapter.
     *
     * @param context the context
     */
    public BuslineInfoAdapter(Context context) {
        // The list starts empty, so getCount is 0 until setData gives it a non-null list.
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        data = new ArrayList<BusLineResult.BusStation>();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_busline_info, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // This bean is read only for its title.
        BusLineResult.BusStation busStation = data.get(position);

        // 上位线
        int padding_top_px = 0;
        // For example, with 5 stations, row 0 hides its top line and row 4 hides its bottom line.
        // A single station hides both lines and is padded on both sides. The padding values are
        // raw pixels.
        if (position == 0) {
            viewHolder.v_index_line_top.setVisibility(View.INVISIBLE);
            padding_top_px = 10;
        } else {
            viewHolder.v_index_line_top.setVisibility(View.VISIBLE);
            padding_top_px = 0;
        }
        // 下位线
        int padding_bottom_px = 0;
        if (position == getCount() - 1) {
            viewHolder.v_index_line_bottom.setVisibility(View.INVISIBLE);
            padding_bottom_px = 10;
        } else {
            viewHolder.v_index_line_bottom.setVisibility(View.VISIBLE);
            padding_bottom_px = 0;
        }
        // Padding is set on every bind, because a recycled row may have been an end row before.
        convertView.setPadding(0, padding_top_px, 0, padding_bottom_px);

        // 站点序号
        viewHolder.tv_station_index.setText((position + 1) + "");
        // 站点名称
        viewHolder.tv_station_name.setText(busStation.getTitle());

        return convertView;
    }

    /**
     * Sets the data.
     *
     * @param station the new data
     */
    public void setData(List<BusLineResult.BusStation> station) {
        // Null input keeps the current stations. Otherwise the list is used by reference, and the
        // list view is not notified.
        if (station != null) {
            this.data = station;
        }
    }

    /**
     * The Class ViewHolder.
     */
    class ViewHolder {

        /**
         * The v_index_line_top.
         */
        View v_index_line_top;

        /**
         * The v_index_line_bottom.
         */
        View v_index_line_bottom;

        /**
         * The tv_station_index.
         */
        TextView tv_station_index;

        /**
         * The tv_station_name.
         */
        TextView tv_station_name;

        /**
         * Instantiates a new view holder.
         *
         * @param view the view
         */
        ViewHolder(View view) {
            // The connector lines are plain Views, so they are not cast.
            v_index_line_top = view.findViewById(R.id.v_index_line_top);
            v_index_line_bottom = view.findViewById(R.id.v_index_line_bottom);
            tv_station_index = (TextView) view.findViewById(R.id.tv_station_index);
            tv_station_name = (TextView) view.findViewById(R.id.tv_station_name);
        }
    }
}
