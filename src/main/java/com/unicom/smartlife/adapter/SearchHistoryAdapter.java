/*
 * Lists search history entries, each drawn as one of three rows: a shop row with a picture, a shop
 * row without one, or a plain history row. From a shop row the user can dial the shop or save it
 * as a favorite. getItemViewType picks the row kind from the entry's shop name and image. getView
 * inflates or reuses the matching layout and binds text, rating and click listeners, which call
 * toShopInfoTel or onClickSaveFavorite. Both actions send asynchronous requests through
 * AppApplication.dataProvider, and their callbacks open the dialer or show a toast.
 */
package com.unicom.smartlife.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.bean.SearchHistoryBean;
import com.unicom.smartlife.bean.ToShopInfoTelBean;
import com.unicom.smartlife.ui.LoginActivity;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxCallBack;

public class SearchHistoryAdapter extends BaseAdapter {

    /**
     * The list starts empty, so getCount returns 0 before setData is called. The placeholder
     * bitmap is decoded once here and shared by every picture row.
     */
    public SearchHistoryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
        finalBitmap = FinalBitmap.create(context);
        loadingBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_newsloading);
    }

    /**
     * A null argument is ignored and the previous list is kept. Otherwise the given list is held,
     * not copied, so the caller and this adapter share it.
     */
    public void setData(ArrayList<SearchHistoryBean> data) {
        if (data != null) {
            Logger.e("SearchHistoryAdapter", data.size() + "");
            this.data = data;
        }
    }

    public void removeAll() {
        if (data != null) {
            Logger.e("SearchHistoryAdapter", "" + data.size());
            // Removing a list's elements from itself empties it. Because setData keeps the
            // caller's list, that list is emptied too.
            data.removeAll(data);
        }

    }


    private ArrayList<SearchHistoryBean> data;
    private Context context;
    private LayoutInflater inflater;


    private AlertDialog dialog;
    /**
     * Used both as the image shown while a shop picture loads and as the image shown if loading
     * fails.
     */
    private Bitmap loadingBitmap;
    private FinalBitmap finalBitmap;

    /**
     * How many items are in the data set represented by this Adapter.
     *
     * @return Count of items.
     */
    @Override
    public int getCount() {
        // data is never null here, because the constructor creates it and setData ignores null.
        return data.size();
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
        return data.get(position);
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

        // Only the holder that matches this row's view type gets assigned; the other two stay
        // null.
        ViewHolder0 viewHolder = null;
        ViewHolder1 viewHolder1 = null;
        ViewHolder2 viewHolder2 = null;
        // A new row is inflated and bound in this branch, and a recycled row is bound in the else
        // branch below. Both branches must set the same fields, because any field left out keeps
        // the value from the row the view last showed.
        if (convertView == null) {
            switch (getItemViewType(position)) {
                case 2:
                    convertView = inflater.inflate(R.layout.item_shizheng, null);
                    viewHolder2 = new ViewHolder2(convertView);
                    convertView.setTag(viewHolder2);
                    // History rows are the ones with an empty shop name, so their title shows the
                    // entry's id.
                    viewHolder2.tv_title.setText(data.get(position).getId());
                    viewHolder2.iv_historyimg.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.item_searchresult, null);
                    viewHolder1 = new ViewHolder1(convertView);
                    convertView.setTag(viewHolder1);
                    viewHolder1.tv_title.setText(data.get(position).getShopName());
                    // The address and query count are wrapped in fixed text, giving "Address:"
                    // before the address and "queried N times" around the count.
                    viewHolder1.tv_context.setText("地址：" + data.get(position).getShopAddress());
                    viewHolder1.tv_querynum.setText("已查询" + data.get(position).getQueriesNum() + "次");

                    // The iv_hui icon is hidden on every shop row.
                    viewHolder1.iv_hui.setVisibility(View.GONE);
                    // Only the exact string "1" shows the badge, and null or any other value hides
                    // it. Putting the constant first keeps a null value from throwing.
                    if ("1".equals(data.get(position).getAuthentication())) {
                        viewHolder1.iv_vip.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder1.iv_vip.setVisibility(View.GONE);
                    }

                    // A score of 0 is shown as 3 stars, while any other score, such as 4, is shown
                    // as it is.
                    if (data.get(position).getScore() == 0) {
                        viewHolder1.ratingbar_sorce.setRating(3.0f);
                    } else {
                        viewHolder1.ratingbar_sorce.setRating(data.get(position).getScore());
                    }

                    // The listener captures the final position, so it has to be set again on each
                    // bind. The recycled branch does this; otherwise a reused row would act on the
                    // entry it first showed.
                    viewHolder1.iv_dial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The id is read from data when the click happens, so it reflects the
                            // list's content at that position at that moment.
                            toShopInfoTel(data.get(position).getId());

                        }
                    });
                    viewHolder1.iv_collection.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickSaveFavorite(position, v);
                        }
                    });

                    // Loads the entry's getSimg path appended to a fixed server prefix, using
                    // loadingBitmap as both the loading image and the error image. Note that this
                    // layout is chosen by getImage, not by getSimg.
                    finalBitmap.display(viewHolder1.iv_icon, "http://203.0.113.10:80/" + data.get(position).getSimg(), loadingBitmap, loadingBitmap);
                    break;
                case 0:
                    // Bound the same way as the picture row minus the icon, which this layout and
                    // ViewHolder0 do not have.
                    convertView = inflater.inflate(R.layout.item_searchresult_withoutpic, null);
                    viewHolder = new ViewHolder0(convertView);
                    convertView.setTag(viewHolder);
                    viewHolder.tv_title.setText(data.get(position).getShopName());
                    viewHolder.tv_context.setText("地址：" + data.get(position).getShopAddress());
                    viewHolder.tv_querynum.setText("已查询" + data.get(position).getQueriesNum() + "次");
                    viewHolder.iv_hui.setVisibility(View.GONE);
                    if ("1".equals(data.get(position).getAuthentication())) {
                        viewHolder.iv_vip.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.iv_vip.setVisibility(View.GONE);
                    }
                    if (data.get(position).getScore() == 0) {
                        viewHolder.ratingbar_sorce.setRating(3.0f);
                    } else {
                        viewHolder.ratingbar_sorce.setRating(data.get(position).getScore());
                    }

                    viewHolder.iv_dial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toShopInfoTel(data.get(position).getId());

                        }
                    });
                    viewHolder.iv_collection.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickSaveFavorite(position, v);
                        }
                    });
                    break;
            }
        } else {

            // Casting the tag relies on the list returning only views made for the same view type,
            // which getItemViewType and getViewTypeCount arrange.
            switch (getItemViewType(position)) {
                case 2:
                    viewHolder2 = (ViewHolder2) convertView.getTag();
                    viewHolder2.tv_title.setText(data.get(position).getId());
                    viewHolder2.iv_historyimg.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    viewHolder1 = (ViewHolder1) convertView.getTag();
                    viewHolder1.tv_title.setText(data.get(position).getShopName());
                    viewHolder1.tv_context.setText("地址：" + data.get(position).getShopAddress());
                    viewHolder1.tv_querynum.setText("已查询" + data.get(position).getQueriesNum() + "次");
                    viewHolder1.iv_hui.setVisibility(View.GONE);
                    if ("1".equals(data.get(position).getAuthentication())) {
                        viewHolder1.iv_vip.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder1.iv_vip.setVisibility(View.GONE);
                    }

                    if (data.get(position).getScore() == 0) {
                        viewHolder1.ratingbar_sorce.setRating(3.0f);
                    } else {
                        viewHolder1.ratingbar_sorce.setRating(data.get(position).getScore());
                    }
                    viewHolder1.iv_dial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toShopInfoTel(data.get(position).getId());

                        }
                    });
                    viewHolder1.iv_collection.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickSaveFavorite(position, v);
                        }
                    });
                    // The load is issued again on every bind so that a recycled image view shows
                    // this row's picture.
                    finalBitmap.display(viewHolder1.iv_icon, "http://203.0.113.10:80/" + data.get(position).getSimg(), loadingBitmap, loadingBitmap);
                    break;
                case 0:
                    viewHolder = (ViewHolder0) convertView.getTag();
                    viewHolder.tv_title.setText(data.get(position).getShopName());
                    viewHolder.tv_context.setText("地址：" + data.get(position).getShopAddress());
                    viewHolder.tv_querynum.setText("已查询" + data.get(position).getQueriesNum() + "次");
                    viewHolder.iv_hui.setVisibility(View.GONE);
                    if ("1".equals(data.get(position).getAuthentication())) {
                        viewHolder.iv_vip.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.iv_vip.setVisibility(View.GONE);
                    }
                    if (data.get(position).getScore() == 0) {
                        viewHolder.ratingbar_sorce.setRating(3.0f);
                    } else {
                        viewHolder.ratingbar_sorce.setRating(data.get(position).getScore());
                    }
                    viewHolder.iv_dial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toShopInfoTel(data.get(position).getId());

                        }
                    });
                    viewHolder.iv_collection.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickSaveFavorite(position, v);
                        }
                    });
                    break;
            }

        }

        return convertView;
    }

    private void onClickSaveFavorite(int position, View v) {
        // A null or empty member id counts as not logged in.
        String memberId = AppApplication.preferenceProvider.getId();

        if (StringUtil.isNullOrEmpty(memberId)) {
            Logger.i("SearchResultAdapter", "用户未登陆");
            // Without a member id, the login screen opens and no save request is sent.
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            // Every favorite saved from this adapter uses collect type "0", with the entry's id as
            // the shop id.
            String collectType = "0";
            String shopNewsId = data.get(position).getId();
            saveFavorite(memberId, collectType, shopNewsId);
        }
    }

    private void toShopInfoTel(final String id) {
        // An empty id is only logged, and no request is sent.
        if (StringUtil.isNullOrEmpty(id)) {
            Logger.i("SearchResultAdapter", "获取电话信息时商铺ID为空");
        } else {
            // The request runs asynchronously, so the dialer opens from onSuccess, possibly after
            // the list has changed.
            AppApplication.dataProvider.toShopInfoTel(id, new AjaxCallBack<Object>() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccess(Object o) {
                    try {
                        Logger.i("SearchResultAdapter", o.toString());
                        ResultBaseBean result = GsonUtil.getResult(o.toString());
                        // Only result code "00000" goes on to read the phone number. Any other
                        // code, or a response that GsonUtil cannot turn into a result, ends here
                        // with nothing shown.
                        if (result != null && "00000".equals(result.getCode())) {
                            Object data = result.getData();
                            // The untyped data object is written back to JSON and parsed again to
                            // get a typed ToShopInfoTelBean.
                            ToShopInfoTelBean bean = (ToShopInfoTelBean) GsonUtil.getObject(GsonUtil.getJson(data).toString(), ToShopInfoTelBean.class);
                            // ACTION_DIAL puts the number into the dialer without placing the
                            // call, and a null number skips the dialer entirely.
                            if (bean.getTel() != null) {
                                String tel = bean.getTel();
                                Logger.i("SearchResultAdapter", tel);
                                Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                                context.startActivity(intentPhone);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while parsing or starting the dialer, such as a null bean,
                        // ends here and is only printed.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable throwable, int i, String s) {


                    // A failed request gets no handling beyond the base callback, so the user is
                    // shown nothing.
                    super.onFailure(throwable, i, s);
                }
            });
        }

    }

    private void saveFavorite(String memberId, String collectType, String shopNewsId) {
        // Each argument is checked in turn, and only the first empty one is logged. No request is
        // sent in any of these cases.
        if (StringUtil.isNullOrEmpty(memberId)) {
            Logger.i("SearchResultAdapter", "收藏时用户ID为空");
        } else if (StringUtil.isNullOrEmpty(collectType)) {
            Logger.i("SearchResultAdapter", "收藏时收藏类型为空");
        } else if (StringUtil.isNullOrEmpty(shopNewsId)) {
            Logger.i("SearchResultAdapter", "收藏时商铺ID为空");
        } else {
            // Sends the save request asynchronously, and the outcome arrives in onSuccess or
            // onFailure.
            AppApplication.dataProvider.saveFavorite(memberId, collectType, shopNewsId, new AjaxCallBack<Object>() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccess(Object o) {
                    try {
                        ResultBaseBean result = GsonUtil.getResult(o.toString());
                        // Code "00000" shows a "saved" toast, and "03004" shows a toast saying the
                        // shop is already saved and cannot be saved again. Other codes show
                        // nothing.
                        if (result != null && "00000".equals(result.getCode())) {
                            Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
                        } else if (result != null && "03004".equals(result.getCode())) {
                            Toast.makeText(context, "已收藏，不能重复收藏", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable throwable, int i, String s) {
                    super.onFailure(throwable, i, s);
                }
            });

        }
    }


    @Override
    public int getItemViewType(int position) {
        // Returns -1 when data is null or the position is past the end. No case in getView matches
        // -1, so convertView is returned as it was passed in.
        int i = -1;
        if (data != null&& position < data.size()) {

            String img = data.get(position).getImage();
            String name = data.get(position).getShopName();
            // An empty shop name gives a history row (2) whatever the image is. With a name
            // present, an empty image gives the row without a picture (0), and any image gives the
            // picture row (1). For example, name "A" with image "" gives 0.
            if (StringUtil.isNullOrEmpty(name)) {
                i = 2;
            } else if (StringUtil.isNullOrEmpty(img)) {
                i = 0;
            } else {
                i = 1;
            }

        }
        return i;
    }

    @Override
    public int getViewTypeCount() {

        // Must cover the ids 0, 1 and 2 that getItemViewType returns for entries in range.
        return 3;
    }

    /**
     * Holder for the plain history row, which shows only a title and the history icon.
     */
    class ViewHolder2 {

        public ViewHolder2(View view) {
            tv_title = (TextView) view.findViewById(R.id.tv_name);
            iv_historyimg = (ImageView) view.findViewById(R.id.iv_historyimg);


        }

        TextView tv_title;

        ImageView iv_historyimg;
    }


    /**
     * Holder for the shop row with a picture; ViewHolder0 below has the same fields except
     * iv_icon.
     */
    class ViewHolder1 {

        public ViewHolder1(View view) {
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_context = (TextView) view.findViewById(R.id.tv_context);
            iv_dial = (ImageView) view.findViewById(R.id.iv_dial);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            iv_collection = (ImageView) view.findViewById(R.id.iv_collection);
            tv_querynum = (TextView) view.findViewById(R.id.tv_querynum);
            iv_vip = (ImageView) view.findViewById(R.id.iv_vip);

            iv_hui = (ImageView) view.findViewById(R.id.iv_hui);
            ratingbar_sorce = (RatingBar) view.findViewById(R.id.ratingbar_sorce);
        }

        TextView tv_title;
        TextView tv_context;
        ImageView iv_dial;
        ImageView iv_icon;
        ImageView iv_collection;
        TextView tv_querynum;
        ImageView iv_vip;
        ImageView iv_hui;
        RatingBar ratingbar_sorce;

    }

    class ViewHolder0 {

        public ViewHolder0(View view) {
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_context = (TextView) view.findViewById(R.id.tv_context);
            iv_dial = (ImageView) view.findViewById(R.id.iv_dial);
            iv_collection = (ImageView) view.findViewById(R.id.iv_collection);
            tv_querynum = (TextView) view.findViewById(R.id.tv_querynum);
            iv_vip = (ImageView) view.findViewById(R.id.iv_vip);
            iv_hui = (ImageView) view.findViewById(R.id.iv_hui);
            ratingbar_sorce = (RatingBar) view.findViewById(R.id.ratingbar_sorce);
        }

        TextView tv_title;
        TextView tv_context;
        ImageView iv_dial;
        ImageView iv_collection;
        TextView tv_querynum;
        ImageView iv_vip;
        ImageView iv_hui;
        RatingBar ratingbar_sorce;

    }


}
