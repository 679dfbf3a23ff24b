/*
 * Lets the user name a photo whose path arrives in the launching intent's photoPath extra, then
 * starts the upload. Tapping publish trims and checks the title, shows a modal loading dialog and
 * starts a PersonSetPhotoNameUploadTask on a new thread with the activity and title; back just
 * finishes. Page start and end, and resume and pause, are reported to the analytics agent in
 * matching pairs.
 */
package com.evriza.www.person.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evriza.jm.R;
import com.evriza.www.util.ActivityCollector;
import com.evriza.www.util.DialogFactory;
import com.evriza.www.util.ToastUtil2;
import com.umeng.analytics.MobclickAgent;

public class PersonSetPhotoNameActivity extends Activity implements View.OnClickListener{

	public static final int CODE_THREE=3;
	public static final int RESULT_UPLOADED=4;
	private TextView progressText ;
	Dialog loadingDialog;
	private Button backButton;
	private Button publishButton;
	private EditText titleEdit;
	int pendingCode ;
	Handler handler = new PersonSetPhotoNameHandler(this);
	String photoPath;
	Context context;
	boolean isUploading = false;
	private String TAG = "PersonSetPhotoNameActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_photo_name_publish);
		context = this;
		ActivityCollector.add(TAG, this);
		initViews();
	}
	
	private void initViews() {
		backButton=(Button) findViewById(R.id.btn_return);
		backButton.setBackgroundResource(R.drawable.start_back_bg);
		TextView tv=(TextView) findViewById(R.id.title_tx);
		tv.setText("相片名称");
		photoPath = getIntent().getStringExtra("photoPath");
		Log.i("debug", "photoPath:"+photoPath);
		titleEdit=(EditText) findViewById(R.id.edit_record_title);
		publishButton=(Button) findViewById(R.id.btn_publish);
		 
		backButton.setOnClickListener(this);
		publishButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_return:
			finish();
			break;
		case R.id.btn_publish:
			// The trimmed text is what gets checked and uploaded, so a title of only spaces counts
			// as empty.
			String title = titleEdit.getText().toString().trim();
			if (TextUtils.isEmpty(title)) {
				ToastUtil2.showToast(context,"图片名称不能为空");
				return;
			}
			// Empty titles have already returned here, so in practice this rejects only titles
			// longer than 15 characters; for example, a 16-character title shows the length toast
			// and nothing uploads.
			if (title.length() < 1 || title.length() > 15) {
				ToastUtil2.showToast(context,"图片名称长度为1到15之间");
				return;
			}
			uploadPhoto(photoPath,title);
			break;
		
		}
	}
	private void uploadPhoto(String photoPath,String title){
		// A new dialog is created on each publish tap and stored in loadingDialog, replacing any
		// earlier reference.
		loadingDialog = DialogFactory.createDialog(context);
		View dialogView = LayoutInflater.from(context).inflate(R.layout.page_loading_layout, null);
		loadingDialog.setContentView(dialogView);

		progressText = (TextView) dialogView.findViewById(R.id.current_action);
		// The dialog's action text is hidden, so only the loading layout shows.
		progressText.setVisibility(View.GONE);
		loadingDialog.show();
		Toast.makeText(context, "正在上传...",Toast.LENGTH_SHORT).show();
		// The upload runs off the UI thread. The task receives the activity and the title, not the
		// photoPath argument.
		new Thread(new PersonSetPhotoNameUploadTask(PersonSetPhotoNameActivity.this, title)).start();
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}
}
