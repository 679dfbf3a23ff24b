/*
 * Shows a user's photo album as a grid and, when the album is the logged-in user's own, lets them
 * add photos through a pick, crop and name flow. Each onResume starts LoadPhotosTask, which
 * fetches one page of photos for targetUserId off the UI thread and posts MSG_REFRESH to the
 * shared handler; onStop cancels it. Adding starts in the photo-source dialog and continues in
 * onActivityResult, which sends camera or album results to ImageCropActivity and the cropped file
 * to PersonSetPhotoNameActivity, then prepends the new photo and posts MSG_REFRESH.
 * DeletePhotoTask sends selectedPhotos, and the back key leaves delete mode.
 */
package com.evriza.www.person.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evriza.jm.R;
import com.evriza.www.activity.ImageCropActivity;
import com.evriza.www.adapter.PhotoAdapter;
import com.evriza.www.api.ServerApi;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.Photo;
import com.evriza.www.util.CacheDirUtil;
import com.evriza.www.util.CameraUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人相册
 */
public class PersonPhotoActivity extends Activity implements View.OnClickListener {
	/**
	 * Message code the refresh handler reacts to. The delete task posts 1 (deleted) or 0 (failed).
	 */
	public static final int MSG_REFRESH = 2;
	Context context;
	private Button returnButton, selectButton;
	GridView photoGrid;
	LinearLayout loadingLayout;
	RelativeLayout noDataLayout;
	/**
	 * Replaced as a whole by LoadPhotosTask from a background thread and prepended to in
	 * onActivityResult, which re-creates it if it is null.
	 */
	List<Photo> photos = new ArrayList<Photo>();
	/**
	 * Photos chosen for deletion; DeletePhotoTask sends this list, and the back key in delete mode
	 * clears it.
	 */
	List<Photo> selectedPhotos = new ArrayList<Photo>();
	boolean selectMode = false;
	PhotoAdapter photoAdapter;
	private LoadPhotosTask loadTask;
	private Dialog loadingDialog;
	private String pageName = "PersonPhotoActivity";
	/**
	 * Private and never changed, so every load asks for page 1.
	 */
	private int pageIndex = 1;

	Dialog photoSourceDialog, deleteDialog;
	/**
	 * Path of the image moving through the add flow: first the crop temp file, then the cropped
	 * file from ImageCropActivity, and last the path given to the photo prepended after upload.
	 */
	String imagePath = null;
	private LinearLayout cancelLayout, selectPhotoLayout, takePhotoLayout;
	private LinearLayout deleteCancelLayout, deleteLayout;
	private String[] photoSourceOptions = { "拍照", "选择本地图片" };
	/**
	 * Sent to the cropper as isCamera: 1 after a camera result, 0 after an album result.
	 */
	private int sourceType = 1;
	private int imageType = 3;
	/**
	 * Request code shared by the crop screen and the naming screen; onActivityResult tells their
	 * results apart only by resultCode.
	 */
	private static final int REQUEST_SET_NAME = 5;
	/**
	 * Name of the crop temp file in the cache directory, also appended to the directory the
	 * cropper returns to find the cropped file.
	 */
	private static final String PHOTO_FILE_NAME = "albumphoto.jpg";
	String targetUserId;

	RelativeLayout deleteBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personphoto);
		context = this;
		initViews();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	private void initViews() {

		returnButton = (Button) findViewById(R.id.btn_return);
		selectButton = (Button) findViewById(R.id.btn_select);
		returnButton.setBackgroundResource(R.drawable.start_back_bg);
		selectButton.setBackgroundResource(R.drawable.attention_selector);
		TextView title = (TextView) findViewById(R.id.title_tx);
		title.setText("个人相册");
		targetUserId = getIntent().getStringExtra("key_num");
		photoGrid = (GridView) findViewById(R.id.grid);
		noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata_layout);
		noDataLayout.setVisibility(View.GONE);
		loadingLayout = (LinearLayout) findViewById(R.id.rl_loading_layout);
		deleteBar = (RelativeLayout) findViewById(R.id.rl_delete);

		returnButton.setOnClickListener(this);
		selectButton.setOnClickListener(this);
		deleteBar.setOnClickListener(this);
		photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		photoAdapter = new PhotoAdapter(context);
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(new PhotoItemClickListener(this));
		photoGrid.setOnItemLongClickListener(new PhotoItemLongClickListener(
				this));

		// The uid is turned into a string to compare it with the key_num extra, so only the
		// owner's own album shows the add button.
		if (String.valueOf(AppConfig.uid).equals(targetUserId)) {
			selectButton.setVisibility(View.VISIBLE);
		}
		// 选择图片提示框初始化

		LayoutInflater inflater = LayoutInflater.from(context);
		// Both dialogs are built once here and only shown later; dialogClickListener serves the
		// rows of both and decides what each tap does.
		View photoDialogView = inflater.inflate(R.layout.photo_dialog, null);
		photoSourceDialog = new Dialog(context, R.style.DialogStyle);
		photoSourceDialog.setContentView(photoDialogView);
		cancelLayout = (LinearLayout) photoDialogView
				.findViewById(R.id.linear_cancel);
		selectPhotoLayout = (LinearLayout) photoDialogView
				.findViewById(R.id.linear_selectPhoto);
		takePhotoLayout = (LinearLayout) photoDialogView
				.findViewById(R.id.linear_takePhoto);
		cancelLayout.setOnClickListener(dialogClickListener);
		selectPhotoLayout.setOnClickListener(dialogClickListener);
		takePhotoLayout.setOnClickListener(dialogClickListener);
		Window mDialogWindow = photoSourceDialog.getWindow();
		WindowManager.LayoutParams lp = mDialogWindow.getAttributes();
		mDialogWindow.setGravity(Gravity.CENTER);
		// Fixed width and height from dimens; the delete dialog below keeps the width but wraps
		// its height.
		lp.width = (int) context.getResources().getDimension(
				R.dimen.photo_dialog_width);
		lp.height = (int) context.getResources().getDimension(
				R.dimen.photo_dialog_height);

		mDialogWindow.setAttributes(lp);

		// 删除图片选择框
		LayoutInflater deleteInflater = LayoutInflater.from(context);
		View deletePhotoView = deleteInflater.inflate(
				R.layout.delete_photo_dialog, null);
		deleteDialog = new Dialog(context, R.style.DialogStyle);
		deleteDialog.setContentView(deletePhotoView);
		deleteCancelLayout = (LinearLayout) deletePhotoView
				.findViewById(R.id.linear_delete_cancel);
		deleteLayout = (LinearLayout) deletePhotoView
				.findViewById(R.id.linear_delete);
		deleteCancelLayout.setOnClickListener(dialogClickListener);
		deleteLayout.setOnClickListener(dialogClickListener);
		Window deleteWindow = deleteDialog.getWindow();
		WindowManager.LayoutParams deleteParams = deleteWindow.getAttributes();
		deleteWindow.setGravity(Gravity.CENTER);
		deleteParams.width = (int) context.getResources().getDimension(
				R.dimen.photo_dialog_width);
		deleteParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

		deleteWindow.setAttributes(deleteParams);

	}

	private void loadPhotos() {
		loadTask = new LoadPhotosTask();
		loadTask.execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
		// Runs on every resume, so the grid is fetched again after returning from the crop or
		// naming screens too.
		loadPhotos();
	}

	private void cancelLoadTask() {
		if (loadTask != null) {
			// cancel(true) may interrupt the running request; a task already past its request has
			// replaced photos and posted MSG_REFRESH anyway.
			loadTask.cancel(true);
			loadTask = null;
		}
	}

	private void uploadPhoto(String path) {
		Toast.makeText(context, "正在上传...", Toast.LENGTH_SHORT).show();
		// The upload runs on a plain thread, and PhotoUploadTask receives only the activity.
		new Thread(new PhotoUploadTask(this)).start();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_return:
			this.finish();
			break;
		case R.id.btn_select:
			showPhotoDialog();
			break;
		case R.id.rl_delete:
			deleteDialog.show();

			break;

		}
	}

	private void showPhotoDialog() {
		photoSourceDialog.show();
	}

	boolean deleteMode = false;

	/**
	 * Sends all of selectedPhotos for the current uid. Success posts 1 and anything else 0 on the
	 * shared handler.
	 */
	class DeletePhotoTask extends AsyncTask<Object, Void, Void> {

		@Override
		protected Void doInBackground(Object... arg0) {
			ApiResult result = ServerApi.reqDeletePhoto(AppConfig.uid,
					selectedPhotos);
			handler.sendEmptyMessage(result.getSuccess() == 1 ? 1 : 0);
			return null;
		}

	}

	/**
	 * One handler serves the load task and the add flow (MSG_REFRESH) and the delete task (1 or
	 * 0).
	 */
	protected Handler handler = new PhotoDeleteHandler(this);

	Handler uploadHandler = new PhotoUploadHandler(this);

	private boolean uploadSucceeded = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Built before the branches; it is filled and added only when the naming screen reports an
		// upload.
		Photo photo = new Photo();
		if (resultCode == RESULT_OK) {
			if (requestCode == CameraUtil.REQUEST_CAMERA) {
				// 这是来自照相机的请求
				sourceType = 1;
				startCropActivity(data, requestCode);
			} else if (requestCode == CameraUtil.REQUEST_ALBUM) {
				// 这是来自相册的请求
				sourceType = 0;
				startCropActivity(data, requestCode);
			} else if (data != null) {
				imagePath = data.getStringExtra("cropImagePath") + "/"
						+ PHOTO_FILE_NAME;
				Intent intent = new Intent(this,
						PersonSetPhotoNameActivity.class);
				intent.putExtra("photoPath", imagePath);
				startActivityForResult(intent, REQUEST_SET_NAME);

			}
		}
		// Checked outside the RESULT_OK block, so it depends only on
		// PersonSetPhotoNameActivity.RESULT_UPLOADED; the isUpload extra then decides whether the
		// new photo is added.
		if (requestCode == REQUEST_SET_NAME && resultCode == PersonSetPhotoNameActivity.RESULT_UPLOADED) {

			uploadSucceeded = data.getBooleanExtra("isUpload", false);
			if (uploadSucceeded) {

				photo.setImg(imagePath);
				if (photos == null) {
					photos = new ArrayList<Photo>();
				}
				// Index 0 puts the new photo at the front of the list before the refresh message
				// is posted.
				photos.add(0, photo);
				handler.sendEmptyMessage(MSG_REFRESH);
			}
		}

	}

	private void startCropActivity(Intent data, int requestCode) {
		if (decodeOptions == null) {
			decodeOptions = new BitmapFactory.Options();
			decodeOptions.inPurgeable = true;
			decodeOptions.inInputShareable = true;
		}

		// The path is fixed, so every add uses the same cache file.
		File cropTempFile = new File(CacheDirUtil.getCacheDirectory(context)
				.getAbsolutePath() + "/" + PHOTO_FILE_NAME);
		imagePath = cropTempFile.getAbsolutePath();

		Uri uri = resolveImageUri(cropTempFile, data, requestCode);

		// With no URI, as for an album result without data, the cropper is not started and the
		// flow ends with no message.
		if (uri != null) {
			Intent intent = new Intent(context, ImageCropActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("uri", uri);
			bundle.putString("path", imagePath);
			bundle.putInt("isCamera", sourceType);
			bundle.putInt("imgType", imageType);
			intent.putExtra("bundle", bundle);
			intent.putExtra("crop", "crop");
			// Uses REQUEST_SET_NAME, so the crop result comes back through the third branch of
			// onActivityResult.
			startActivityForResult(intent, REQUEST_SET_NAME);
		}
	}

	/**
	 * 获取图片地址
	 */
	private Uri resolveImageUri(File cropTempFile, Intent data, int requestCode)
			throws OutOfMemoryError {
		Uri uri = null;
		Uri tempUri = null;
		ContentResolver contentResolver = getContentResolver();

		// For camera results the URI points at the temp file, not at anything in the returned
		// intent; album results take the URI from the intent.
		if (requestCode == CameraUtil.REQUEST_CAMERA) { // 这是来自照相机的请求
			try {
				tempUri = Uri.fromFile(cropTempFile);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestCode == CameraUtil.REQUEST_ALBUM && data != null) { // 这是来自相册的请求
			tempUri = data.getData();
		}

		if (tempUri != null) {
			try {
				imageStream = contentResolver.openInputStream(tempUri);
				// inJustDecodeBounds makes decodeStream read only the image size into
				// decodeOptions without allocating a bitmap; the flag stays set on these shared
				// options afterwards.
				decodeOptions.inJustDecodeBounds = true;

				BitmapFactory.decodeStream(imageStream, null, decodeOptions);
				imageStream.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The URI is returned even when opening or reading the stream failed, since those
			// exceptions are only printed.
			uri = tempUri;
		}
		return uri;

	}

	private InputStream imageStream = null;
	private BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

	// 对话框点击监听器
	View.OnClickListener dialogClickListener = new PhotoMenuClickListener(this);

	@Override
	protected void onStop() {
		super.onStop();
		cancelLoadTask();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// In delete mode back only leaves that mode: padding and delete bar are reset and
		// selections cleared, and super is skipped, so the activity stays open.
		if (deleteMode && keyCode == KeyEvent.KEYCODE_BACK) {

			deleteMode = false;
			photoGrid.setPadding(0, 0, 0, 0);
			deleteBar.setVisibility(View.GONE);
			photoAdapter.clear();
			selectedPhotos.clear();

		} else {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}

	private class LoadPhotosTask extends AsyncTask<Object, Void, Void> {

		@Override
		protected Void doInBackground(Object... arg0) {
			// Runs off the UI thread and assigns the shared list directly; it touches no views and
			// only posts MSG_REFRESH.
			photos = ServerApi.reqMeterPhotosData(targetUserId, pageIndex);
			handler.sendEmptyMessage(MSG_REFRESH);
			return null;
		}

	}

}
