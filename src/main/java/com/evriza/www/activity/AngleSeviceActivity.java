/*
 * Lets the user pick up to three angel specialities and saves them to the server. onCreate sets up
 * the title and back button, then starts an AngleServiceLoadThread given this activity; the grid
 * itself is built in initViews. The topics list and the selectedTopics map are shared by reference
 * with the grid adapter, and the item click listener is handed this activity. On confirm, onClick
 * checks the selection count and runs UpdateAngleServiceTask, which posts its result to uiHandler.
 */
package com.evriza.www.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.adapter.ImpressTagAdapter2;
import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.SelectableItem;
import com.evriza.www.entity.UserDetail;
import com.evriza.www.util.DialogFactory;
import com.evriza.www.util.ToastUtil2;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AngleSeviceActivity extends Activity implements View.OnClickListener {
	Context context;
	private Button returnButton;
	List<SelectableItem> topics;
	/**
	 * Selected topics keyed by Integer; this same map instance goes to the adapter, and its size
	 * is what onClick checks before saving.
	 */
	Map<Integer,SelectableItem> selectedTopics = new HashMap<Integer, SelectableItem>();
	Dialog loadingDialog;
	private Button sureButton;
	private GridView topicGrid;
	ImpressTagAdapter2 adapter;
	/**
	 * Comma-joined contents and ids, built by UpdateAngleServiceTask from selectedTopics.
	 */
	String selectedContents = "";
	private String selectedIds = "",topic;
	public static final int MAX_TOPIC_COUNT = 6;
	private UserDetail user;
	private TextView titleText;
	private String pageName = "AngleSeviceActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_info_purpose);
		context = this;
		returnButton = (Button) findViewById(R.id.btn_return);
		returnButton.setBackgroundResource(R.drawable.start_back_bg);
		titleText = (TextView)findViewById(R.id.title_tx);
		titleText.setText("修改天使专长");
		returnButton.setOnClickListener(this);
		// Loading runs on a separate thread that receives this activity; the grid is not created
		// here but in initViews.
		Thread loadThread = new AngleServiceLoadThread(this);
		loadThread.start();
	}
	
	/**
	 * The adapter is created with whatever topics holds at this moment, so topics must already be
	 * set when this runs.
	 */
	final void initViews(){
		user = (UserDetail) this.getIntent().getSerializableExtra("key_user");
		topic = getIntent().getStringExtra("key_topic");
		sureButton = (Button) findViewById(R.id.personInfoPurposeSure);
		sureButton.setOnClickListener(this);
		topicGrid = (GridView) findViewById(R.id.grid_topic);
		topicGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new ImpressTagAdapter2(context, topics, selectedTopics , topic);
		topicGrid.setAdapter(adapter);
		topicGrid.setOnItemClickListener(new AngleServiceItemClickListener(this));
		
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
			// Result code 99 goes back to the caller when the user leaves with the back button.
			setResult(99);
			this.finish();
			break;
		case R.id.personInfoPurposeSure:
			// Only counts from 1 to 3 reach the server: 4 selected shows the "at most 3" toast, 0
			// shows the "at least one" toast, and 2 starts the task.
			int selectedTopiCount = selectedTopics.size();
			if (selectedTopiCount > 3) {
				ToastUtil2.showToast(context, "最多可选3项,请重新选择");
			} else if(selectedTopiCount == 0){
				ToastUtil2.showToast(context, "你至少选择一项");
			}else{
				new UpdateAngleServiceTask().execute();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Shows the loading dialog on the UI thread before the network call. It defines no
	 * onPostExecute, so its outcome reaches the UI only through the message posted to uiHandler.
	 */
	private class UpdateAngleServiceTask extends AsyncTask<Void, Void, Void>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingDialog = DialogFactory.createDialog(context);
			loadingDialog.show();
		}
		@Override
		protected Void doInBackground(Void... params) {
				if (selectedTopics != null) {
					// HashMap key order sets the order of the joined ids, not the order in which
					// topics were tapped.
					Iterator<Integer> it = selectedTopics.keySet().iterator();
					while(it.hasNext()){
						Integer key = it.next();
						selectedContents += selectedTopics.get(key).getContent()+",";
						selectedIds += selectedTopics.get(key).getId()+",";
						System.out.println(selectedContents + "--");
					}
				}
				// Drops the trailing comma, e.g. "3,7," becomes "3,7". This relies on at least one
				// entry, which onClick guarantees.
				selectedContents = selectedContents.substring(0, selectedContents.length()-1);
				selectedIds = selectedIds.substring(0, selectedIds.length()-1);
				//调用接口
				ApiResult result = ServerApi.updateAngleServiceReq(AppConfig.uid+"", selectedIds);
				Message msg = uiHandler.obtainMessage();
				if (result != null) {
					// what carries the server's success value and obj its event; a null result is
					// reported as what = 0.
					msg.what = result.getSuccess();
					msg.obj = result.getEvent();
				}else {
					msg.what = 0;
				}
				msg.sendToTarget();
			return null; 
		}
		
	}
	
	/**
	 * Field initializers run at construction, before onCreate, so both handlers exist before any
	 * task or thread can post to them.
	 */
	protected Handler uiHandler = new AngleServiceSaveHandler(this);
	Handler handler = new AngleServiceHandler(this);
	
}
