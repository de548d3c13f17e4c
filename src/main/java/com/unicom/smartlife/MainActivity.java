/*
 * Main screen with three tabs that swap fragments in one container, plus press-to-talk voice
 * dictation on the middle tab. A click on a tab calls refreshContentFragment, which sets the tab
 * highlights and title and replaces the fragment only when the position changes. Selecting the
 * middle tab attaches the touch listener: pressing applies the dictation parameters and shows the
 * dialog, and releasing stops listening. Dialog results are merged in printResult and handed to
 * the middle fragment once the last one arrives. At startup a version query is also sent, and its
 * outcome is only posted to the handler.
 */
package com.unicom.smartlife;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.unicom.smartlife.bean.ResultBaseBean;
import com.unicom.smartlife.ui.FragmentTabLeft;
import com.unicom.smartlife.ui.FragmentTabMid;
import com.unicom.smartlife.ui.FragmentTabRight;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.GsonUtil;
import com.unicom.smartlife.utils.JsonParser;
import com.unicom.smartlife.utils.Logger;

import java.util.HashMap;
import java.util.LinkedHashMap;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends MyBaseActivity implements
		android.view.View.OnClickListener, android.view.View.OnTouchListener {
	private final String TAG = "MainActivity";
	private Context context;
	private Intent intent;
	private FragmentManager fragmentManager;// Fragment 管理类
	private FrameLayout framecontent;// centre_fragment content layout
	private FragmentTabLeft fragment_left;// 主页面Fragment
	private FragmentTabMid fragment_mid;// 喇叭Fragment
	private FragmentTabRight fragment_right;// 生活Fragment
	private ImageView tab_left;// 主页
	private ImageView tab_right;// 生活
	private ImageView tab_mid;// 喇叭
	private TextView tv_title_mid;// middle Title
	private int beforeposition = 0;// listener record before position
	/**
	 * Index of the fragment now shown (0 left, 1 middle, 2 right). refreshContentFragment compares
	 * against it to skip a redundant transaction.
	 */
	private int selectedPos = 0;// 设置刷新

	private SpeechRecognizer mIat;// 语音听写对象
	private RecognizerDialog mIatDialog;// 语音听写UI
	// 用HashMap存储听写结果
	private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

	/**
	 * Passed as engine_type each time setParam runs.
	 */
	private String mEngineType = "cloud";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		this.context = this;
		intent = getIntent();
		fragmentManager = getSupportFragmentManager();
		framecontent = (FrameLayout) findViewById(R.id.framecontent);
		fragment_left = new FragmentTabLeft();
		fragment_mid = new FragmentTabMid();
		fragment_right = new FragmentTabRight();
		tv_title_mid = (TextView)findViewById(R.id.common_title_middle);
		selectedPos = 0;
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// The left fragment is added directly while selectedPos is 0. The
		// refreshContentFragment(0) call below therefore only sets the highlight and title and
		// commits no second transaction.
		fragmentTransaction.add(R.id.framecontent, fragment_left);
		fragmentTransaction.commit();

		/**
		 * 初始化左 、中、右 按钮
		 */
		tab_left = ((ImageView) findViewById(R.id.iv_tableft));
		tab_right = ((ImageView) findViewById(R.id.iv_tabright));
		tab_mid = ((ImageView) findViewById(R.id.iv_record));
		tab_left.setOnClickListener(this);
		tab_right.setOnClickListener(this);
		tab_mid.setOnClickListener(this);
        refreshContentFragment(selectedPos);
        // 初始化语音听写对象
        mIat = SpeechRecognizer.createRecognizer(context, mInitListener);
        // 初始化听写Dialog
        mIatDialog = new RecognizerDialog(context, mInitListener);
        // On code "00000" this posts SUCCESS, which handleMsg ignores. Any other outcome posts
        // ERROR with an error text.
        updateVersion(); //更新版本信息
	}
	
	/**
	 * 更新版本信息
	 */
	private void updateVersion() {
		AppApplication.dataProvider.getUpdateVersion("", new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// A failed request is only logged; nothing is posted to the handler.
				super.onFailure(t, errorNo, strMsg);
				Logger.i(TAG, "--onFailure---");
				
			}

			@Override
			public void onStart() {
				super.onStart();
				Logger.i(TAG, "--onStart---");
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				Logger.i(TAG, "--getUpdateVersion---" + t.toString());
				try {
					ResultBaseBean result = GsonUtil.getResult(t.toString());
					if (result != null && "00000".equals(result.getCode())) {
						handler.sendEmptyMessage(Common.SUCCESS);
					} else {
						Message msg = new Message();
						msg.what = Common.ERROR;
						msg.obj = "添加失败";
						handler.sendMessage(msg);
					}

				} catch (Exception e) {
					e.printStackTrace();
					Message msg = new Message();
					msg.what = Common.ERROR;
					msg.obj = "添加失败";
					handler.sendMessage(msg);
				}
			}
		});
	}
	
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case Common.SUCCESS:
			// No message type triggers any action in this activity.
			break;
			default:
					break;
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The running session is cancelled before the recognizer is destroyed, and the recognizer
		// is released together with the activity.
		mIat.cancel();
		mIat.destroy();
	}
	
	/**
	 * 语音听写参数设置
	 */
	public void setParam() {
		// 清空参数
		mIat.setParameter("params", null);
		// 设置听写引擎
		mIat.setParameter("engine_type", mEngineType);
		// 设置返回结果格式
		mIat.setParameter("result_type", "json");
        String lag = "mandarin";
		// lag is fixed to "mandarin", so the else branch is always taken: language zh_cn with
		// accent mandarin.
		if (lag.equals("en_us")) {
			// 设置语言
			mIat.setParameter("language", "en_us");
		} else {
			// 设置语言
			mIat.setParameter("language", "zh_cn");
			// 设置语言区域
			mIat.setParameter("accent", lag);
		}
		// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
		mIat.setParameter("vad_bos", "4000");
		// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
		// 自动停止录音
		mIat.setParameter("vad_eos", "1000");
		// 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
		mIat.setParameter("asr_ptt", "0");

		// 设置听写结果是否结果动态修正，为“1”则在听写过程中动态递增地返回结果，否则只在听写结束之后返回最终结果
		mIat.setParameter("asr_dwa", "0");
		// 设置音频保存路径
		mIat.setParameter("audio_format", "wav");
		mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 首页图标
		case R.id.iv_tableft:
			// Leaving the middle tab detaches the touch listener, so pressing its icon does not
			// start dictation until it is selected again.
			tab_mid.setOnTouchListener(null);
			refreshContentFragment(0);
			break;
		// 我的生活图标
		case R.id.iv_tabright:
			tab_mid.setOnTouchListener(null);
			refreshContentFragment(2);
			break;
		
		// 喇叭搜索图标	
		case R.id.iv_record:
			// The first click on the unselected middle tab selects it and enables press-to-talk.
			// Once it is selected, clicks do nothing further and touches drive dictation.
			if (tab_mid.isSelected() == false) {
				tab_mid.setOnTouchListener(this);
				refreshContentFragment(1);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		// ImageView 按下开始听写，抬起停止
		case R.id.iv_record:
			switch (event.getAction()) {
			// On press the parameters are reapplied, and the dialog gets its listener before it is
			// shown.
			case MotionEvent.ACTION_DOWN:
				tab_mid.setPressed(true);
				// 设置参数
				setParam();
				mIatDialog.setListener(mRecognizerDialogListener);
				mIatDialog.show();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				tab_mid.setPressed(false);
				// Release or cancel ends recording. Recognition of audio already captured can
				// still deliver results to the dialog listener.
				mIat.stopListening();
				break;
			default:
				break;

			}
			// Returning true consumes every event on this view, so its normal touch handling and
			// click callback do not run while this listener is attached.
			return true;
		default:
			break;
		}
		return false;
	}
    // 初始化监听器
    private InitListener mInitListener = new InitListener() {
		@Override
		public void onInit(int code) {
			Logger.d(TAG, "SpeechRecognizer init() code = " + code);
			// A code of 0 means init succeeded; any other value is only logged.
			if (code != 0) {
				Logger.e(TAG, "Failed code = " + code);
			}
		}
	};
	 
	    /**
	     * 听写UI监听器
	     */
	    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
	    	
	        // Every partial result is merged through printResult; the search opens on the last one.
	        public void onResult(RecognizerResult results, boolean isLast) {
	        	printResult(results, isLast);
	        }
	        
	        /**
	         * 识别回调错误.
	         */
	        public void onError(SpeechError error) {
	        	// An error shows a toast. Entries already in mIatResults stay until a later last
	        	// result clears the map.
	        	Toast.makeText(context, error.getPlainDescription(true), Toast.LENGTH_SHORT).show();
	        }
	    };
	    
	    /**
	     * Results are keyed by their "sn" field in a LinkedHashMap, so a repeated sn replaces its
	     * earlier text while arrival order is kept. If parsing fails, sn stays null and the text
	     * goes under the null key. The whole map is concatenated on every call and written to the
	     * middle fragment once the last result has arrived.
	     */
	    private void printResult(RecognizerResult results, boolean isLast) {
	    	String text = JsonParser.parseIatResult(results.getResultString());
	    	String sn = null;
	    	// 读取json结果中的sn字段
	        try {
				JSONObject resultJson = new JSONObject(results.getResultString());
				// optString yields an empty string when sn is absent, so all such results share
				// that one key.
				sn = resultJson.optString("sn");
			} catch (JSONException e) {
				e.printStackTrace();
			}
	        mIatResults.put(sn, text);
	    	StringBuffer resultBuffer = new StringBuffer();
	    	for (String key : mIatResults.keySet()) {
	    		resultBuffer.append(mIatResults.get(key));
			}
	    	//输入框赋值
	    	if (isLast) {
	    		// For example, sn 1 → "今天" and sn 2 → "天气" give "今天天气" here. Clearing the map then
	    		// keeps texts from one session out of the next.
	    		fragment_mid.setInputTxt(resultBuffer.toString());
	    		mIatResults.clear();
	    	}
}

	/**
	 * 按钮高亮切换fragment
	 * 
	 * @param pos
	 */
	public void refreshContentFragment(int pos) {
		// Highlights and title are set even when pos equals the current position.
		switch (pos) {
		case 0:
			tab_left.setSelected(true);
			tab_mid.setSelected(false);
			tab_right.setSelected(false);
			tv_title_mid.setText("城市频道");
			break;
		case 1:
			tab_left.setSelected(false);
			tab_mid.setSelected(true);
			tab_right.setSelected(false);
			tv_title_mid.setText("综合搜索");
			break;
		case 2:
			tab_left.setSelected(false);
			tab_mid.setSelected(false);
			tab_right.setSelected(true);
			tv_title_mid.setText("智慧生活");
			break;
		default:
			break;

		}
		// The fragment is swapped only on a real change: moving from 0 to 2 replaces fragment_left
		// with fragment_right in framecontent. The same three fragment instances are reused on
		// every switch.
		if (selectedPos != pos) {
			selectedPos = pos;
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			switch (selectedPos) {
			case 0:
				fragmentTransaction.replace(R.id.framecontent, fragment_left);
				break;
			case 1:
				fragmentTransaction.replace(R.id.framecontent, fragment_mid);
				break;
			case 2:
				fragmentTransaction.replace(R.id.framecontent, fragment_right);
				break;
			default:
				break;

			}
			fragmentTransaction.commit();
		}
	}


	@Override
	protected void onLeftClick(View v) {
		
	}

	@Override
	protected void onRightClick(View v) {
		
	}


}
