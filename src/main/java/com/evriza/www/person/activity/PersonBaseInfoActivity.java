/*
 * Shows the current user's profile and lets them open the edit screen. On onResume, if needRefresh
 * is set, any running LoadUserInfoTask is cancelled. A new task then fetches the profile through
 * ServerApi.reqMeterCenterData off the UI thread and stores it in userInfo. onPostExecute hides
 * the loading layout, and fillData copies each field into its text view. needRefresh starts true
 * and changes only in onActivityResult, after the edit screen (request code 9) returns result code
 * 7. Back and the return button hand userInfo to the caller under "key_user".
 */
package com.evriza.www.person.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.activity.callmefriend.DetailEvaluateActivity;
import com.evriza.www.adapter.VoiceTagAdapter;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.api.ServerApi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PersonBaseInfoActivity extends Activity implements View.OnClickListener{

	private TextView nicknameView, sexView, addrView, personalNoteView,
	hobbyView, schoolView, jobView, topicView, birthdayView,
	placeView;
	private TextView callAllTimeView;
	private TextView praiseView;
	private TextView personTagView;
	private TextView heightView;
	private TextView weightView;
	private TextView emotionalStateView;
	private TextView incomeView;
	private TextView constellationView;
	private TextView educationView;
	private LinearLayout loadingLayout;
	private Button returnButton;
	private TextView editButton;
	private Context context;
	/**
	 * True at start so the first onResume loads. onActivityResult sets it from the edit screen's
	 * "isUpdate" flag, and while it is false every onResume skips reloading.
	 */
	private boolean needRefresh = true;	
	
	private final static int REQUEST_EDIT_PERSON = 9;	
	private LoadUserInfoTask loadTask;

	private com.evriza.www.entity.UserDetail userInfo;
	private String nick, addr, callTotal, praise;
	private String chatTopics;
	private String placeholderText;
	
	RelativeLayout nameLayout;
	RelativeLayout topicLayout;
	RelativeLayout hobbyLayout;
	RelativeLayout areasLayout;
	RelativeLayout picLayout;
	RelativeLayout birthdayLayout;
	RelativeLayout personTagLayout;
	RelativeLayout callAllTimeLayout; 
	RelativeLayout praiseLayout;
	RelativeLayout heightLayout;
	RelativeLayout weightLayout;
	RelativeLayout emotionalStateLayout;
	RelativeLayout incomeLayout;
	RelativeLayout constellationLayout;
	RelativeLayout educationLayout;
	private LinearLayout tagLayout;
	
	private ListView tagListView;
	private VoiceTagAdapter tagAdapter;
	/**
	 * The same list object is given to tagAdapter, so fillData rebuilds it in place. After
	 * grouping, its first line moves into personTagView and only the remaining lines reach the
	 * list.
	 */
	private List<String> tagLines = new ArrayList<String>();	/*标签列表，每行放3个*/	
	private String pageName = "PersonBaseInfoActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_base_info);
		context = this;
		initViews();
	}

	private void initViews() {
		returnButton = (Button) this.findViewById(R.id.btn_return);
		returnButton.setBackgroundResource(R.drawable.start_back_bg);
		TextView title = (TextView) findViewById(R.id.title_tx);
		title.setText("个人资料");
		editButton = (TextView) findViewById(R.id.tx_score);
		editButton.setText("修改");
		editButton.setOnClickListener(this);
		editButton.setVisibility(View.VISIBLE);

		nicknameView = (TextView) findViewById(R.id.tv_nickname);		
		birthdayView = (TextView) findViewById(R.id.tvBirthday);
		hobbyView = (TextView) findViewById(R.id.tv_fav);
		topicView = (TextView) findViewById(R.id.tv_topic);
		addrView = (TextView) findViewById(R.id.tv_addr);		
		sexView = (TextView) findViewById(R.id.tv_sex);
		callAllTimeView = (TextView) findViewById(R.id.tvCallAllTime);	
		praiseView = (TextView) findViewById(R.id.tvPersonPraise);
		personTagView = (TextView) findViewById(R.id.tv_personTag);		
		schoolView = (TextView) findViewById(R.id.tv_school);
		jobView = (TextView) findViewById(R.id.tv_job);
		placeView = (TextView) findViewById(R.id.tv_place);
		personalNoteView = (TextView) findViewById(R.id.tv_personalNote);		
		heightView = (TextView) findViewById(R.id.tv_height);
		weightView = (TextView) findViewById(R.id.tv_weight);
		emotionalStateView = (TextView) findViewById(R.id.tv_emotionalState);
		incomeView = (TextView) findViewById(R.id.tv_income);
		constellationView = (TextView) findViewById(R.id.tv_constellation);
		educationView = (TextView) findViewById(R.id.tv_education);
		
		loadingLayout = (LinearLayout)findViewById(R.id.rl_loading_layout);
	
		nameLayout = (RelativeLayout) findViewById(R.id.personBaseInfoName);
		topicLayout = (RelativeLayout) findViewById(R.id.personInfoTopic);
		hobbyLayout = (RelativeLayout) findViewById(R.id.personInfoHobby);
		areasLayout = (RelativeLayout) findViewById(R.id.personInfoAreas);
		picLayout = (RelativeLayout) findViewById(R.id.personInfoPic);
		birthdayLayout = (RelativeLayout) findViewById(R.id.personInfoBirthday);
		callAllTimeLayout = (RelativeLayout) findViewById(R.id.rl_callAllTime);
		praiseLayout = (RelativeLayout) findViewById(R.id.rl_personPraise);
		personTagLayout = (RelativeLayout) findViewById(R.id.rl_personTag);
		heightLayout = (RelativeLayout) findViewById(R.id.personInfoHeight);
		weightLayout = (RelativeLayout) findViewById(R.id.personInfoWeight);
		emotionalStateLayout = (RelativeLayout) findViewById(R.id.personInfoEmotionalState);
		incomeLayout = (RelativeLayout) findViewById(R.id.personInfoIncome);
		constellationLayout = (RelativeLayout) findViewById(R.id.personInfoConstellation);
		educationLayout = (RelativeLayout) findViewById(R.id.personInfoEducation);
		
		praiseLayout.setOnClickListener(this);
		callAllTimeLayout.setOnClickListener(this);
	
		tagLayout = (LinearLayout) findViewById(R.id.ll_personTag);
		tagListView = (ListView) findViewById(R.id.listView_tag);
		tagAdapter = new VoiceTagAdapter(context);

		
		returnButton.setOnClickListener(this);
	}

	/**
	 * The loading layout shown here is hidden only in onLoaded. A task cancelled by cancelLoad
	 * never runs onPostExecute, so it stays visible until a later load completes.
	 */
	private void startLoad() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadTask = new LoadUserInfoTask();
		loadTask.execute();
	}	

	private void cancelLoad() {
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
	}

	private class LoadUserInfoTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... params) {
			return loadUserInfo(params);
		}

		@Override
		protected void onPostExecute(Object result) {
			onLoaded((Integer) result);
		}

		/**
		 * A null reply leaves userInfo untouched, so an earlier profile survives a failed request.
		 * The 1 or 0 result is only passed on to onLoaded.
		 */
		protected Integer loadUserInfo(Object... params) {
			com.evriza.www.entity.UserDetail loaded = ServerApi.reqMeterCenterData();
			if (loaded != null) {
				userInfo = loaded;
			}
			return loaded != null ? 1 : 0;
		}

		protected void onLoaded(Integer result) {
			super.onPostExecute(result);
			loadingLayout.setVisibility(View.GONE);
			// When the fetch failed, userInfo keeps the earlier profile, so the views keep whatever
			// they showed before.
			fillData();
		}

	}

	
	/**
	 * Does nothing to the views while no profile has loaded. The praise string must parse as a
	 * float, and values above 100 are capped: "120" shows "100%", while "87.5" shows "87.5%".
	 */
	protected void fillData() {
		if (userInfo != null) {
				if(userInfo != null){
					nick = userInfo.getNick();
					addr = userInfo.getAddr();
					callTotal = userInfo.getCalltotal();
					praise = userInfo.getPraise();
				}
			
			callAllTimeView.setText(callTotal + "分钟");
			if (Float.parseFloat(praise) > 100) {
				praiseView.setText("100%");
			}else {
				praiseView.setText(praise+"%");
			}
			
			String tempStr;
				
			ArrayList<String> voiceWord = new ArrayList<String>();
			/* 标签部分，每三个为一行，用列表形式展示 */
			StringBuilder builder = new StringBuilder();
			// Both tag branches append to personTagView, so it is cleared first; otherwise each
			// refresh would add the tags again.
			personTagView.setText("");
			// Each tag entry is a list whose first element is the tag text. More than three tags
			// are grouped three to a line.
			if(userInfo.getVoicetag().size()>3) {
				 tagLines.clear();
					
				 // Index i%3==0 (past 0) restarts the builder, and i%3==2 closes a line without
				 // trailing spaces. Other indexes append the tag plus two spaces, and the last
				 // index closes a partial line. With tags A to E, "A  B  C" is added at i=2, then
				 // the builder restarts at i=3 and "D  E  " is added at i=4.
				 for(int i = 0;i<userInfo.getVoicetag().size();i++) {
					 if(i%3==0 &&i!=0) {
						 builder.delete(0,builder.length());
						 builder.append((String) ((ArrayList) userInfo.getVoicetag().get(i)).get(0)+"  ");					 	
					 	 if(i==userInfo.getVoicetag().size()-1) {
					 		tagLines.add(builder.toString());
					 	 } 
					 }else if(i%3==2){
							 builder.append((String) ((ArrayList) userInfo.getVoicetag().get(i)).get(0));
							 tagLines.add(builder.toString());
					 }else {
						 builder.append((String) ((ArrayList) userInfo.getVoicetag().get(i)).get(0)+"  ");				 	
					 	if(i==userInfo.getVoicetag().size()-1) {
					 		tagLines.add(builder.toString());
					 	 }
					}
				 	
					}
					/*把第一个固定成一行*/
				 personTagView.append(tagLines.get(0));
				 // The remaining lines become list rows; with five tags the list holds just "D  E
				 // ".
				 tagLines.remove(0);
				 int linesSize = tagLines.size();
				 // The tag area gets one row height per remaining line, so 4 to 6 tags give one
				 // row and 7 to 9 give two.
				 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, linesSize * (int)getResources().getDimension(R.dimen.person_voiceTag_height));
				 tagLayout.setLayoutParams(params);
				 
				 tagAdapter.notifyDataChanged(tagLines);
				 tagListView.setAdapter(tagAdapter);
					
			}else {
				 // Three or fewer tags fit on the single text line. The list data is emptied and
				 // the tag area collapsed to height 0, then the tags are appended with two-space
				 // gaps.
				 tagLines.clear();
				 tagAdapter.notifyDataChanged(tagLines);
				 tagLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
				 for(int i=0;i<userInfo.getVoicetag().size();i++) {
					 	voiceWord.add((String) ((ArrayList) userInfo.getVoicetag().get(i)).get(0));
					 	personTagView.append(voiceWord.get(i)+"  ");
					}
			}
			/* 标签部分 */
			
			tempStr = userInfo.getChattopics();
			String dstStr ="";//赋值为null会导致个人中心主题部分显示“null”。
			// The comma-separated string becomes space-separated with a trailing space, e.g.
			// "music,travel" shows "music travel ". A null or empty string leaves the view blank.
			if((tempStr!=null) && !"".equals(tempStr)) {
				String[] strArray = tempStr.split(",");
				
				for (String str:strArray) {
					if(str!=null) {
						dstStr = dstStr + str + " ";
					}
				}
			}
			chatTopics = dstStr;
			topicView.setText(dstStr);
			//身高
			if(userInfo.getHeight().equals("保密")){
				heightView.setText("保密");
			}else{
				setInfoText(heightView,userInfo.getHeight(),"cm");
			}
			//体重
			if(userInfo.getWeight().equals("保密")){
				weightView.setText("保密");
			}else{
				setInfoText(weightView,userInfo.getWeight(),"kg");
			}
			//情感状态
			setInfoText(emotionalStateView,userInfo.getEmotionstate(),"");
			
			//年收入
			setInfoText(incomeView,userInfo.getIncome(),"");
			//工作岗位
			setInfoText(jobView,userInfo.getJob(),"");
			//星座
			setInfoText(constellationView,userInfo.getConstellation(),"");
			//学历
			setInfoText(educationView,userInfo.getEducation(),"");
			//毕业院校
			setInfoText(schoolView,userInfo.getSchool(),"");
			//常去的地方
			setInfoText(placeView,userInfo.getOftentoplace(),"");
			//个人说明
			setInfoText(personalNoteView,userInfo.getPersonalnote(),"");
			//兴趣爱好
			setInfoText(hobbyView,userInfo.getHobby(),"");

			// Only "2" selects the girl string; any other value, including null, shows the boy
			// string.
			if("2".equals(userInfo.getSex())) {
				sexView.setText(context.getString(R.string.girl));
			} else {
				sexView.setText(context.getString(R.string.boy));
			}

			nicknameView.setText(userInfo.getNick());
			addr = userInfo.getAddr();
			birthdayView.setText(userInfo.getBirthday());
			addrView.setText(addr+"");

			// The completeness value is parsed to an int and stored in the static
			// AppConfig.dataIntegrity on every fill.
			AppConfig.dataIntegrity = Integer.valueOf(userInfo.getDataIntegrity());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Android delivers this result before onResume, so the flag set here decides whether that
		// same resume reloads: "isUpdate" 1 reloads, and anything else keeps the current data.
		if(requestCode == REQUEST_EDIT_PERSON && resultCode == 7) {
			if(data.getIntExtra("isUpdate", 0)==1) {
				needRefresh = true;
			} else {
				needRefresh = false;
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		cancelLoad();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	};

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
		
		if(needRefresh) {
			// Cancelling first leaves a single live task, so only the newest load's onPostExecute
			// refills the views.
			cancelLoad();			
			startLoad();			
		}
	};
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch(v.getId()) {
		case R.id.btn_return :
			if(userInfo != null){
				setResult(RESULT_OK,new Intent().putExtra("key_user", userInfo));
			}
			finish();
			break;
		case R.id.tx_score :
			// The edit, call-record and praise targets do nothing until a profile has loaded.
			if(userInfo!=null) {
				Bundle bundle = new Bundle();
				// SetPersonActivity reads the profile from the "bundle" extra under "key_user".
				bundle.putSerializable("key_user", userInfo);
				intent.putExtra("bundle", bundle);
				intent.setClass(context, SetPersonActivity.class);
				startActivityForResult(intent, REQUEST_EDIT_PERSON);
			}
			break;
		case R.id.rl_callAllTime:
			if(userInfo!=null) {
				PersonBaseInfoActivity.this.startActivity(new Intent(this, PersonCallRecordsActivity.class));
			}
			break;
		case R.id.rl_personPraise:
			if(userInfo!=null){
				Intent detail = new Intent(PersonBaseInfoActivity.this, DetailEvaluateActivity.class);
				// The evaluation screen receives the uid held in AppConfig under "key_num".
				detail.putExtra("key_num", AppConfig.uid);
				PersonBaseInfoActivity.this.startActivity(detail);
			}
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Unlike the return button, the back key sets the result even when userInfo is still
			// null.
			setResult(RESULT_OK,new Intent().putExtra("key_user", userInfo));
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * A null or empty value shows the not-set text; otherwise the tail is appended, e.g. "60" with
	 * "kg" gives "60kg".
	 */
	private void setInfoText(TextView tv,String str,String tail){
		if(!TextUtils.isEmpty(str)){
			tv.setText(str+tail);
		}else{
			tv.setText("未设置");
		}
	}
}
