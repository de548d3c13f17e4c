package com.unicom.smartlife;

import com.umeng.socialize.media.WBShareCallBackActivity;

// 新浪微博重写跳转
public class WBShareActivity extends WBShareCallBackActivity {

}
