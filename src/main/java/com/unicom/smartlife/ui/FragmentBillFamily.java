/*
 * Shows eight clickable bill items for the household and opens a separate query activity for the
 * item tapped. The view is inflated and wired once, then reused on every later onCreateView call.
 * The Activity captured in onCreate serves as the Context for the launch intents.
 */
package com.unicom.smartlife.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.unicom.smartlife.MyBaseFragment;
import com.unicom.smartlife.R;
import com.unicom.smartlife.ui.check.BroadbandActivity;
import com.unicom.smartlife.ui.check.GasActivity;
import com.unicom.smartlife.ui.check.PhoneActivity;
import com.unicom.smartlife.ui.check.TelevsionActivity;
import com.unicom.smartlife.ui.check.WaterActivity;
import com.unicom.smartlife.utils.Logger;

public class FragmentBillFamily extends MyBaseFragment implements AdapterView.OnItemClickListener,View.OnClickListener{
    private    final String TAG = "FragmentTabRight";
    
    private View mView;
    /**
     * Set from getActivity() in onCreate, before any click can happen, and used to build each
     * Intent.
     */
    private Context context;
    private GridView grid;
    /**
     * Bound in onCreateView to the layouts rl_item1 through rl_item8, with rr_item2 holding
     * rl_item2; all of them share this fragment as their click listener.
     */
    private RelativeLayout rl_item1,rr_item2,rl_item3,rl_item4,rl_item5,rl_item6,rl_item7,rl_item8;
    
   
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Logger.v(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        context = getActivity();
       
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Logger.v(TAG, "onCreateView");
        
        // Inflation and listener setup run only on the first call; later calls return the same
        // view with its state intact.
        if(mView==null){
            mView = inflater.inflate(R.layout.fragment_bill_family, container, false);
            
            rl_item1 = (RelativeLayout) mView.findViewById(R.id.rl_item1);
            rr_item2 = (RelativeLayout) mView.findViewById(R.id.rl_item2);
            rl_item3 = (RelativeLayout) mView.findViewById(R.id.rl_item3);
            rl_item4 = (RelativeLayout) mView.findViewById(R.id.rl_item4);
            rl_item5 = (RelativeLayout) mView.findViewById(R.id.rl_item5);
            rl_item6 = (RelativeLayout) mView.findViewById(R.id.rl_item6);
            rl_item7 = (RelativeLayout) mView.findViewById(R.id.rl_item7);
            rl_item8 = (RelativeLayout) mView.findViewById(R.id.rl_item8);
           
            rl_item1.setOnClickListener(this);
            rr_item2.setOnClickListener(this);
            rl_item3.setOnClickListener(this);
            rl_item4.setOnClickListener(this);
            rl_item5.setOnClickListener(this);
            rl_item6.setOnClickListener(this);
            rl_item7.setOnClickListener(this);
            rl_item8.setOnClickListener(this);
            
        }
        
        // A view can have only one parent, so the cached view is detached from the container it
        // was last added to before being returned. Otherwise adding it again would throw
        // IllegalStateException.
        ViewGroup parent = (ViewGroup)mView.getParent();
        if(parent != null){
                parent.removeView(mView);
            }

        return mView;
    }
    
   
    
	@Override
    protected void handleMsg(Message msg) {
	    
    }

    /**
     * Does nothing; taps are handled through onClick on the item layouts.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
	    
    }
    
    @Override
    public void onClick(View view)
    {
    	Intent intent = null;
    	// Several items share a screen: items 1 and 5 open WaterActivity, items 2, 3 and 4 open
    	// GasActivity, item 6 opens BroadbandActivity, 7 opens PhoneActivity and 8 opens
    	// TelevsionActivity. Any other id does nothing.
    	switch (view.getId())
    	{
    	case R.id.rl_item1:
    	    intent = new Intent(context, WaterActivity.class);
    	    startActivity(intent);
    		break;
    	case R.id.rl_item2:
    	    intent = new Intent(context, GasActivity.class);
    	    startActivity(intent);
    		break;
    	case R.id.rl_item3:
    	    intent = new Intent(context, GasActivity.class);
    	    startActivity(intent);
    		break;
    	case R.id.rl_item4:
    		intent = new Intent(context, GasActivity.class);
    	    startActivity(intent);
    		break;
    	case R.id.rl_item5:
    		intent = new Intent(context, WaterActivity.class);
    	    startActivity(intent);
    		break;
    	case R.id.rl_item6:
    		intent = new Intent(context, BroadbandActivity.class);
    	    startActivity(intent);
    		break;
    	case R.id.rl_item7:
    		intent = new Intent(context, PhoneActivity.class);
    	    startActivity(intent);
    		break;
    	case R.id.rl_item8:
    		intent = new Intent(context, TelevsionActivity.class);
    	    startActivity(intent);
    		break;
    	
    		
    	default:
    		break;
    	}
    }
}
