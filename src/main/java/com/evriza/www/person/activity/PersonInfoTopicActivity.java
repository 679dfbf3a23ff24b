/*
 * Lets the user pick 2 to 4 friend-making purposes from a grid, then returns or saves them. Topics
 * come from TopicDao. If the local store is empty on resume, LoadTopicTask fetches them through
 * EvaluateApi and signals loadHandler; otherwise the grid adapter is built from the cached list
 * and the selectedTopics map. On confirm, the register and not-logged-in paths return comma-joined
 * names and ids to the caller with RESULT_TOPIC_REGISTER or RESULT_TOPIC. The logged-in path
 * rewrites the stored customer record and sends the ids through UpdateTopicTask, whose outcome
 * goes to updateHandler.
 */
package com.evriza.www.person.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.adapter.ImpressTagAdapter2;
import com.evriza.www.api.EvaluateApi;
import com.evriza.www.api.ServerApi;
import com.evriza.www.dao.CustomerDao;
import com.evriza.www.dao.TopicDao;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.SelectableItem;
import com.evriza.www.entity.UserDetail;
import com.evriza.www.util.ActivityCollector;
import com.evriza.www.util.DialogFactory;
import com.evriza.www.util.ToastUtil2;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置交友目的
 */
public class PersonInfoTopicActivity extends Activity implements
		OnClickListener {
	private TextView saveText;
	private UserDetail user;
	public final static int RESULT_TOPIC=3;
	public final static int RESULT_TOPIC_REGISTER=8;
	Context context;
	String topic;
	private Button saveButton;
	private TextView titleView;
	private String pageName = "PersonInfoTopicActivity";
	boolean showImage,isChatTopic;
	List<SelectableItem>  topics;
	GridView topicGrid;
	ImpressTagAdapter2 topicAdapter;
	TopicDao topicDao;
	Dialog progressDialog;
	/**
	 * Selected topics keyed by an integer. The map's size is the selection count checked in
	 * onClick, and this HashMap's iteration order decides the order of the joined names and ids.
	 */
	Map<Integer,SelectableItem> selectedTopics=new HashMap<Integer,SelectableItem>();
	private boolean isRegister=false;
	private boolean isLoggedIn=false;
	/**
	 * Accumulators for the comma-joined result; each confirm path appends to them and then cuts
	 * the trailing comma.
	 */
	String topicNames="";
	String topicIds="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_info_purpose);
		context = this;
		ActivityCollector.add(pageName, this);
		topicDao=new TopicDao(context);
		topics=topicDao.getAllTopicData(context);
		initViews();
	}

	private void initViews() {
		showImage = this.getIntent().getBooleanExtra("is_img",true);
		isChatTopic=this.getIntent().getBooleanExtra("is_chattopic",true);
		isRegister=this.getIntent().getBooleanExtra("register",false);
		isLoggedIn=this.getIntent().getBooleanExtra("isLogin",false);
		Button backButton = (Button) findViewById(R.id.btn_return);
		backButton.setBackgroundResource(R.drawable.start_back_bg);
		titleView = (TextView)findViewById(R.id.title_tx);
		// Only when editing a chat topic outside registration are the current user and topic read;
		// otherwise topic stays null when the adapter is built.
		if(isChatTopic&&!isRegister){
			user=(UserDetail)this.getIntent().getSerializableExtra("key_user");
			topic=this.getIntent().getStringExtra("key_topic");
			titleView.setText("修改交友目的");
		}else{
			titleView.setText("设置交友目的");
		}
		saveText = (TextView)findViewById(R.id.tx_score);
		saveText.setText("完成");
		saveText.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		saveText.setOnClickListener(this);
		saveButton=(Button)findViewById(R.id.personInfoPurposeSure);
		saveButton.setOnClickListener(this);
		topicGrid=(GridView)findViewById(R.id.grid_topic);
		topicGrid.setSelector(new ColorDrawable(0));
		topicGrid.setOnItemClickListener(new TopicItemClickListener(this));
	}
	
	private Handler loadHandler = new TopicLoadHandler(this);

	protected Handler updateHandler = new TopicSaveHandler(this);

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
		// Queries the DAO again instead of checking topics, so an empty local store always
		// triggers a server fetch whose completion is signalled to loadHandler.
		if (topicDao.getAllTopicData(context).size() < 1) {
			new LoadTopicTask().execute();
		} else {
			topicAdapter=new ImpressTagAdapter2(context, topics,selectedTopics,topic);
			topicGrid.setAdapter(topicAdapter);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		Intent it=new Intent();
		switch (v.getId()) {
		case R.id.btn_return:
			// 89 differs from RESULT_TOPIC (3) and RESULT_TOPIC_REGISTER (8), so backing out is
			// distinguishable from a confirmed choice.
			this.setResult(89);
			this.finish();
			break;
		case R.id.personInfoPurposeSure:
		case R.id.tx_score:
			// The allowed selection count is 2 to 4 inclusive. Both checks return before any state
			// changes, and the minimum guarantees the joined strings are non-empty before their
			// last character is cut.
			if(selectedTopics.size()>4){
				ToastUtil2.showToast(context,"最多可选4项,请重新选择");
				return;
			}
			if(selectedTopics.size()<2){
				ToastUtil2.showToast(context, "你至少选择2项");
				return;
			}
			if(isRegister){
				if(selectedTopics!=null){
					for(int index:selectedTopics.keySet()){
						topicNames+=selectedTopics.get(index).getContent()+",";
						topicIds+=selectedTopics.get(index).getId()+",";
						System.out.println(topicNames+"--");
					}
				}
				// Worked example: topics A (id 5) and B (id 7) build "A,B," and "5,7,", which
				// become "A,B" and "5,7".
				topicNames=topicNames.substring(0, topicNames.length()-1);
				topicIds=topicIds.substring(0, topicIds.length()-1);
				it.putExtra("key_topic", topicNames);
				it.putExtra("key_topicId", topicIds);
				this.setResult(RESULT_TOPIC_REGISTER, it);
				this.finish();
			}else{
				if(isLoggedIn){		
					// Clears all stored customer rows and writes one fresh row from AppConfig,
					// stamped with the current time, before the topic update is sent.
					CustomerDao customer =new CustomerDao(context);
					customer.deleteAllCustomerData();
					customer.insertCustomerData(AppConfig.uid, AppConfig.password, AppConfig.ident, AppConfig.avatar, AppConfig.nickname, System.currentTimeMillis(), AppConfig.sex, AppConfig.rongToken,AppConfig.unionId);
					progressDialog=DialogFactory.createDialog(context);
					progressDialog.show();
					new UpdateTopicTask().execute();
				}
				else{
					if(selectedTopics!=null){
						for(int index:selectedTopics.keySet()){
							topicNames+=selectedTopics.get(index).getContent()+",";
							topicIds+=selectedTopics.get(index).getId()+",";
							System.out.println(topicNames+"--");
						}
					}
					topicNames=topicNames.substring(0, topicNames.length()-1);
					topicIds=topicIds.substring(0, topicIds.length()-1);
					it.putExtra("key_topic", topicNames);
					it.putExtra("key_topicId", topicIds);
					this.setResult(RESULT_TOPIC, it);
					this.finish();
				}
			}
			break;
		}
	}
	//获取交友目的列表
	public class LoadTopicTask extends AsyncTask<Void,Integer,Void>{
		@Override
		protected Void doInBackground(Void... params) {
			topicDao=new TopicDao(context);
			// Replaces topics with the server list on the worker thread, then sends message 2 to
			// loadHandler.
			topics=EvaluateApi.getTopic();
			loadHandler.sendEmptyMessage(2);
			return null;
		}
	}
	
	private class UpdateTopicTask extends AsyncTask<Object,Integer,Void>{
		@Override
		protected Void doInBackground(Object... params) {
			// Joins names and ids on the worker thread the same way as the other confirm paths,
			// but only the ids are sent to the server.
			if(selectedTopics!=null){
				for(int index:selectedTopics.keySet()){
					topicNames+=selectedTopics.get(index).getContent()+",";
					topicIds+=selectedTopics.get(index).getId()+",";
					System.out.println(topicNames+"--");
				}
			}
			topicNames=topicNames.substring(0, topicNames.length()-1);
			topicIds=topicIds.substring(0, topicIds.length()-1);
			ApiResult result=ServerApi.updateTopicReq(AppConfig.uid+"", topicIds);
			Message msg=updateHandler.obtainMessage();
			if(result!=null){
				msg.what=result.getSuccess();
				msg.obj=result.getEvent();
			}
			else
				msg.what=0;
			msg.sendToTarget();
			return null;
		}
		
	}
	
}
