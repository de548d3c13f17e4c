/*
 * Collects a landline number and a city, then passes them on for the query. initComponant fills
 * the city spinner from the citylist string array and registers this activity as the submit
 * button's click listener. The click handler packs the entered text and the selected city into the
 * Intent extras.
 */
package com.unicom.smartlife.ui.check;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.view.MoMoRefreshListView;

/**
 * Landline query form with a city picker. Submitting opens PhoneQueryActivity with the number and city.
 */
public class PhoneActivity extends MyBaseActivity implements View.OnClickListener {
	private static final String TAG = "Activity_Televsion";
	private Spinner sp_choosecity;
	private EditText et_phonenum;
	private EditText et_phonepwd;
	private Button bt_submit;
	private MoMoRefreshListView historylist;
	private Intent intent;
	private ArrayAdapter<String> adapter;
	private TextView tv_phonecity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone);
		initTitle();
		initComponant();
	}

	public void initComponant() {
		setTitleMid("固话查询");

		et_phonenum = (EditText) findViewById(R.id.et_phonenum);
		et_phonepwd = (EditText) findViewById(R.id.et_phonepwd);
		sp_choosecity = (Spinner) findViewById(R.id.sp_choosecity);
		bt_submit = (Button) findViewById(R.id.bt_submit);
		bt_submit.setOnClickListener(this);

		String[] citylist = getResources().getStringArray(R.array.citylist);
		bt_submit.setOnClickListener(this);
		// The adapter holds only Strings, so getSelectedItem can be cast to String in onClick.
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, citylist);
		sp_choosecity.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_submit:
			intent = new Intent(this,PhoneQueryActivity.class);
			// The raw text is passed on unchecked, so an empty field goes through as an empty
			// string.
			intent.putExtra("phoneNum", et_phonenum.getText().toString());
			intent.putExtra("city", (String) sp_choosecity.getSelectedItem());
			startActivity(intent);
			break;
		}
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

}
