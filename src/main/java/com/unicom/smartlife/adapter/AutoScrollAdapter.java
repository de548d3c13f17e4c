/*
 * Shows news titles in pages of three for a scrolling view. setData splits a flat list into
 * groups, and getView fills up to three TextViews per page. Each filled TextView carries its
 * NewsBean2 as its tag. onClick reads that tag to build the extras for NewsDetailActivity.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.NewsBean2;
import com.unicom.smartlife.ui.citylist.sub.NewsDetailActivity;
import com.unicom.smartlife.utils.Logger;

import java.util.ArrayList;

public class AutoScrollAdapter extends BaseAdapter implements View.OnClickListener {

	/** The li. */
	LayoutInflater li;
	
	/** The data. */
	ArrayList<ArrayList<NewsBean2>> data = new ArrayList<ArrayList<NewsBean2>>();
	
	/** The context. */
	private Context context;
	
	/**
	 * Instantiates a new auto scroll adapter.
	 *
	 * @param context the context
	 */
	public AutoScrollAdapter(Context context){
		// The inflater is built once and reused for every new page view.
		li = LayoutInflater.from(context);
		this.context = context;
	}
	
	/**
	 * Sets the data, grouped into pages of three items.
	 *
	 * @param data the new data
	 */
	public void setData(ArrayList<NewsBean2> data){
		// Regrouping starts from an empty list, and null input leaves it empty. For example, 7
		// items give groups of items 0–2, 3–5 and 6, so getCount returns 3. The list view is not
		// notified here.
		this.data.clear();
		if(data!=null){
			for(int i = 0;i<data.size();i+=3){
				ArrayList<NewsBean2> group = new ArrayList<NewsBean2>();
				for(int j =0;j<3;j++){
					if(i+j<data.size()){
						group.add(data.get(i+j));
					}
				}
				this.data.add(group);
			}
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
		Holder holder;
		if(convertView == null){
			holder = new Holder();
			convertView = li.inflate(R.layout.linearlayout_auto_scroll, null);
			holder.tv_new0 = (TextView) convertView.findViewById(R.id.tv_news0);
			holder.tv_new1 = (TextView) convertView.findViewById(R.id.tv_news1);
			holder.tv_new2 = (TextView) convertView.findViewById(R.id.tv_news2);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		// A group holds 1 to 3 beans. Each unused slot has its text cleared, its listener removed
		// and is disabled, so a recycled page does not keep an earlier title clickable.
		int size = data.get(position).size();
		if(size>0){
			holder.tv_new0.setText(data.get(position).get(0).getTitle());
			holder.tv_new0.setTag(data.get(position).get(0));
			holder.tv_new0.setOnClickListener(this);
			holder.tv_new0.setEnabled(true);
		}else{
			holder.tv_new0.setText("");
			holder.tv_new0.setOnClickListener(null);
			holder.tv_new0.setEnabled(false);
		}
		
		if(size>1){
			holder.tv_new1.setText(data.get(position).get(1).getTitle());
			holder.tv_new1.setTag(data.get(position).get(1));
			holder.tv_new1.setOnClickListener(this);
			holder.tv_new1.setEnabled(true);
		}else{
			holder.tv_new1.setText("");
			holder.tv_new1.setOnClickListener(null);
			holder.tv_new1.setEnabled(false);
		}
		
		if(size>2){
			holder.tv_new2.setText(data.get(position).get(2).getTitle());
			holder.tv_new2.setTag(data.get(position).get(2));
			holder.tv_new2.setOnClickListener(this);
			holder.tv_new2.setEnabled(true);
		}else{
			holder.tv_new2.setText("");
			holder.tv_new2.setOnClickListener(null);
			holder.tv_new2.setEnabled(false);
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, NewsDetailActivity.class);
		NewsBean2 bean = (NewsBean2)v.getTag();
		if(bean!=null){
			// The path part is the text of getYtime before its first space, with every '-'
			// replaced by '/'. The extra "path" becomes that text plus "/", the news id and
			// ".html".
			String url = bean.getYtime().split(" ")[0].replace("-", "/");
			Logger.i("AutoScrollLinearLayout", "-----x城市头条------http://203.0.113.10:80/mobile/news/"+url+bean.getId()+".html");
			intent.putExtra("title", "资讯详情");
			intent.putExtra("path", url+"/"+bean.getId()+".html");
			intent.putExtra("newsId", bean.getId());
			intent.putExtra("imgUrl", bean.getViewimgs());
			context.startActivity(intent);
		}else{
			// A view without a bean tag makes the adapter ask its list to rebind all pages.
			this.notifyDataSetChanged();
		}
	}
	
	/**
	 * The Class Holder.
	 */
	class Holder{
		/**
		 * These are the three title slots of one page, in order.
		 */
		TextView tv_new0,tv_new1,tv_new2;
	}
}
