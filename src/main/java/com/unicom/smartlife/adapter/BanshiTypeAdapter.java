package com.unicom.smartlife.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.BanshiTypeBean;
import com.unicom.smartlife.utils.ImageUtil;
import com.unicom.smartlife.utils.Logger;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * Grid of service types in NUM_CULOMES columns. Icons are loaded through FinalBitmap from a URL
 * built from banshiType and the item id.
 */
public class BanshiTypeAdapter extends BaseAdapter {

    /**
     * The context.
     */
    private Context context;

    /**
     * The li.
     */
    private LayoutInflater li;

    /**
     * The data.
     */
    private ArrayList<BanshiTypeBean> data;

    /**
     * The fb.
     */
    private FinalBitmap fb;

    /**
     * The loading bitmap.
     */
    private Bitmap loadingBitmap;

    /**
     * The laodfail bitmap.
     */
    private Bitmap laodfailBitmap;

    /**
     * 展示的列数
     */
    private static final int NUM_CULOMES = 3;

    /**
     * The empty num.
     */
    private int emptyNum = 0;

    /**
     * The item height.
     */
    private int itemHeight = 0;

    /**
     * The banshi type.
     */
    private String banshiType;

    /**
     * Instantiates a new banshi type adapter.
     *
     * @param context    the context
     * @param banshiType the banshi type
     */
    public BanshiTypeAdapter(Context context, String banshiType) {
        this.context = context;
        li = LayoutInflater.from(context);
        data = new ArrayList<BanshiTypeBean>();
        fb = FinalBitmap.create(context);
        loadingBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_newsloading);
        // The same drawable is used as both the loading and the failure placeholder.
        laodfailBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_newsloading);
        this.banshiType = banshiType;
    }

    /**
     * Sets the data, padding it with empty items to fill the last row.
     *
     * @param data the new data
     */
    public void setData(ArrayList<BanshiTypeBean> data) {
        // Null keeps the current data. Otherwise blank items with empty id and name are appended
        // to the caller's own list until the last row is full. For example, 7 items get 2 blanks
        // and become 9. emptyNum is reset for each new list and counts only its blanks.
        if (data != null) {
            emptyNum = 0;
            if (data.size() % NUM_CULOMES == 0) {
                this.data = data;
            } else {
                int emptys = NUM_CULOMES - (data.size() % NUM_CULOMES);
                BanshiTypeBean empty;
                for (int i = 0; i < emptys; i++) {
                    empty = new BanshiTypeBean();
                    empty.setId("");
                    empty.setServName("");
                    data.add(empty);
                    emptyNum++;
                    this.data = data;
                }
            }
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public BanshiTypeBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = li.inflate(R.layout.item_banshi_grivd, null);
            holder.tv_banshi_type = (TextView) convertView.findViewById(R.id.tv_banshi_type);
            holder.v_divided = (View) convertView.findViewById(R.id.v_divided);
            holder.ll_item_grida_banshi = (LinearLayout) convertView.findViewById(R.id.item_grida_banshi);
            holder.iv_banshi_type = (ImageView) convertView.findViewById(R.id.iv_banshi_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Blank padding cells get no text and a white image, and no image request is made for
        // them.
        if (isEmptyData(position)) {
            holder.tv_banshi_type.setText("");
            holder.iv_banshi_type.setImageResource(R.color.white);
        } else {
            holder.tv_banshi_type.setText(data.get(position).getServName());
            String temp1 = data.get(position).getId();
            if (fb != null && temp1 != null) {
                fb.display(holder.iv_banshi_type, "http://203.0.113.10:80/res/images/guide/" + banshiType + "/" + temp1 + ".png", loadingBitmap,
                        laodfailBitmap);
                Logger.e("loadImage", "http://203.0.113.10:80/res/images/guide/" + banshiType + "/" + temp1 + ".png");
            }

            itemHeight = parent.getHeight();
        }

        return convertView;
    }

    /**
     * Checks if is empty data.
     *
     * @param position the position
     * @return true, if is empty data
     */
    public boolean isEmptyData(int position) {
        // The padding always sits at the tail, so every position after the last real item is
        // blank. For example, 9 items with emptyNum 2 give pos 6, so positions 7 and 8 are blank.
        int pos = data.size() - emptyNum - 1;
        return position > pos;
    }

    /**
     * Gets the grid height.
     *
     * @return the grid height
     */
    public int getGridHeight() {
        // Integer division gives one row per three items, each 50dp high. For example, 9 items
        // give 3 rows, which is 150dp converted to pixels. The padding from setData keeps the size
        // a multiple of three.
        int height = data.size() / NUM_CULOMES * ImageUtil.dip2px(context, 50.0F);
        Logger.e("gridviewHeight", height + "~~~" + data.size() + "~~~" + ImageUtil.dip2px(context, 50.0F));
        return height;
    }

    /**
     * The Class ViewHolder.
     */
    class ViewHolder {

        /**
         * The iv_banshi_type.
         */
        ImageView iv_banshi_type;

        /**
         * The ll_item_grida_banshi.
         */
        LinearLayout ll_item_grida_banshi;

        /**
         * The tv_banshi_type.
         */
        TextView tv_banshi_type;

        /**
         * The v_divided.
         */
        View v_divided;
    }

}
