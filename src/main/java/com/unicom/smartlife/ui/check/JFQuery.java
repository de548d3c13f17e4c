/*
 * Shows the user's mobile-phone points balance, fetched once when the screen opens. onCreate binds
 * the views, sets a clickable link on the tip text, then initData requests the figures for the
 * phone number stored in preferences. The request callback parses the reply into the shared data
 * field and posts progress, SUCCESS or ERROR messages to the handler; handleMsg then either fills
 * the five text views from data or shows a toast. The remaining public methods and the tip link
 * each open DetailActivity with a "title" and a "path" extra.
 */
package com.unicom.smartlife.ui.check;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.RedeemQueryBean;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.ui.DetailActivity;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

import net.tsz.afinal.http.AjaxCallBack;

public class JFQuery extends MyBaseActivity {
    private static final String TAG = "JFQuery";
    private TextView tv_querydate;
    private TextView tv_dqkyredeem;
    private TextView tv_ydhredeem;
    private TextView tv_sycsredeem;
    private TextView tv_ljredeem;
    /**
     * Written only by onSuccess, before it posts SUCCESS; handleMsg reads it only in the SUCCESS
     * case.
     */
    private RedeemQueryBean data;

    private TextView tvDataTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jfquery);
        initTitle();
        setTitleMid("手机积分查询");
        initView();
    }


    /**
     * Must run after setContentView so findViewById can find the views. It calls initData last, so
     * the request starts only once every view that handleMsg writes to is bound.
     */
    private void initView() {
        tv_querydate = (TextView) findViewById(R.id.tv_querydate);
        tv_dqkyredeem = (TextView) findViewById(R.id.tv_dqkyfredeem);
        tv_ydhredeem = (TextView) findViewById(R.id.tv_ydhredeem);
        tv_sycsredeem = (TextView) findViewById(R.id.tv_sycsredeem);
        tv_ljredeem = (TextView) findViewById(R.id.tv_ljredeem);
        tvDataTip = (TextView) findViewById(R.id.tv_data_tips);
        tvDataTip.setText(getClickableSpan());
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // link would not respond.
        tvDataTip.setMovementMethod(LinkMovementMethod.getInstance());

        initData();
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
            case Common.ERROR:
                // Falls back to "查询失败" when the sender put no text in msg.obj.
                showCustomToast(msg.obj == null ? "查询失败" : msg
                        .obj.toString());
                break;
            case Common.SUCCESS:
				// Reached only after onSuccess has stored a non-null bean in data before sending
				// SUCCESS, so data is set here.
				tv_querydate.setText(strToDateStr(data.getCxrq()));
				tv_dqkyredeem.setText(data.getDqkyjf());
				tv_ydhredeem.setText(data.getYdhjf());
				tv_sycsredeem.setText(data.getSycsjf());
				tv_ljredeem.setText(data.getLjjf());
                break;
            default:
                break;
        }
    }

    /**
     * Turns eight digits in a row into a year-month-day form, e.g. "20160315" becomes
     * "2016年03月15日". Null, empty or non-matching input is returned as it is.
     */
    private String strToDateStr(String date){
        if(!StringUtil.isNullOrEmpty(date)) {
            String reg = "(\\d{4})(\\d{2})(\\d{2})";
            date = date.replaceAll(reg, "$1年$2月$3日");
        }
        return date;
    }

    public void initData() {
        String phone = AppApplication.preferenceProvider.getMobilePhone();
        // The callback's onStart runs before either onSuccess or onFailure, so SHOWPROGRESS always
        // goes out before HIDEPROGRESS.
        AppApplication.dataProvider.getJFInfo(phone,
        		new AjaxCallBack<Object>() {
					@Override
					public void onStart() {
						super.onStart();
						handler.sendEmptyMessage(Common.SHOWPROGRESS);
						Logger.i(TAG, "onstart");
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Logger.i(TAG, "-------------------/n"
								+ t.toString());
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						Message msg = handler.obtainMessage();
                        try {
							ResultBaseBean result = GsonUtil.getResult(t.toString());
                            checkToken(result);
							// Only code "00000" counts as success. A null code throws here, and
							// the catch block turns it into the generic error.
							if (result != null && result.getCode().equals("00000")) {
                                // getData is serialized back to JSON and parsed again so that it
                                // can be mapped onto RedeemQueryBean.
                                data = (RedeemQueryBean) GsonUtil.getObject(GsonUtil.getJson(result.getData()), RedeemQueryBean.class);
                                if(data!=null) {
                                    handler.sendEmptyMessage(Common.SUCCESS);
                                } else {
                                    msg.what = Common.ERROR;
                                    // result is non-null on this branch, so the server's own
                                    // message is what the toast shows.
                                    msg.obj = result ==null?"查询失败":result.getMsg();
                                    handler.sendMessage(msg);
                                }
                            } else {
                                msg.what = Common.ERROR;
                                msg.obj = result == null ? "查询失败" : result.getMsg();
                                handler.sendMessage(msg);
                            }
						} catch (Exception e) {
							// Any parse or cast error ends in the same generic "查询失败" toast
							// through ERROR.
							e.printStackTrace();
							msg.what = Common.ERROR;
							msg.obj = "查询失败";
							handler.sendMessage(msg);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
										  String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Logger.i(TAG, "onFailure");
						handler.sendEmptyMessage(Common.HIDEPROGRESS);
						Message msg = handler.obtainMessage();
						msg.what = Common.ERROR;
						msg.obj = "查询失败";
						handler.sendMessage(msg);
					}
				});
    }

    /**
     * 跳转缴费
     *
     * @param view
     */
    public void toJiaoFei(View view) {
        // Opens DetailActivity with a title and a path. The path is passed to DetailActivity as an
        // extra.
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("title", "网上营业厅");
        intent.putExtra("path", "http://upay.telecom.example/npfwap/npfMobWap/bankcharge/index.html#/bankcharge");
        startActivity(intent);
    }

    /**
     * 问题反馈
     *
     * @param view
     */
    public void toFeedback(View view) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("title", "问题反馈");
        intent.putExtra("path", "http://inf.telecom.example/infoService/mobile/ask/toAsk.htm");
        startActivity(intent);
    }

    /**
     * Builds the text of string bz and makes its last seven characters the tappable link. For a
     * 20-character string, start is 13 and end is 20. The string needs at least seven characters,
     * or start goes negative and setSpan throws.
     */
    private SpannableString getClickableSpan() {
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("title", "营业厅");
                intent.putExtra("path", "http://m.telecom.example/henan/");
                startActivity(intent);
            }
        };

        // 新建一个可以添加属性的文本对象
        SpannableString spanableInfo = new SpannableString(getString(R.string.bz));
        int start = getString(R.string.bz).length() - 7;
        int end = spanableInfo.length();

        spanableInfo.setSpan(new Clickable(l), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * our creation of clickable-span class
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        /**
         * The click action supplied by getClickableSpan. onClick forwards each tap to it
         * unchanged.
         */
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        /**
         * onclick listener
         */
        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the link in the theme's link colour but without the default underline.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }
}
