/*
 * Confirmation dialog for calling the hotline. Cancel simply finishes; confirm places the call and
 * then finishes. onResume and onPause report page start and end to Umeng under a fixed page name.
 */
package com.evriza.www.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.evriza.jm.R;
import com.umeng.analytics.MobclickAgent;

public class CallHotLineDialogActivity extends Activity implements View.OnClickListener {
	private LinearLayout cancelLayout,sureLayout;
	private Context context;
	private final String pageName = "CallHotLineDialogActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call_hotline_dialog);
		context = this;
		initViews();
	}
	
	private void initViews(){
		cancelLayout = (LinearLayout) findViewById(R.id.linear_cancel);
		sureLayout = (LinearLayout) findViewById(R.id.linear_sure);
		cancelLayout.setOnClickListener(this);
		sureLayout.setOnClickListener(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Page start here and page end in onPause must use the same name so the two calls pair up.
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
		case R.id.linear_cancel:
			finish();
			break;
		case R.id.linear_sure:
			//call hotline
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

}
