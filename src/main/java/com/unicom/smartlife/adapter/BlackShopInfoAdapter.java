/*
 * Lists SearchResultBean shop results in two row layouts. Rows whose getImage is empty use a
 * text-only layout, and the others use a layout with an icon. getItemViewType picks the layout for
 * a position. getView either inflates that layout with a new holder or reuses the row's stored
 * holder, then fills in the shop name, address, query count and rating. Icon rows also load an
 * image through FinalBitmap from the path given by getSimg. The choice of layout depends on
 * getImage, while the image shown comes from getSimg.
 */
package com.unicom.smartlife.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.SearchResultBean;
import com.unicom.smartlife.utils.StringUtil;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class BlackShopInfoAdapter extends BaseAdapter {

    /**
     * The dialog.
     */
    private AlertDialog dialog;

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
    private ArrayList<SearchResultBean> data;

    /**
     * The fb.
     */
    private FinalBitmap fb;

    /**
     * The loading bitmap.
     */
    private Bitmap loadingBitmap;

    /**
     * Instantiates a new black shop info adapter.
     *
     * @param context the context
     */
    public BlackShopInfoAdapter(Context context) {
        // The list starts empty, so getCount is 0 until setData gives it a non-null list.
        this.context = context;
        li = LayoutInflater.from(context);
        data = new ArrayList<SearchResultBean>();
        fb = FinalBitmap.create(context);
        // This one decoded bitmap serves as both the loading placeholder and the failure image for
        // every icon.
        loadingBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_newsloading);
    }

    /**
     * Sets the data.
     *
     * @param data the new data
     */
    public void setData(ArrayList<SearchResultBean> data) {
        // Null input keeps the current list. Otherwise the caller's list is used by reference, and
        // the list view is not notified.
        if (data != null) {
            this.data = data;
        }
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

        // A fresh row gets the layout and holder that match its view type. Its fields are then
        // filled the same way as in the reuse branch below.
        if (convertView == null) {

            switch (getItemViewType(position)) {
                case 0:
                    convertView = li.inflate(R.layout.item_black_shopinfo, null);
                    ViewHolder0 holder0 = new ViewHolder0(convertView);
                    convertView.setTag(holder0);

                    holder0.tv_title.setText(data.get(position).getShopName());
                    holder0.tv_context.setText("地址：" + data.get(position).getShopAddress());
                    holder0.tv_querynum.setText("已查询" + data.get(position).getQueriesNum() + "次");
                    // getScore is applied directly as the RatingBar value.
                    holder0.ratingbar_sorce.setRating(data.get(position).getScore());
                    break;
                case 1:
                    convertView = li.inflate(R.layout.item_black_shopinfo_with_icon, null);
                    ViewHolder1 holder1 = new ViewHolder1(convertView);
                    convertView.setTag(holder1);

                    holder1.tv_title.setText(data.get(position).getShopName());
                    holder1.tv_context.setText("地址：" + data.get(position).getShopAddress());
                    holder1.tv_querynum.setText("已查询" + data.get(position).getQueriesNum() + "次");
                    holder1.ratingbar_sorce.setRating(data.get(position).getScore());

                    // getSimg is appended to a fixed host prefix to form the image URL.
                    fb.display(holder1.iv_icon, "http://203.0.113.10:80/" + data.get(position).getSimg(), loadingBitmap, loadingBitmap);
                    break;
            }
        } else {
            // The cast to a holder is sound only because the list reuses a row solely for a
            // position with the same view type.
            switch (getItemViewType(position)) {
                case 0:
                    ViewHolder0 holder0 = (ViewHolder0) convertView.getTag();
                    holder0.tv_title.setText(data.get(position).getShopName());
                    holder0.tv_context.setText("地址：" + data.get(position).getShopAddress());
                    holder0.tv_querynum.setText("已查询" + data.get(position).getQueriesNum() + "次");
                    holder0.ratingbar_sorce.setRating(data.get(position).getScore());
                    break;
                case 1:
                    ViewHolder1 holder1 = (ViewHolder1) convertView.getTag();
                    holder1.tv_title.setText(data.get(position).getShopName());
                    holder1.tv_context.setText("地址：" + data.get(position).getShopAddress());
                    holder1.tv_querynum.setText("已查询" + data.get(position).getQueriesNum() + "次");
                    holder1.ratingbar_sorce.setRating(data.get(position).getScore());

                    fb.display(holder1.iv_icon, "http://203.0.113.10:80/" + data.get(position).getSimg(), loadingBitmap, loadingBitmap);
                    break;
            }
        }


        return convertView;
    }

    @Override
    public int getItemViewType(int position) {

        // An out-of-range position, or a null list, yields -1. That value is the framework's
        // "ignore" view type, and rows of that type are not recycled.
        if (data != null && position < data.size()) {
            String img = data.get(position).getImage();
            // For example, an empty or null image gives type 0, the text-only layout, and "a.png"
            // gives type 1, the icon layout.
            return StringUtil.isNullOrEmpty(img) ? 0 : 1;
        }

        return -1;
    }

    @Override
    public int getViewTypeCount() {
        // The count has to be larger than the highest type returned. The value 3 covers types 0
        // and 1.
        return 3;
    }

    /**
     * The Class ViewHolder1.
     */
    class ViewHolder1 {

        /**
         * The tv_context.
         */
        TextView tv_title, tv_context, tv_querynum;

        /**
         * The iv_icon.
         */
        ImageView iv_icon;

        /**
         * The ratingbar_sorce.
         */
        RatingBar ratingbar_sorce;

        /**
         * Instantiates a new view holder1.
         *
         * @param v the v
         */
        public ViewHolder1(View v) {
            // Each icon row looks up these views once, including the image view that FinalBitmap
            // fills.
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            tv_context = (TextView) v.findViewById(R.id.tv_context);
            iv_icon = (ImageView) v.findViewById(R.id.iv_icon);
            tv_querynum = (TextView) v.findViewById(R.id.tv_querynum);
            ratingbar_sorce = (RatingBar) v.findViewById(R.id.ratingbar_sorce);

        }
    }

    /**
     * The Class ViewHolder0.
     */
    class ViewHolder0 {

        /**
         * The tv_title.
         */
        TextView tv_title, tv_context, tv_querynum;


        /**
         * The ratingbar_sorce.
         */
        RatingBar ratingbar_sorce;

        /**
         * Instantiates a new view holder0.
         *
         * @param v the v
         */
        public ViewHolder0(View v) {
            // The text-only holder has the same fields but no icon view.
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            tv_context = (TextView) v.findViewById(R.id.tv_context);
            tv_querynum = (TextView) v.findViewById(R.id.tv_querynum);
            ratingbar_sorce = (RatingBar) v.findViewById(R.id.ratingbar_sorce);

        }
    }
}
