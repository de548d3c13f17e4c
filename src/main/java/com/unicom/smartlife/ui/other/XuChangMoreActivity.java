/*
 * Lists the apps known to AppInfoById and lets the user switch each one between shown and hidden.
 * The shown set is kept in preferences as a comma-separated id string. initView loads it into
 * showedIds, onItemClick edits that list, and saveShowed writes it back after every toggle.
 * AllAppsAdapter holds the same showedIds list, so notifyDataSetChanged reflects each change.
 */
package com.unicom.smartlife.ui.other;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.AllAppsAdapter;
import com.unicom.smartlife.bean.AppInfoBean;
import com.unicom.smartlife.provider.AppInfoById;
import com.unicom.smartlife.ui.AppActivity;

import java.util.ArrayList;
import java.util.List;

public class XuChangMoreActivity extends AppActivity implements AdapterView.OnItemClickListener {

	ListView lv;

	List<AppInfoBean> data;
	AllAppsAdapter allAppsAdapter;

	List<String> showedIds;

	@Override
	protected void handleMsg(Message msg) {

	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_xu_chang_more);

		initTitleBar();
		setTitleText(R.string.xu_chang_more_title);
		setLeftClickBack();

		lv = (ListView) findViewById(R.id.lv_xuchang_more);

		data = new ArrayList<AppInfoBean>();
		String[] allIds = AppInfoById.getAllIds();

		// Starts at index 1, so the first id from getAllIds is not listed.
		for (int i = 1; i < allIds.length; i++) {
			data.add(AppInfoById.getAppInfoById(allIds[i]));
		}

		showedIds = new ArrayList<String>();
		// The stored string is split on commas, so each piece becomes one id in showedIds.
		String[] ids = AppApplication.preferenceProvider.getAppInfoIndex().split(",");
		showedIds.clear();
		for (int i = 0; i < ids.length; i++) {
			showedIds.add(ids[i]);
		}

		allAppsAdapter = new AllAppsAdapter(mContext, data, showedIds);
		lv.setAdapter(allAppsAdapter);
		lv.setOnItemClickListener(this);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		boolean showed = false;
		for (int i = 0; i < showedIds.size(); i++) {
			if (showedIds.get(i).equals(data.get(position).getId())) {
				showed = true;
				break;
			}
		}

		if (showed) {
			// remove takes the id as an Object and deletes its first matching entry.
			showedIds.remove(data.get(position).getId());
		} else {
			// New ids are inserted before the last entry, which stays last. For example, [a, b, c]
			// plus d becomes [a, b, d, c].
			showedIds.add(showedIds.size() - 1, data.get(position).getId());
		}
		allAppsAdapter.notifyDataSetChanged();
		saveShowed();
	}

	private void saveShowed() {
		// Joins the ids with commas and no trailing comma, so [a, b] is saved as "a,b".
		String temp = "";
		for (int i = 0; i < showedIds.size(); i++) {
			temp += showedIds.get(i);
			if (i != (showedIds.size() - 1)) {
				temp += ",";
			}
		}
		AppApplication.preferenceProvider.setAppInfoIndex(temp);
	}

}
