/*
 * Shows a screen with its layout and the 汽车违章 title, and the left title button closes it. Item
 * clicks, handler messages and the right button all have empty handlers.
 */
package com.unicom.smartlife.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;

public class DetailDulesActivity extends MyBaseActivity implements AdapterView.OnItemClickListener{
	private String TAG = "DetailDulesActivity";
	
	private FrameLayout fragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_detaildules);
		
		initTitle();
		setTitleMid("汽车违章");
		
	}

	@Override
	protected void onResume(){
		super.onResume();
	}
		
	@Override
	protected void onDestroy(){				
		super.onDestroy();
	}
	
	@Override
    protected void onLeftClick(View v) {
		finish();
    }

	@Override
    protected void onRightClick(View v) {
	    
    }

	@Override
    protected void handleMsg(Message msg) {
	    
    }
	
	/**
	 * Declared for AdapterView.OnItemClickListener but has no body, so any list using it would
	 * ignore taps.
	 */
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
	    
    }

	
}
