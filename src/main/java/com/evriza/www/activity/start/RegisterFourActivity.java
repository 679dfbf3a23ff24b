/*
 * Lets a new user pick, crop and preview a profile picture as a later registration step, and hands
 * the upload, login and chat connection work to helper objects that are each built with this
 * activity. onCreate copies the account extras into the static AppConfig fields and wires the
 * buttons and the photo-source dialog. A camera or gallery result goes to startImageCrop, which
 * fixes imagePath and opens ImageCropActivity. The crop result is then decoded into portraitView.
 * The finish button's listener and editProfileAvatar run the upload on a worker thread, and
 * connectRongIM connects with whatever token AppConfig holds at that moment.
 */
package com.evriza.www.activity.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.activity.ImageCropActivity;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.WxUser;
import com.evriza.www.util.ActivityCollector;
import com.evriza.www.util.CacheDirUtil;
import com.evriza.www.util.CameraUtil;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import com.umeng.analytics.MobclickAgent;

/**
 * 上传头像
 */
public class RegisterFourActivity extends Activity {
    /**
     * Fields without an access modifier are package-private, so other classes in this package can
     * read and change them through the activity reference they are given.
     */
    LinearLayout loadingLayout;
    private TextView actionText;

    String mobile;// 手机号
    String password;// 密码
    String verifyCode;// 验证码
    String birth;// 生日
    String cardId;
    String pid;
    Dialog dialog;
    private SharedPreferences.Editor prefsEditor;
    private SharedPreferences prefs;
    Context activityContext;// 上下文
    String extraValue;
    private Button finishButton, backButton;
    boolean isWxRegister;// 是否是微信注册
    WxUser wxUser;// 微信用户信息
    boolean autoRefresh = true,
            isImage = true;
    /**
     * Shared by resolveImageUri, which turns on inJustDecodeBounds and leaves it on, so later
     * decodes with this object only read image bounds.
     */
    private BitmapFactory.Options options = new BitmapFactory.Options();
    private InputStream inputStream = null;
    /**
     * isCamera is 1 for a camera result and 0 for a gallery result, and the crop screen receives
     * it. imgType is only ever set to 1 here.
     */
    private int isCamera = 1,
            imgType = 1;
    private TextView title, selectPhotoTitle;

    Dialog photoDialog;
    private LinearLayout titleLayout, cancelLayout, selectPhotoLayout,
            takePhotoLayout;

    private ImageView portraitView;
    /**
     * Stays null until startImageCrop sets it, and onActivityResult ignores crop results while it
     * is empty.
     */
    String imagePath = null;
    private static final String FACE_IMAGE_FILE_NAME = "faceImage.jpg";

    private final String TAG = "RegisterFourActivity";

    Dialog uploadDialog;
    private String uid, ph, nickname;
    Handler loginHandler = new RegisterLoginHandler(this);

    Handler progressHandler = new ProgressHandler(this);

    Runnable task = new RegisterLoginTask(this);


    String chatTarget;

    /**
     * 保存头像的线程
     */
    private Runnable avatarUploadTask = new RegisterAvatarUploadTask(this);
    Handler registerHandler = new RegisterUploadHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = RegisterFourActivity.this;
        Intent startIntent = getIntent();
        setContentView(R.layout.register_step_four);
        ActivityCollector.add("RegisterFourActivity", RegisterFourActivity.this);
        titleLayout = (LinearLayout) findViewById(R.id.regist_title);
        title = (TextView) findViewById(R.id.titleTxt);
        loadingLayout = (LinearLayout) findViewById(R.id.rl_loading_layout);
        actionText = (TextView) findViewById(R.id.current_action);
        actionText.setText("上传中…");
        // When is_img is false, the credential extras are skipped and only the title changes, so
        // AppConfig keeps the values it already had.
        isImage = startIntent.getBooleanExtra("is_img", true);
        if (!isImage) {
            title.setText("绑定头像");
        } else {
            mobile = startIntent.getStringExtra("mobile");
            password = startIntent.getStringExtra("pass");
            // These static AppConfig fields are written here so that code running later on other
            // threads can read the credentials without this intent.
            AppConfig.password = password;
            AppConfig.uid = startIntent.getStringExtra("account");
            AppConfig.ident = startIntent.getStringExtra("ident");
        }
        isWxRegister = getIntent().getBooleanExtra("isWXRegister", false);
        // WeChat registration reads pass and mobile again from the same keys, then adds the extra
        // profile fields that the non-WeChat path never sets.
        if (isWxRegister) {
            wxUser = (WxUser) getIntent().getSerializableExtra("wxUser");
            password = getIntent().getStringExtra("pass");
            mobile = getIntent().getStringExtra("mobile");
            verifyCode = getIntent().getStringExtra("vcode");
            birth = getIntent().getStringExtra("birth");
            cardId = getIntent().getStringExtra("cid");
            pid = getIntent().getStringExtra("pid");
            chatTarget = getIntent().getStringExtra("chattarget");
        }
        // The preferences file is opened in mode 0 (private), and the editor is kept so other code
        // can write to it later.
        prefs = getSharedPreferences("MY_DATA", 0);
        prefsEditor = prefs.edit();
        finishButton = (Button) findViewById(R.id.registerFinish);
        backButton = (Button) findViewById(R.id.registerBack);
        backButton.setOnClickListener(new RegisterFourFinishClickListener(this));
        finishButton.setOnClickListener(new RegisterAvatarClickListener(this));
        View view = LayoutInflater.from(RegisterFourActivity.this).inflate(
                R.layout.photo_dialog, null);
        photoDialog = new Dialog(RegisterFourActivity.this, R.style.DialogStyle);
        photoDialog.setContentView(view);
        cancelLayout = (LinearLayout) view.findViewById(R.id.linear_cancel);
        selectPhotoLayout = (LinearLayout) view
                .findViewById(R.id.linear_selectPhoto);
        takePhotoLayout = (LinearLayout) view.findViewById(R.id.linear_takePhoto);
        selectPhotoTitle = (TextView) view.findViewById(R.id.selectPhoto_title);
        selectPhotoTitle.setText(getString(R.string.select_headImg));
        cancelLayout.setOnClickListener(photoClickListener);
        selectPhotoLayout.setOnClickListener(photoClickListener);
        takePhotoLayout.setOnClickListener(photoClickListener);

        // The dialog window is centred and given fixed pixel dimensions from resources, rather
        // than wrapping its content.
        Window dialogWindow = photoDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = (int) getResources().getDimension(
                R.dimen.photo_dialog_width); // 宽度
        lp.height = (int) getResources().getDimension(
                R.dimen.photo_dialog_height); // 高度
        dialogWindow.setAttributes(lp);
        portraitView = (ImageView) findViewById(R.id.registerPortrait);
        portraitView.setOnClickListener(new ShowDialogClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause, so each time the screen is visible it is counted as one
        // page view.
        MobclickAgent.onPageStart("RegisterFourActivity"); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RegisterFourActivity");
        MobclickAgent.onPause(this);
    }

    final void connectRongIM() {
        // 连接融云服务器。
        Log.i("wjn", "token222 present: " + !TextUtils.isEmpty(AppConfig.rongToken));
        // AppConfig.rongToken is the token argument here, so it has to be filled in before
        // this is called.
        RongIM.connect(AppConfig.rongToken, new RegisterConnectCallback(this));
    }

    Runnable connectTask = new LoginRunnable(this);
    Handler connectHandler = new RegisterHandler(this);

    /**
     * 警告对话框的点击事件
     */
    View.OnClickListener photoClickListener = new RegisterFourPhotoClickListener(this);

    public void editProfileAvatar() {
        // The loading layout is shown on the UI thread before avatarUploadTask starts on a worker thread.
        loadingLayout.setVisibility(View.VISIBLE);
        new Thread(avatarUploadTask).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or crop falls through with no change, so imagePath and the preview
        // keep their earlier values.
        if (resultCode == RESULT_OK) {
            if (requestCode == CameraUtil.SOURCE_CAMERA) {
                isCamera = 1;// 拍照
                startImageCrop(data, requestCode);
            } else if (requestCode == CameraUtil.SOURCE_GALLERY) {
                isCamera = 0;// 相册
                startImageCrop(data, requestCode);
            } else {
                // Every request code other than camera or gallery is treated as the crop result,
                // including the code 1 that startImageCrop uses.
                if (!TextUtils.isEmpty(imagePath)) {
                    if (data != null) {
                        // The crop screen returns a directory, and the fixed file name is appended
                        // to it; for example, a cropImagePath of /a/cache gives
                        // /a/cache/faceImage.jpg.
                        imagePath = data.getStringExtra("cropImagePath") + "/" + FACE_IMAGE_FILE_NAME;
                        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                        // If decoding fails, for example because the file is missing, the old
                        // preview stays in place.
                        if (bitmap != null) {
                            portraitView.setImageBitmap(bitmap);
                        }
                    }
                }
            }
        }
    }

    private void startImageCrop(Intent data, int requestCode) {
        if (null == options) {
            options = new BitmapFactory.Options();
            options.inPurgeable = true;// 同时设置才会有效
            options.inInputShareable = true;// 当系统内存不够时候图片自动被回收
        }
        Intent intent = null;
        // Camera and crop both use the same faceImage.jpg in the cache directory, so each new pick
        // overwrites the previous one.
        File cacheDir = CacheDirUtil.getCacheDirectory(activityContext);
        File file = new File(cacheDir.getAbsolutePath() + "/"
                + FACE_IMAGE_FILE_NAME);
        imagePath = file.getAbsolutePath();
        Uri uri = resolveImageUri(file, data, requestCode);
        // A null URI, such as a gallery result with no data, means the crop screen is not opened
        // and the user must pick again.
        if (null != uri) {
            intent = new Intent(activityContext, ImageCropActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("uri", uri);
            bundle.putString("path", imagePath);
            bundle.putInt("isCamera", isCamera);
            bundle.putInt("imgType", imgType);
            intent.putExtra("bundle", bundle);
            intent.putExtra("crop", "crop");
            startActivityForResult(intent, 1);
        }
    }

    /**
     * For the camera, the image is read from the fixed cache file rather than from the returned
     * intent, so data may be null in that case. For the gallery, the content URI comes from data.
     */
    private Uri resolveImageUri(File file, Intent data, int requestCode)
            throws OutOfMemoryError {
        Uri uri = null;
        ContentResolver resolver = getContentResolver();
        if (requestCode == CameraUtil.SOURCE_CAMERA) {
            try {
                uri = Uri.fromFile(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == CameraUtil.SOURCE_GALLERY && data != null) {
            uri = data.getData();
        }
        if (null != uri) {
            try {
                inputStream = resolver.openInputStream(uri);
                // Decoding with inJustDecodeBounds set fills in only outWidth and outHeight,
                // without allocating a bitmap. This checks that the stream can be opened and read
                // before cropping.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(inputStream, null, options);
                inputStream.close();
            } catch (FileNotFoundException e1) {
                // A file that cannot be opened is only logged, and the URI is still returned, so
                // cropping is tried anyway.
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return uri;
    }
}
