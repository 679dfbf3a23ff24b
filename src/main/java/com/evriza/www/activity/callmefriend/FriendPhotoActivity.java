/*
 * Shows a friend's photos in a grid, for the number given in the "key_num" extra. PhotoListTask
 * fetches one page in the background, stores it in photos and sends message 1 to PhotoListHandler.
 * The first load starts in initViews. onStop cancels a load that is still running and clears
 * loadTask, so the next onStart starts a fresh load. Grid item clicks go to
 * PhotoItemClickListener.
 */
package com.evriza.www.activity.callmefriend;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.adapter.PhotoAdapter;
import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.Photo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FriendPhotoActivity extends Activity implements View.OnClickListener {
	Context context;
	private GridView photoGrid;
	private Button returnButton;
	LinearLayout loadingLayout;
	RelativeLayout noDataLayout;
	PhotoAdapter photoAdapter;
	private PhotoListTask loadTask;
	private String friendNumber;
	List<Photo> photos = new ArrayList<Photo>();
	/**
	 * pageIndex is never changed in this class, so only page 1 is requested.
	 */
	private int pageIndex = 1;
	private String number = null;

	protected Handler handler = new PhotoListHandler(this);

	private String pageName = "FriendPhotoActivity";

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friend_photo);
		context = FriendPhotoActivity.this;
		initViews();
	}

	private void initViews() {
		returnButton = (Button) findViewById(R.id.btn_return);
		returnButton.setBackgroundResource(R.drawable.start_back_bg);
		TextView titletx = (TextView) findViewById(R.id.title_tx);
		titletx.setText("陌友相册");
		friendNumber = getIntent().getStringExtra("key_num");
		photoGrid = (GridView) findViewById(R.id.grid);
		noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata_layout);
		loadingLayout = (LinearLayout) findViewById(R.id.rl_loading_layout);
		photoAdapter = new PhotoAdapter(context);
		photoGrid.setAdapter(photoAdapter);
		// The image loader pauses while the grid scrolls by touch (true) but keeps loading during
		// a fling (false).
		PauseOnScrollListener listener = new PauseOnScrollListener(
				ImageLoader.getInstance(),
				true, false);
		photoGrid.setOnScrollListener(listener);
		photoGrid.setOnItemClickListener(new PhotoItemClickListener(this));
		// The load starts during onCreate, so loadTask is already set when the first onStart runs,
		// and no second load starts then.
		startLoad();
		returnButton.setOnClickListener(this);
	}

	private void startLoad() {
		loadTask = new PhotoListTask();
		loadTask.execute();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// loadTask is null here only after cancelLoad has run, which means the restart happens
		// only after a stop that interrupted a load.
		if (loadTask == null) {
			startLoad();
		}
	}

	@Override
	protected void onResume() {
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

	private void cancelLoad() {
		if (loadTask != null) {
			loadTask.cancel(true);
			// Clearing the reference is what signals onStart to load again.
			loadTask = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Unfinished loading is cancelled when the activity stops. onStart starts it again.
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			cancelLoad();
		}
	}

	private class PhotoListTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected Void doInBackground(Object... params) {
			// The result replaces the photos list instead of being appended to it, and the request
			// uses the fixed page number.
			photos = ServerApi.reqMeterPhotosData(friendNumber, pageIndex);
			// Message 1 is sent from the background thread; the handler decides what is shown from
			// the new photos list.
			handler.sendEmptyMessage(1);
			return null;
		}
	}
}
