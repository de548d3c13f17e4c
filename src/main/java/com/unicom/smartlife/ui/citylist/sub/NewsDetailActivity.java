/*
 * Displays one news article in a WebView, with buttons to share, favourite and like it. onCreate
 * reads the article's path, id, title and image list from the intent and loads the page. It also
 * creates four request helpers that report back to handleMsg with a SUCCESS message whose arg1 is
 * their code. onResume and every successful like, save or remove call checkNewsNum, whose result
 * sets the button states, the like count and collectId. The collect button reads that shared state
 * and either removes the stored favourite or saves a new one.
 */
package com.unicom.smartlife.ui.citylist.sub;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
import com.unicom.smartlife.AppApplication;
import com.unicom.smartlife.MyBaseActivity;
import com.unicom.smartlife.R;
import com.unicom.smartlife.bean.CheckNewsBean;
import com.unicom.smartlife.provider.parse.city.CheckNewsParse;
import com.unicom.smartlife.provider.parse.city.ClickLikeParse;
import com.unicom.smartlife.provider.parse.common.favorite.RemoveFavoriteParse;
import com.unicom.smartlife.provider.parse.common.favorite.SaveFavoriteParse;
import com.unicom.smartlife.ui.LoginActivity;
import com.unicom.smartlife.utils.Common;
import com.unicom.smartlife.utils.Logger;
import com.unicom.smartlife.utils.StringUtil;

public class NewsDetailActivity extends MyBaseActivity implements View.OnClickListener{
    private String newsId, path, url, title, imgUrl, collectId;
    private LinearLayout btnShare, btnCollect, btnUp;
    private TextView tvUpCount;
    private WebView wv;
    private CheckNewsParse checkNewsParse;
    private ClickLikeParse clickLikeParse;
    private SaveFavoriteParse saveFavoriteParse;
    private RemoveFavoriteParse removeFavoriteParse;
    /**
     * handleMsg matches these codes against msg.arg1, so each must stay distinct.
     */
    private final int CHECKNEWS_SUCCESS = 123122;
    private final int CLICKLIKE_SUCCESS = 123121;
    private final int CHECKFAVORITE_SUCCESS = 123120;
    private final int SAVEFAVORITE_SUCCESS = 123119;
    private final int REMOVEFAVORITE_SUCCESS = 123118;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_newsdetail);
        path = getIntent().getStringExtra("path");
        newsId = getIntent().getStringExtra("newsId");
        title = getIntent().getStringExtra("title");
        // The image extra may be a comma-separated list, and only its first entry is kept, e.g.
        // "a.jpg,b.jpg" gives "a.jpg". The length check covers a string made only of commas, which
        // splits to an empty array.
        String imgUrlS = getIntent().getStringExtra("imgUrl");
        if(imgUrlS!=null){
            String []imgUrls  = imgUrlS.split(",");
            if(imgUrls.length>0){
                imgUrl = imgUrls[0];
            }    
        }
        // loadUrl is the page displayed here, while url is the link sent with shares; both append
        // the same path.
        String loadUrl = "http://203.0.113.10:80/mobile/news/" + path;
        url = "http://www.news-portal.example/mobile/news/" + path;
        initTitle();
        setTitleMid("资讯详情");
        checkNewsParse = new CheckNewsParse(context, CHECKNEWS_SUCCESS,handler);
        clickLikeParse = new ClickLikeParse(context, CLICKLIKE_SUCCESS,handler);
        saveFavoriteParse = new SaveFavoriteParse(context,SAVEFAVORITE_SUCCESS, handler);
        removeFavoriteParse = new RemoveFavoriteParse(context, REMOVEFAVORITE_SUCCESS, handler);
        btnShare = (LinearLayout) findViewById(R.id.linear_news_control_share);
        btnCollect = (LinearLayout) findViewById(R.id.linear_news_control_collect);
        btnUp = (LinearLayout) findViewById(R.id.linear_news_control_up);
        tvUpCount = (TextView) findViewById(R.id.tv_up_count);
        btnShare.setOnClickListener(this);
        btnCollect.setOnClickListener(this);
        btnUp.setOnClickListener(this);
        wv = (WebView) this.findViewById(R.id.wv);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {// 点击链接后在当前WebView中打开
                return false;
            }
        });
        WebSettings mWebSettings = wv.getSettings();
        // JavaScript is enabled for the loaded page, and the single-column layout fits its content
        // to the screen width.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv.loadUrl(loadUrl);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from LoginActivity after signing in reloads the like
        // and favourite state.
        checkNewsNum();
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
        // Only SUCCESS messages are handled; arg1 tells which request produced them.
        if (msg.what == Common.SUCCESS) {
            switch (msg.arg1) {
                case CHECKNEWS_SUCCESS:
                    CheckNewsBean newsData = (CheckNewsBean) msg.obj;
                    if (newsData != null) {
                        String like = newsData.getLike();
                        String favorite = newsData.getFavourite();
                        String favoriteId = newsData.getFavouriteId();
                        // A value of "0" marks the item as already liked or favourited, and any
                        // other value, including null, clears the selection.
                        if (like != null && "0".equals(like)) {
                            btnUp.setSelected(true);
                        } else {
                            btnUp.setSelected(false);
                        }
                        tvUpCount.setText(""+newsData.getNum());
                        if (favorite != null && "0".equals(favorite)) {
                            btnCollect.setSelected(true);
                            // A favourite with a null id keeps the previous collectId.
                            if(favoriteId!=null){
                                collectId = favoriteId;
                            }
                        } else {
                            btnCollect.setSelected(false);
                            // An empty collectId makes a later remove click show the failure toast
                            // instead of sending a request.
                            collectId = "";
                        }
                    }
                    break;

                case CLICKLIKE_SUCCESS:
                    // 点赞成功后更新一下点赞总数
                    checkNewsNum();
                    break;

                case CHECKFAVORITE_SUCCESS:
                    // Stores the favourite id that the request returned, as text.
                    collectId = msg.obj.toString();
                    break;

                case SAVEFAVORITE_SUCCESS:
                    showCustomToast("收藏成功");
                    checkNewsNum();
                    break;

                case REMOVEFAVORITE_SUCCESS:
                    showCustomToast("删除收藏成功");
                    checkNewsNum();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.linear_news_control_share:
            // 分享
            UMImage image;
            // Falls back to the bundled launcher bitmap when the intent supplied no image.
            if(StringUtil.isNullOrEmpty(imgUrl)){
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launch);
                image = new UMImage(this, bitmap);
            }else{ 
                // 网络图片
                image = new UMImage(this, imgUrl);
            }
            // Opens the share panel with four targets, using the article title as text and url as
            // the link; results go to umShareListener.
            new ShareAction(this).setDisplayList(
                    SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.QQ,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.QZONE)
                    .setCallback(umShareListener).withTitle("智慧生活--新闻资讯").withText(title).withTargetUrl(url).withMedia(image)
                    .open();
            break;

        case R.id.linear_news_control_collect:
            // 收藏
            if(newsId!=null){
                String userId = AppApplication.preferenceProvider.getId();
                // A missing or empty user id sends the user to LoginActivity; onResume refreshes
                // the state after they return.
                if(StringUtil.isNullOrEmpty(userId)){
                    showCustomToast("请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    return ;
                }
                // The selected state from the last check result decides whether the click removes
                // the favourite or saves a new one.
                if(btnCollect.isSelected()){
                    if(!StringUtil.isNullOrEmpty(collectId)){
                        removeFavoriteParse.start(collectId);    
                    }else{
                        showCustomToast("删除收藏失败，请刷新页面后重试");
                    }
                    
                }else{
                    saveFavoriteParse.start(userId, "1", newsId);
                }
            }
            break;

        case R.id.linear_news_control_up:
            // 点赞
            if(newsId!=null){
                Logger.e("--赞", "" + newsId);
                String userId = AppApplication.preferenceProvider.getId();
                if(StringUtil.isNullOrEmpty(userId)){
                    showCustomToast("请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    return ;
                }
                // On success handleMsg calls checkNewsNum, which reloads the like state and count.
                clickLikeParse.start(userId, newsId);
            }
            break;

        default:
            break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share library so it can finish shares that went through another
        // screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");
    }
    /**
     * Sends the check only when both ids are non-null; an empty user id still gets past this test.
     */
    private void checkNewsNum(){
        String userId =AppApplication.preferenceProvider.getId();
        if(userId!=null&&newsId!=null){
           checkNewsParse.start(userId, newsId); 
        }
    }
    //UMeng 分享回调
    private UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
            	
            	Log.d("plat","platform"+platform);
            	
            	// Compares the platform's enum name, so only the favourite target reports a
            	// favourite instead of a share.
            	if(platform.name().equals("WEIXIN_FAVORITE")){
            		Toast.makeText(NewsDetailActivity.this,platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            	}else{
            		Toast.makeText(NewsDetailActivity.this,platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            	}
                
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(NewsDetailActivity.this,platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                if(t!=null){
                    Log.d("throw","throw:"+t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(NewsDetailActivity.this,platform + " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };
  
}
