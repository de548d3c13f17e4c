/*
 * Binds a list of AppInfoBean entries to list rows that each show a title, an icon and an extra
 * marker image. Title and icon come from a string or URL when one is present, and otherwise from a
 * resource id. The marker is visible only when the entry's id appears in the ids list. The
 * constructor or the setters supply both lists, and the setters only swap references without
 * notifying the list view.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.AppInfoBean;
import com.unicom.smartlife.utils.ImageDownloader;
import com.unicom.smartlife.utils.StringUtil;

import java.util.List;

public class AllAppsAdapter extends BaseAdapter {

    /**
     * The context.
     */
    Context context;

    /**
     * The data.
     */
    List<AppInfoBean> data;

    /**
     * The ids.
     */
    List<String> ids;

    /**
     * Instantiates a new all apps adapter.
     *
     * @param context the context
     * @param data    the data
     * @param ids     the ids
     */
    public AllAppsAdapter(Context context, List<AppInfoBean> data, List<String> ids) {
        // Neither list is checked for null here or in the setters, and getCount and getView call
        // methods on both directly.
        this.context = context;
        this.data = data;
        this.ids = ids;
    }

    /**
     * Set data.
     *
     * @param data the data
     */
    public void setData(List<AppInfoBean> data) {
        this.data = data;
    }

    /**
     * Set ids.
     *
     * @param ids the ids
     */
    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AppInfoBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_app_list, null);
            viewHolder = new ViewHolder(convertView);
            // The holder is kept as the view's tag so that a recycled row can reach its child
            // views without another findViewById.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AppInfoBean tempBean = data.get(position);

        // A null entry leaves the row's views as they were and returns the row unchanged.
        if (tempBean != null) {
            // The string title wins over the resource id, and a resource id of 0 means there is
            // none.
            if (!StringUtil.isNullOrEmpty(tempBean.getTitle())) {
                viewHolder.title.setText(tempBean.getTitle());
            } else if (tempBean.getTitleResId() != 0) {
                viewHolder.title.setText(tempBean.getTitleResId());
            }
            if (!StringUtil.isNullOrEmpty(tempBean.getIconUrl())) {
                // A new ImageDownloader is created on each bind that has an icon URL.
                ImageDownloader imageDownloader = new ImageDownloader(context);
                imageDownloader.download(tempBean.getIconUrl(), viewHolder.icon,
                        ImageDownloader.DefaultImageType.LISTITEM);
            } else if (tempBean.getIconResId() != 0) {
                viewHolder.icon.setImageResource(tempBean.getIconResId());
            }

            // The marker is reset to hidden first, because a recycled row may still show it from
            // an earlier entry.
            viewHolder.show.setVisibility(View.INVISIBLE);
            // This is a linear scan that compares each id with equals. For example, with ids
            // ["a","b"] and entry id "b", index 0 misses and index 1 matches, so the marker shows
            // and the method returns early.
            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i).equals(tempBean.getId())) {
                    viewHolder.show.setVisibility(View.VISIBLE);
                    return convertView;
                }
                viewHolder.show.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    /**
     * The Class ViewHolder.
     */
    class ViewHolder {

        /**
         * The icon.
         */
        ImageView icon;

        /**
         * The title.
         */
        TextView title;

        /**
         * The show.
         */
        ImageView show;

        /**
         * Instantiates a new view holder.
         *
         * @param view the view
         */
        public ViewHolder(View view) {
            // The three child views are looked up once per inflated row.
            icon = (ImageView) view.findViewById(R.id.img_app_list);
            title = (TextView) view.findViewById(R.id.txt_app_list);
            show = (ImageView) view.findViewById(R.id.img_app_show);
        }
    }

}
