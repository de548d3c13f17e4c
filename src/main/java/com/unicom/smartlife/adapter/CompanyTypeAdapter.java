/*
 * Supplies a single-text-row list of company types, starting from five built-in labels that
 * setData can replace with a caller's array.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.unicom.smartlife.R;

public class CompanyTypeAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private String[] typeArray;

    public CompanyTypeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.typeArray = new String[] {"有限公司", "个体经营", "集团公司", "中外合资", "外商独资" };
    }

    public void setData(String[] typeArrays) {
        // A null argument keeps the current labels. A non-null array is stored by reference and no
        // redraw is requested here, so the caller must call notifyDataSetChanged.
        if (typeArrays != null) {
            this.typeArray = typeArrays;
        }
    }
    @Override
    public int getCount() {
        return typeArray.length;
    }

    @Override
    public String getItem(int position) {
        return typeArray[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_company_type,null);
            tv = (TextView)convertView.findViewById(R.id.tv_item_company_type);
            // The TextView itself is the tag, so a recycled row skips the findViewById lookup.
            convertView.setTag(tv);
        }else{
        	tv =(TextView)convertView.getTag();
        }
        tv.setText(typeArray[position]);
        return convertView;
    }
}
