/*
 * Shows a verification image for one item and submits the typed answer. The image comes from the
 * verifyimgBitmap extra, or else ImageLoadTask downloads it from the vertifyImg URL, saves it to
 * external storage and shows it when VerificationCodeHandler gets message 3. GoodsTitleTask puts
 * the item's title in inputCodeView on each resume. CommitCodeTask posts the answer and, depending
 * on the server's reply, opens SnapUpGoodsResultActivity or shows a toast.
 */
package com.evriza.www.activity.giftexch;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.api.ShopApi;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.GiftItem;
import com.evriza.www.util.ActivityCollector;
import com.evriza.www.util.StreamUtil;
import com.evriza.www.util.ToastUtil2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import com.umeng.analytics.MobclickAgent;

/**
 * 验证码页面
 * */
public class VerificationCodeActivity extends Activity implements View.OnClickListener {

	private Context context;
	private TextView titleView;
	private Button returnButton;
	private Button sureButton;
	private TextView inputCodeView;
	/***
	 * 验证码图片按钮
	 */
	Button codeImageButton;
	/***
	 * 验证码图片
	 */
	Bitmap codeBitmap;
	/***
	 * 验证码输入编辑框
	 */
	private EditText codeEdit;
	/**
	 * 进度条对话框
	 */
	ProgressDialog progressDialog;
	/***
	 * 页面名称
	 */
	private String pageName = "VerificationCodeActivity";
	/***
	 * 数据消息处理器
	 */
	Handler handler = new VerificationCodeHandler(this);
	/**
	 * 商品列表
	 */
	private List<GiftItem> goodsList;

	/**
	 * Runs after onCreate and on every return, so the title is fetched again and the dialog
	 * reshown each time; progressDialog must already exist from initViews.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		progressDialog.setMessage("加载中");
		progressDialog.show();
		new GoodsTitleTask().execute();

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verification_code);
		ActivityCollector.add(pageName, this);
		context = this;
		// The "verifyimgBitmap" extra, read again in initViews, decides whether the image is
		// downloaded.
		codeBitmap = getIntent().getParcelableExtra("verifyimgBitmap");
		initViews();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title_tx);
		titleView.setText("开始答题");
		returnButton = (Button) findViewById(R.id.btn_return);
		returnButton.setBackgroundResource(R.drawable.start_back_bg);
		sureButton = (Button) findViewById(R.id.btn_sure);
		returnButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		inputCodeView = (TextView) findViewById(R.id.tv_inputCode);
		codeImageButton = (Button) findViewById(R.id.code_img);
		codeEdit = (EditText) findViewById(R.id.code_edit);
		// One dialog is shared by the image download, the title load and the code submit, and each
		// of them dismisses it when it finishes.
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		codeBitmap = getIntent().getParcelableExtra("verifyimgBitmap");
		if (codeBitmap != null) {
			BitmapDrawable drawable = new BitmapDrawable(codeBitmap);
			codeImageButton.setBackgroundDrawable(drawable);
		} else {
			progressDialog.setMessage("加载中");
			progressDialog.show();
			// With no bitmap extra, the image is downloaded in the background, and message 3 from
			// loadVerifyImage brings it to the button.
			new ImageLoadTask().execute();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			finish();
			break;
		case R.id.btn_sure:
			// TextUtils.isEmpty counts only zero length as empty, so an answer made of spaces is
			// still submitted.
			if (TextUtils.isEmpty(codeEdit.getText().toString())) {
				ToastUtil2.showToast(context, "验证码为空，请输入验证码");
			} else {
				progressDialog.setMessage("验证码提交中，请稍候");
				progressDialog.show();
				new CommitCodeTask().execute();
			}
			break;
		}

	}

	/***
	 * 加载图片线程
	 */
	class ImageLoadTask extends AsyncTask<Void, String, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// The bitmap reaches the UI through codeBitmap and message 3, not through the task's
			// result.
			loadVerifyImage(getIntent().getStringExtra("vertifyImg"));
			return null;
		}

	}

	/***
	 * 提交验证码
	 * */
	public class CommitCodeTask extends AsyncTask<Void, Void, ApiResult> {

		@Override
		protected ApiResult doInBackground(Void... params) {
			// Sends the user id, the fixed type "1", the typed answer and the cid extra (0 when
			// absent); a null result goes straight to onPostExecute.
			ApiResult result = ShopApi.VerificationCodeCommit(AppConfig.uid, "1", codeEdit.getText().toString(),
					getIntent().getIntExtra("cid", 0));
			if (result == null) {
				return null;
			} else {
				return result;
			}
		}

		@Override
		protected void onPostExecute(ApiResult result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// Built before the branches because success and one matched failure event both start
			// it; that failure adds only isSuccess "0".
			Intent intent = new Intent(context, SnapUpGoodsResultActivity.class);
			if (result != null) {

				if (result.getSuccess() == 1) {
					intent.putExtra("isreal", getIntent().getStringExtra("isreal"));
					intent.putExtra("isSuccess", "1");
					intent.putExtra("name", getIntent().getStringExtra("name"));
					intent.putExtra("showprice", getIntent().getStringExtra("showprice"));
					intent.putExtra("score", getIntent().getStringExtra("score"));
					intent.putExtra("orderNo", result.getOrderNo());
					intent.putExtra("cid", getIntent().getIntExtra("cid", 0));
					intent.putExtra("desc", getIntent().getStringExtra("desc"));
					intent.putExtra("gift_img", getIntent().getStringExtra("gift_img"));
					startActivity(intent);
					finish();
				} else {
					// An empty event shows nothing; two known events get a shorter toast, one
					// opens the result screen, and any other event text is shown as sent.
					if (!TextUtils.isEmpty(result.getEvent())) {
						if (result.getEvent().equals("答案输入不正确!")) {
							ToastUtil2.showToast(context, "答案不对哦~");
						} else if (result.getEvent().equals("商品已售完!")) {
							intent.putExtra("isSuccess", "0");
							startActivity(intent);
							finish();
						} else if (result.getEvent().equals("此商品暂未支持秒杀或您已秒杀一次不能重复秒杀哦!")) {
							ToastUtil2.showToast(context, "您已秒杀一次不能重复秒杀哦!");
						} else {
							ToastUtil2.showToast(context, result.getEvent());
						}
					}
				}
			}
		}
	}

	/***
	 * 下载验证码图片
	 * */
	private void loadVerifyImage(String url) {
		InputStream is = null;
		try {
			// A missing vertifyImg extra gives a null url, which new URL rejects with
			// MalformedURLException.
			URL imgurl = new URL(url);
			is = imgurl.openStream();
			codeBitmap = BitmapFactory.decodeStream(is);
			// The image is saved before message 3 is sent, so a save failure throws past the send.
			// Undecodable data gives no bitmap, and nothing is saved then.
			if (codeBitmap != null) {
				saveFile(codeBitmap, "verification.jpg");
			}
			handler.sendEmptyMessage(3);
		} catch (MalformedURLException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			StreamUtil.close(is);
		}
	}

	/**
	 * Built once from the external storage root when the class loads.
	 */
	private static final String imageDir = Environment.getExternalStorageDirectory() + "/mypic_data/";

	/**
	 * Writes bm as a JPEG at quality 80 to imageDir plus fileName, overwriting any earlier file of
	 * that name; mkdir creates only the last directory level, and open or write failures throw
	 * IOException to the caller.
	 */
	public void saveFile(Bitmap bm, String fileName) throws IOException {
		File dirFile = new File(imageDir);
		if (!dirFile.exists()) {
			dirFile.mkdir();
		}
		File myCaptureFile = new File(imageDir + fileName);
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
		bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
		bos.flush();
		bos.close();
	}

	/***
	 * 加载商品标题
	 */
	public class GoodsTitleTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// Fetches the item list for the cid extra (0 when absent) with the fixed argument "1";
			// onPostExecute reads goodsList on the main thread.
			goodsList = ShopApi.getSingleGoos(getIntent().getIntExtra("cid", 0), "1");
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Dismisses the shared dialog whatever the result, which also closes it if the image
			// download or a submit showed it.
			progressDialog.dismiss();
			super.onPostExecute(result);
			if (goodsList != null) {
				inputCodeView.setText(goodsList.get(0).getTitle());
			}
		}
	}
}
