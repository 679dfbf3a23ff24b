/*
 * Displays a set of photos full screen, starting at the one the user tapped. The launching intent
 * supplies a serializable Photo list under "key_photos" and the start index under "key_position".
 * The list goes to a ViewFlow through PhotoAdapter2, the flow moves to that index, and the name
 * label shows that photo's name. Page changes are handed to a BigPhotoSwitchListener built with
 * this activity.
 */
package com.evriza.www.person.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.adapter.PhotoAdapter2;
import com.evriza.www.entity.Photo;
import com.evriza.www.view.ViewFlow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PersonBigPhotoActivity extends Activity implements View.OnClickListener{

	private Context context;
	private Button returnButton;

	private PhotoAdapter2 photoAdapter;
	private ViewFlow photoFlow;
	
	/**
	 * These fields are package-private, so the same-package switch listener that receives this
	 * activity can reach them.
	 */
	ArrayList<Photo> photos;
	TextView nameView;
	Photo currentPhoto;
	int currentIndex;
	private String personId;
	
	private int position = 0;	//点击图片的位置
	String currentName = "";

	private String pageName = "PersonBigPhotoActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_photo_big);
		context = this;
		personId = getIntent().getStringExtra("key_num");
		initViews();
	}	
	
	private void initViews() {
		returnButton = (Button) findViewById(R.id.btn_return);
		returnButton.setBackgroundResource(R.drawable.start_back_bg);
		returnButton.setOnClickListener(this);

		TextView title = (TextView) findViewById(R.id.title_tx);
		title.setText("个人相片");

		// With no "key_position" extra, the first photo is shown.
		position = getIntent().getIntExtra("key_position",0);
		currentIndex = position;
		photos = (ArrayList<Photo>) getIntent().getExtras().getSerializable("key_photos");
		// The list is indexed before the size check below. Callers must pass a non-empty list with
		// key_position inside its range.
		currentPhoto = photos.get(position);
		nameView = (TextView) findViewById(R.id.tv_pic_name);
		nameView.setText(photos.get(position).getName());
		photoFlow = (ViewFlow) findViewById(R.id.photo_viewflow);

		photoAdapter = new PhotoAdapter2(context, photos);
		photoFlow.setAdapter(photoAdapter);
		if(photos!=null && photos.size()>0) {
			photoFlow.setSelection(position);
		}
		
		photoFlow.setOnViewSwitchListener(new BigPhotoSwitchListener(this));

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
			finish();
			break;
		}
	}
}
