/*
 * Loads the URL carried as a String in msg.obj into the activity's WebView, whatever the message
 * code.
 */
package com.evriza.www.activity;

import android.os.Handler;
import android.os.Message;

class ViewUrlHandler extends Handler{
	
	final ViewUrlActivity activity;
	
	ViewUrlHandler(ViewUrlActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		String url=(String) msg.obj;
		activity.webView.loadUrl(url);
	}
}
