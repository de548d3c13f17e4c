/*
 * Lists DetailDulesCarBean items by licence number, each row carrying a text button whose label
 * and click action depend on the item's status. The host passes data through setData and a deal114
 * callback through setImplements. Clicks do no work inside the adapter: they forward the licence
 * number to regist114 when status is 0 and to cancel114 otherwise. Rows are recycled through a
 * ViewHolder stored as the view's tag.
 */
package com.unicom.smartlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.DetailDulesCarBean;

import java.util.ArrayList;

/**
 * 车辆列表Adapter
 */
public class MoveCarListAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater li;

    private ArrayList<DetailDulesCarBean> data;

    /**
     * Receives the button clicks; setImplements must be called before any row is clicked, since
     * onClick calls this field directly.
     */
    private deal114 deal;
    
    public MoveCarListAdapter(Context context){
    	super();
    	this.context = context;
    	this.li = LayoutInflater.from(context);
    	data = new ArrayList<DetailDulesCarBean>();
    }
    
    public void setData(ArrayList<DetailDulesCarBean> data){
    	// A null argument is ignored and the previous list kept; a non-null list is stored by
    	// reference, not copied.
    	if(null != data)
    		this.data = data;
    }
    
    public void setImplements(deal114 deal){
    	this.deal = deal;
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
		
		ViewHolder holder = null;
		
		if(null == convertView){
			 holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_movecarlist, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_registed114 = (TextView) convertView.findViewById(R.id.tv_registed114);
			
			
			convertView.setTag(holder);
					
		}else{
			holder = (ViewHolder) convertView.getTag();			
		}
		
		final DetailDulesCarBean temp = data.get(position);
		holder.tv_name.setText(temp.getCar_license_no());
		
		// Status 0 labels the button 注册 (register); every other status value labels it 注销.
		if(temp.getStatus() == 0){
			holder.tv_registed114.setText("注册");
		}else{
			holder.tv_registed114.setText("注销");
		}
		
		
		// A new listener replaces the old one on each bind, so a recycled row acts on its current
		// item. The final temp is captured, and its status is read again at click time to choose
		// between regist114 and cancel114.
		holder.tv_registed114.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(temp.getStatus() == 0){
					
					deal.regist114(temp.getCar_license_no());
				}else{

					deal.cancel114(temp.getCar_license_no());
				}
			}
		});
		

		return convertView;
	}

	class ViewHolder{
		
		TextView tv_name;
		TextView tv_registed114;
		
	}
	
	public interface deal114{
		
		public void regist114(String carLicense);
		public void cancel114(String carLicense);
	}
	
}
