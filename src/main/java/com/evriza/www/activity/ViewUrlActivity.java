/*
 * In-app browser that shows the URL and title passed in the intent extras key_url and key_title.
 * The agree button is hidden for two specific titles and otherwise returns RESULT_OK with isAgree
 * set to true. loadWebPage enables JavaScript in the WebView, sets UrlWebViewClient and exposes a
 * ViewUrlFinisher object to page scripts before loading the URL. The back, forward and refresh
 * icons drive the WebView's history, and refresh goes through urlHandler. The activity registers
 * itself in ActivityCollector under its page name.
 */
package com.evriza.www.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.util.ActivityCollector;
import com.umeng.analytics.MobclickAgent;

public class ViewUrlActivity extends Activity implements View.OnClickListener {

	WebView webView;
	LinearLayout loadingLayout;
	private String url, title;
	private Button returnButton,agreeButton;
	private TextView titleText;
	private ImageView forwardButton, backButton, refreshButton;
	Handler handler = new Handler();
	private String pageName = "ViewUrlActivity";
	private Handler urlHandler = new ViewUrlHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_url_view);
		ActivityCollector.add(pageName, this);
		initView();
	}

	private void initView() {
		returnButton = (Button) findViewById(R.id.btn_return);
		returnButton.setBackgroundResource(R.drawable.start_back_bg);
		title = getIntent().getStringExtra("key_title");
		loadingLayout = (LinearLayout) findViewById(R.id.rl_loading_layout);
		webView = (WebView) findViewById(R.id.webView);
		agreeButton=(Button)findViewById(R.id.btnAgree);
		titleText = (TextView) findViewById(R.id.title_tx);
		titleText.setText(title);
		// Only the recharge page and the usage-help page hide the agree button; any other title
		// shows it.
		if(title.equals("充值")||title.equals("使用帮助")){
			agreeButton.setVisibility(View.GONE);
		}else{
			agreeButton.setVisibility(View.VISIBLE);
		}
		agreeButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		forwardButton = (ImageView) findViewById(R.id.img_right);
		backButton = (ImageView) findViewById(R.id.img_left);
		refreshButton = (ImageView) findViewById(R.id.img_refresh);
		forwardButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		loadWebPage();
	}

	@SuppressLint("JavascriptInterface")
	private void loadWebPage() {
		// The loading overlay is made visible before the page starts loading.
		loadingLayout.setVisibility(View.VISIBLE);
		url = getIntent().getStringExtra("key_url");

		WebSettings websettings = webView.getSettings();
		websettings.setDefaultTextEncodingName("UTF-8");
		websettings.setJavaScriptEnabled(true);
		websettings.setSupportZoom(true);
		webView.setWebViewClient(new UrlWebViewClient(this));
		// Page scripts can reach the ViewUrlFinisher object through the global name callme_java.
		webView.addJavascriptInterface(new ViewUrlFinisher(this), "callme_java");
		webView.loadUrl(url);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			this.finish();
			break;
		case R.id.btnAgree:
			// The result intent carries isAgree set to true, so the calling screen can tell an
			// agreement apart from a plain return, which sets no result here.
			Intent intent=new Intent();
			intent.putExtra("isAgree", true);
			setResult(RESULT_OK, intent);
			this.finish();
			break;
		case R.id.img_right:
			// Guarded by canGoForward, so a tap at the end of the history does nothing. The back
			// icon below works the same way.
			if (webView.canGoForward()) {
				// 前进到下一页面
				webView.goForward();
			}
			break;

		case R.id.img_left:
			if (webView.canGoBack()) {
				// 返回前一页面
				webView.goBack();
			}
			break;

		case R.id.img_refresh:
			loadingLayout.setVisibility(View.VISIBLE);
			// The reload goes through urlHandler, with the stored url as the message object,
			// rather than calling loadUrl here.
			urlHandler.obtainMessage(0, url).sendToTarget();
			break;
		}

	}
}
