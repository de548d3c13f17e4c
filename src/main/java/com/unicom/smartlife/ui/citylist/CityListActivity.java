/*
 * City picker shown as a grid: onCreate wires the adapter and a GetCityListManager and starts it
 * at once. The manager hands the list to setCityList, which replaces data and posts REFRESH.
 * handleMsg then finds the saved city's index and shows the list. A tap moves the marker and
 * highlight from the previously selected cell to the tapped one, saves the city's code, name and
 * region to preferences, and closes the screen; non-empty errors are posted as ERROR messages.
 */
package com.unicom.smartlife.ui.citylist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.adapter.CityAdapter;
import com.unicom.smartlife.bean.CityBean;
import com.unicom.smartlife.provider.manager.DataManager;
import com.unicom.smartlife.provider.manager.GetCityListManager;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

import java.util.ArrayList;

public class CityListActivity extends MyBaseActivity implements
    AdapterView.OnItemClickListener, GetCityListManager.CityListListener, DataManager.StateMsgListener {

  private final String TAG = "CityListActivity";

  private GridView gv_city;

  private Drawable loc_img;

  private CityAdapter adapter;

  /**
   * Replaced as a whole by setCityList; onDestroy clears it and sets it to null.
   */
  private ArrayList<CityBean> data;// 获取市县列表

  private GetCityListManager dataManager;

  /**
   * Adapter position of the selected city; it stays 0 when the saved code matches no item.
   */
  private int lastIndex;

  private TextView tv_city;

  /**
   * Builds a plain intent for this screen with no extras.
   */
  public static Intent initIntent(Context context) {
    Intent intent = new Intent(context, CityListActivity.class);

    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cities);
    initTitle();
    setTitleMid("城市选择");
    tv_city = (TextView) findViewById(R.id.tv_city);
    gv_city = (GridView) findViewById(R.id.gv_city);
    adapter = new CityAdapter(context);
    data = new ArrayList<CityBean>();
    gv_city.setAdapter(adapter);
    gv_city.setOnItemClickListener(this);
    tv_city.setText("点击进行切换");

    // Both listeners are set before initData calls start, so the manager has them before it
    // begins.
    dataManager = new GetCityListManager(context);
    dataManager.setDataListener(this);
    dataManager.setMsgListener(this);
    initData();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (data != null) {
      data.clear();
      data = null;
    }
  }

  public void initData() {
    dataManager.start();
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
    switch (msg.what) {
      case Common.REFRESH:// 刷新数据
        // Finds the first item whose area number equals the saved code. A match at the third item
        // gives 2; no match leaves 0.
        lastIndex = 0;
        for (int i = 0; i < data.size(); i++) {
          if (data.get(i).getAreaNo().equals(AppApplication.preferenceProvider.getCityCode())) {
            lastIndex = i;
            break;
          }
        }
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        break;
    }
  }

  /**
   * getChildAt indexes only the views that are laid out, so adapter positions are shifted by the
   * first visible position before lookup.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // For example, with lastIndex 12 and first visible position 8 this takes child 4; if the
    // previous cell is off screen the result is null and its reset is skipped.
    View lastChild = parent.getChildAt(lastIndex - parent.getFirstVisiblePosition());
    if (lastChild != null) {
      ((ImageView) (lastChild.findViewById(R.id.iv_loc)))
          .setVisibility(View.GONE);
    }
    ((ImageView) (view.findViewById(R.id.iv_loc)))
        .setVisibility(View.VISIBLE);

    // 更新文字
    if (lastChild != null) {
      TextView tv =
          (TextView) (lastChild.findViewById(R.id.tv_city));
      tv.setTextColor(getResources().getColor(R.color.black_75_transparent));
    }
    TextView tv1 = (TextView) (view.findViewById(R.id.tv_city));
    tv1.setTextColor(getResources().getColor(R.color.title_bg_alpha75));
    // The new position is recorded, then the choice is saved and the screen closes.
    lastIndex = position;
    AppApplication.preferenceProvider.setCityCode(data.get(position).getAreaNo());
    AppApplication.preferenceProvider.setCitySelected(data.get(position).getAreaName());
    AppApplication.preferenceProvider.setRegion(data.get(position).getRegion());

    Logger.i(TAG, "-----select:" + data.get(position).getRegion());

    finish();
  }

  private void updateCityNotify() {

  }

  /**
   * 显示当前选择的城市
   */
  public void refreshCity() {
    tv_city.setText("当前选择：" + AppApplication.preferenceProvider.getCitySelected());
  }

  @Override
  public void setCityList(ArrayList<CityBean> data) {
    // A null list is ignored, so the last list stays in place and no REFRESH is sent.
    if (data != null) {
      this.data = data;
      handler.sendEmptyMessage(Common.REFRESH);
    }
  }

  @Override
  public void requestStart() {

  }

  @Override
  public void requestFailure(String strMsg) {

  }

  @Override
  public void setErrorInfo(String error) {
    // 提示信息
    if (!StringUtil.isNullOrEmpty(error)) {
      Message msg = handler.obtainMessage();
      msg.what = Common.ERROR;
      msg.obj = error;
      handler.sendMessage(msg);
    }
  }
}
