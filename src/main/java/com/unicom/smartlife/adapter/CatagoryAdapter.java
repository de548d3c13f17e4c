/*
 * Shows category names, each paired with a fixed icon. The name at a position comes from the data
 * list, and the icon at the same position comes from the ids array. getView inflates a new row on
 * every call and does not reuse convertView.
 */
package com.unicom.smartlife.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.utils.Logger;

import java.util.ArrayList;

public class CatagoryAdapter extends BaseAdapter {

    /**
     * The inflater.
     */
    private LayoutInflater inflater;

    /**
     * The context.
     */
    private Context context;

    /**
     * The data.
     */
    private ArrayList<String> data;

    /**
     * The ids.
     */
    private int[] ids = new int[]{
            R.drawable.iconfont_gouwu, R.drawable.iconfont_qinzi, R.drawable.iconfont_liren,
            R.drawable.iconfont_jiehuun, R.drawable.iconfont_wodeaiche, R.drawable.iconfont_yundong,
            R.drawable.iconfont_shenghuo, R.drawable.iconfont_dianying};

    /**
     * Instantiates a new catagory adapter.
     *
     * @param context the context
     * @param data    the data
     */
    public CatagoryAdapter(Context context, ArrayList<String> data) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // Every call logs the list size, and the list view calls this often.
        Logger.i("size", "--------------" + data.size());
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        Logger.i("arg0", "--------------" + data.get(position));
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        Logger.i("arg0", "--------------" + position);
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is ignored. The SuppressLint
        // annotation silences the lint warning about this.
        View view = inflater.inflate(R.layout.catagory_item, null);

        ImageView img = (ImageView) view.findViewById(R.id.img);
        TextView tv = (TextView) view.findViewById(R.id.text);

        // ids has 8 entries, so a data list longer than 8 throws ArrayIndexOutOfBoundsException
        // when position 8 is bound.
        img.setImageResource(ids[position]);
        tv.setText(data.get(position));

        return view;
    }

}
