/*
 * Contract for a module card: it supplies a title, icon, optional more-link and content view, can
 * toggle folding and show-all, and accepts refreshed data.
 */
package com.unicom.smartlife.ui.citylist;

import android.view.View;

import com.unicom.smartlife.bean.BaseBean;

import java.util.ArrayList;

public interface ModuleInterface {    
	public void toggleFolder() ;  
	public boolean showButtonAll(); 
	public String initTitle();  
	public int initIcon();
	public String initMoreUrl();  	 					 
	public View initView(); 
	public void refreshData();
	public void setData(ArrayList<BaseBean> data);   
}
