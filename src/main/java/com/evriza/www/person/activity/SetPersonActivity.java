/*
 * Shows and edits a user profile screen: basic fields, pickers for height, weight, emotion,
 * income, constellation and education, city and birthday dialogs, and avatar or photo replacement.
 * The profile arrives as a serialized UserDetail inside the launching Intent's "bundle" extra.
 * fillProfile copies it into the views and into the id fields that the dialogs later overwrite.
 * hasUnsavedChanges compares those fields with the loaded profile, and saveProfile validates the
 * text inputs before UpdateProfileTask posts everything through ServerApi. Image changes go
 * through a chain of activity results: camera or gallery, then ImageCropActivity, then either an
 * avatar upload thread or a photo-naming screen.
 */
package com.evriza.www.person.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.activity.ImageCropActivity;
import com.evriza.www.adapter.FriendPhotoAdapter;
import com.evriza.www.adapter.PhotoListAdapter;
import com.evriza.www.adapter.VoiceTagAdapter;
import com.evriza.www.api.ServerApi;
import com.evriza.www.dao.CityDao;
import com.evriza.www.dao.ProvinceDao;
import com.evriza.www.entity.ApiResult;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.CityEntity;
import com.evriza.www.entity.UserDetail;
import com.evriza.www.util.BirthPicker;
import com.evriza.www.util.CacheDirUtil;
import com.evriza.www.util.CameraUtil;
import com.evriza.www.util.CityPicker;
import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.ImageLoader2;
import com.evriza.www.util.ScreenUtil;
import com.evriza.www.util.ToastUtil2;
import com.evriza.www.view.ScrollerNumberPicker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener for the header buttons and profile rows. Dialog buttons,
 * photo slots and grids use separate listener classes that receive this activity.
 */
public class SetPersonActivity extends Activity implements View.OnClickListener {
    private TextView sexText;
    private GridView photoGrid;
    private LinearLayout photoLayout;
    PhotoListAdapter photoAdapter;
    Dialog photoDialog;
    private LinearLayout selectPhotoLayout;
    private LinearLayout takePhotoLayout;
    private LinearLayout photoCancelLayout;
    TextView photoDialogTitle;
    private TextView averageTimeText;
    private TextView giftCountText;
    private GridView giftGrid;
    private FriendPhotoAdapter giftAdapter;
    private ImageView headImage;
    /**
     * Request code exposed as public so other classes can refer to it.
     */
    public static final int REQUEST_ALBUM = 7;
    /**
     * Used both for launching ImageCropActivity and for launching PersonSetPhotoNameActivity, so
     * onActivityResult tells them apart by result code, not by request code.
     */
    private static final int REQUEST_CROP = 6;
    /**
     * Request code for PersonInfoTopicActivity; its result is only accepted when the result code
     * is 3.
     */
    private static final int REQUEST_TOPIC = 8;
    /**
     * Static, so any code can set it to make the next onResume reload the profile from the server;
     * it is cleared only after a successful reload.
     */
    public static boolean shouldRefresh = false;
    private Button returnButton;
    private EditText nickEdit;
    private EditText schoolEdit;
    private TextView topicText;
    private EditText hobbyEdit;
    private EditText jobEdit;
    private EditText placeEdit;
    private EditText noteEdit;
    TextView heightText;
    TextView weightText;
    TextView incomeText;
    TextView constellationText;
    TextView educationText;
    TextView emotionText;
    private String nickInput;
    private String jobInput;
    private String schoolInput;
    private String hobbyInput;
    private String placeInput;
    private String noteInput;
    /**
     * Height loaded from the profile, kept so hasUnsavedChanges can compare it with the current
     * heightValue.
     */
    private int savedHeightId;
    /**
     * Height sent to the server: 0 when the profile had none, -1 for the 保密 entry, otherwise
     * centimetres as parsed from the profile string.
     */
    int heightValue;
    private int savedWeightId;
    int weightValue;
    /**
     * Ids taken from the profile and sent unchanged unless a picker replaces them;
     * hasUnsavedChanges compares them with the profile's own ids.
     */
    int emotionId;
    int incomeId;
    String constellationValue;
    int educationId;
    TextView addrText;
    private String addressText;
    String addressId;
    String savedAddr;
    String birthday;
    String savedBirthday;
    String savedAddId;
    String savedNick;
    String savedSex;
    String savedEmotion;
    String savedIncome;
    String savedConstellation;
    TextView homeText;
    TextView birthdayText;
    String savedHome;
    String savedTopicId;
    String savedEducationId;
    String homeIds;
    private TextView callTimeText2;
    private TextView praiseText2;
    private TextView tagText2;
    private TextView saveText;
    private ImageView photo1View;
    private ImageView photo2View;
    private ImageView photo3View;
    private ImageView photo4View;
    /**
     * Holds photo2View, photo3View and photo4View in that order, so index x in fillProfile maps to
     * the x-th profile photo; photo1View is not included because it acts as the upload button.
     */
    private List<ImageView> photoViews = new ArrayList<ImageView>();
    private LinearLayout tagLayout;
    private ListView tagListView;
    private VoiceTagAdapter tagAdapter;
    private List<String> tagNames = new ArrayList<String>();
    private CityDao cityDao;
    private ProvinceDao provinceDao;
    Dialog cityDialog;
    private LinearLayout cityConfirmLayout;
    CityPicker cityPicker;
    RelativeLayout nameRow;
    RelativeLayout topicRow;
    RelativeLayout hobbyRow;
    RelativeLayout areaRow;
    RelativeLayout homeRow;
    RelativeLayout birthdayRow;
    RelativeLayout specialityRow;
    RelativeLayout tagRow;
    RelativeLayout callTimeRow;
    RelativeLayout praiseRow;
    RelativeLayout heightRow;
    RelativeLayout weightRow;
    RelativeLayout emotionRow;
    RelativeLayout incomeRow;
    RelativeLayout constellationRow;
    RelativeLayout educationRow;
    RelativeLayout giftRow;
    Context context;
    int cityPickerMode = 1;// 1 为修改居住地2为修改户籍
    /**
     * Backing list for the shared number picker; it is refilled for each field and is also what
     * indexOfOption searches.
     */
    private ArrayList<String> pickerItems = new ArrayList<String>();
    private String[] zodiacOptions = new String[]{"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    private String[] incomeOptions = new String[]{"保密", "2K以下", "2K-5K", "5K-10K", "10K-20K", "20K-50K", "50K-100K", "100K以上土豪"};
    int[] emotionIds = new int[]{-1, 0, 6, 7, 4, 8, 9, 10};
    private String[] educationOptions = new String[]{"保密", "高中", "大专", "本科", "硕士", "博士"};
    private String[] emotionOptions = new String[]{"保密", "单身", "恋爱中", "已婚", "未婚", "同性"};
    /**
     * 86 slots cover 145 to 230 inclusive, filled by showHeightPicker.
     */
    private String[] heightOptions = new String[86];
    /**
     * 101 slots cover 30 to 130 inclusive, filled by showWeightPicker.
     */
    private String[] weightOptions = new String[101];
    /**
     * Profile currently shown; the server reload in onResume may replace it.
     */
    UserDetail user;
    /**
     * Written on the background thread of LoadMeterDataTask and read back in onPostExecute.
     */
    private UserDetail fetchedUser;
    /**
     * Absolute path of the image file: set first to the cache target in startCrop, then replaced
     * with the cropped result path in onActivityResult.
     */
    String avatarPath = "";
    /**
     * File name appended to both the cache directory and the crop output directory; the avatar
     * flow sets it to "avatar.jpg".
     */
    String avatarFileName = "";
    private LinearLayout exitConfirmLayout;
    private LinearLayout exitCancelLayout;
    private TextView exitText;
    private LinearLayout pickerConfirmLayout;
    ScrollerNumberPicker numberPicker;
    private TextView pickerUnitText;
    /**
     * Reused for the bounds-only decode in resolveAvatarUri, so after that call its
     * inJustDecodeBounds flag is left true.
     */
    private BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    private InputStream imageStream = null;
    /**
     * Passed to the crop screen as "isCamera": 1 after a camera capture, 0 after a gallery pick.
     */
    private int photoSource = 1;
    /**
     * Records which field the shared picker dialog was opened for: 1 height, 2 weight, 3 emotion,
     * 4 income, 5 constellation, 6 education.
     */
    int pickerType;
    /**
     * Set to true when the head image is tapped; it decides whether a cropped image is uploaded as
     * the avatar or sent to the photo-naming screen.
     */
    Boolean isAvatarEdit = false;
    // 判断是否修改了资料
    private boolean hasEdits = false;
    Dialog birthDialog;
    private LinearLayout birthConfirmLayout;
    BirthPicker birthPicker;
    Dialog exitDialog;
    private boolean photoUploaded = false;
    private UserDetail originalUser;
    LinearLayout loadingLayout;
    /**
     * Passed to ImageCropActivity as "imgType"; the avatar flow sets it to 2.
     */
    int imageType;

    /**
     * Shared by the three display photo slots.
     */
    View.OnClickListener photoClickListener = new SetPersonPhotoClickListener(this);

    /**
     * Shared by the confirm buttons of the city and birthday dialogs and by both buttons of the
     * exit dialog.
     */
    View.OnClickListener dialogConfirmListener = new SetPersonDialogClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before initViews, which passes it to the DAOs, adapters and dialog
        // builders.
        context = this;
        setContentView(R.layout.set_person_base_info);
        initViews();
    }

    private void initViews() {
        cityDao = new CityDao(context);
        provinceDao = new ProvinceDao(context);
        // 头部设置
        returnButton = (Button) findViewById(R.id.btn_return);
        returnButton.setBackgroundResource(R.drawable.start_back_bg);
        TextView titleText = (TextView) findViewById(R.id.title_tx);
        titleText.setText("修改资料");
        saveText = (TextView) findViewById(R.id.tx_score);
        saveText.setText("完成");
        saveText.setOnClickListener(this);
        saveText.setVisibility(View.VISIBLE);
        // 头像
        headImage = (ImageView) findViewById(R.id.img_head);
        // Makes the head image a square whose side equals the window width.
        ViewGroup.LayoutParams para = headImage.getLayoutParams();
        para.width = ScreenUtil.getWindowsWidth(this);
        para.height = ScreenUtil.getWindowsWidth(this);
        headImage.setLayoutParams(para);
        photoGrid = (GridView) findViewById(R.id.photo_gird_view);
        photoLayout = (LinearLayout) findViewById(R.id.ll_photo);
        // 用户昵称
        nickEdit = (EditText) findViewById(R.id.edit_nickname);
        birthdayText = (TextView) findViewById(R.id.tvBirthday);
        //兴趣爱好
        hobbyEdit = (EditText) findViewById(R.id.edit_fav);
        //最喜欢的话题
        topicText = (TextView) findViewById(R.id.tv_topic);
        //所在地
        addrText = (TextView) findViewById(R.id.tv_addr);
        //户籍
        homeText = (TextView) findViewById(R.id.tv_home);
        // 性别
        sexText = (TextView) findViewById(R.id.tv_sex);
        callTimeText2 = (TextView) findViewById(R.id.tvCallAllTime);
        praiseText2 = (TextView) findViewById(R.id.tvPersonPraise);
        tagText2 = (TextView) findViewById(R.id.tv_personTag);
        averageTimeText = (TextView) findViewById(R.id.tvPersonAverageTime);
        //职业
        jobEdit = (EditText) findViewById(R.id.edit_job);
        //学校
        schoolEdit = (EditText) findViewById(R.id.edit_school);
        //常出没地
        placeEdit = (EditText) findViewById(R.id.edit_place);
        //个人说明
        noteEdit = (EditText) findViewById(R.id.edit_personalNote);
        heightText = (TextView) findViewById(R.id.tv_height);
        weightText = (TextView) findViewById(R.id.tv_weight);
        emotionText = (TextView) findViewById(R.id.tv_emotionalState);
        incomeText = (TextView) findViewById(R.id.tv_income);
        constellationText = (TextView) findViewById(R.id.tv_constellation);
        educationText = (TextView) findViewById(R.id.tv_education);
        giftCountText = (TextView) findViewById(R.id.personGiftNum);
        loadingLayout = (LinearLayout) findViewById(R.id.rl_loading_layout);
        // 设置点击事件
        nameRow = (RelativeLayout) findViewById(R.id.personBaseInfoName);
        topicRow = (RelativeLayout) findViewById(R.id.personInfoTopic);
        hobbyRow = (RelativeLayout) findViewById(R.id.personInfoHobby);
        areaRow = (RelativeLayout) findViewById(R.id.personInfoAreas);
        homeRow = (RelativeLayout) findViewById(R.id.personInfoHome);
        birthdayRow = (RelativeLayout) findViewById(R.id.personInfoBirthday);
        specialityRow = (RelativeLayout) findViewById(R.id.personInfoSpeciality);
        callTimeRow = (RelativeLayout) findViewById(R.id.rl_callAllTime);
        praiseRow = (RelativeLayout) findViewById(R.id.rl_personPraise);
        tagRow = (RelativeLayout) findViewById(R.id.rl_personTag);
        heightRow = (RelativeLayout) findViewById(R.id.personInfoHeight);
        weightRow = (RelativeLayout) findViewById(R.id.personInfoWeight);
        emotionRow = (RelativeLayout) findViewById(R.id.personInfoEmotionalState);
        incomeRow = (RelativeLayout) findViewById(R.id.personInfoIncome);
        constellationRow = (RelativeLayout) findViewById(R.id.personInfoConstellation);
        educationRow = (RelativeLayout) findViewById(R.id.personInfoEducation);
        giftRow = (RelativeLayout) findViewById(R.id.layout_personGift);
        giftGrid = (GridView) findViewById(R.id.gift_gird_view);
        giftAdapter = new FriendPhotoAdapter(context);
        giftGrid.setAdapter(giftAdapter);
        giftGrid.setOnItemClickListener(new SetPersonGiftClickListener(this));
        photo1View = (ImageView) findViewById(R.id.img_photo1);
        photo1View.setOnClickListener(new SetPersonAlbumClickListener(this));
        // The first slot always shows the upload placeholder; only slots two to four show profile
        // photos.
        photo1View.setImageResource(R.drawable.upload_photo);
        photo2View = (ImageView) findViewById(R.id.img_photo2);
        photo3View = (ImageView) findViewById(R.id.img_photo3);
        photo4View = (ImageView) findViewById(R.id.img_photo4);
        photo2View.setOnClickListener(photoClickListener);
        photo3View.setOnClickListener(photoClickListener);
        photo4View.setOnClickListener(photoClickListener);
        photoViews.add(photo2View);
        photoViews.add(photo3View);
        photoViews.add(photo4View);
        tagLayout = (LinearLayout) findViewById(R.id.ll_personTag);
        tagListView = (ListView) findViewById(R.id.listView_tag);
        tagAdapter = new VoiceTagAdapter(context);
        returnButton.setOnClickListener(this);
        headImage.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
        nameRow.setOnClickListener(this);
        topicRow.setOnClickListener(this);
        hobbyRow.setOnClickListener(this);
        areaRow.setOnClickListener(this);
        homeRow.setOnClickListener(this);
        birthdayRow.setOnClickListener(this);
        specialityRow.setOnClickListener(this);
        callTimeRow.setOnClickListener(this);
        praiseRow.setOnClickListener(this);
        tagRow.setOnClickListener(this);
        heightRow.setOnClickListener(this);
        weightRow.setOnClickListener(this);
        emotionRow.setOnClickListener(this);
        incomeRow.setOnClickListener(this);
        constellationRow.setOnClickListener(this);
        educationRow.setOnClickListener(this);
        giftRow.setOnClickListener(this);
        photoAdapter = new PhotoListAdapter(context);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(new SetPersonItemClickListener(this));
        // The exit and photo dialogs are built eagerly, so onClick only has to show them; the
        // city, birthday and picker dialogs are built on first use.
        initExitDialog();
        initPhotoDialog();
        Intent intent = getIntent();
        // Requires the launching Intent to carry a "bundle" extra holding a "key_user" UserDetail;
        // fillProfile does nothing when that value is null.
        Bundle bundle = intent.getBundleExtra("bundle");
        user = (UserDetail) bundle.getSerializable("key_user");
        // Kept as loaded from the Intent; the pickers take their default selections from this copy
        // even after a reload replaces user.
        originalUser = user;
        fillProfile();
    }

    /**
     * Reloads the profile only when shouldRefresh was raised, for example after returning from
     * another screen; otherwise the profile from the Intent stays in place.
     */
    @Override
    protected void onResume() {
        if (shouldRefresh) {
            new LoadMeterDataTask().execute();
        }
        super.onResume();
    }

    /**
     * Fetches a fresh UserDetail off the main thread and maps the result to 1 or 0, so
     * onPostExecute only touches the views when the fetch returned a profile.
     */
    private class LoadMeterDataTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... params) {
            fetchedUser = ServerApi.reqMeterCenterData();
            if (fetchedUser != null) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // On failure the old profile stays and shouldRefresh stays true, so the next resume
            // tries again.
            if (result == 1) {
                user = fetchedUser;
                fillProfile();
                shouldRefresh = false;
            }
        }
    }

    /**
     * Copies every profile value into its view and resets the id fields that the pickers and
     * hasUnsavedChanges work with. It is safe to call again after a reload, because each view is
     * set rather than appended to, apart from the tag text, which is cleared first.
     */
    protected void fillProfile() {
        if (user != null) {
            // 头像
            ImageLoader2.getInstance().downLoadImage(user.getImg(), headImage);
            // 图片赋值
            int pics = 0;
            // Shows at most three photos: with 5 photos, pics is 3 and photo slots two to four are
            // filled; with 2 photos, only slots two and three are filled. Empty URLs leave their
            // slot unchanged.
            List<String> geneList = user.getStphotos();
            if (geneList.size() != 0) {
                if (user.getStphotos().size() < 3) {
                    pics = user.getStphotos().size();
                } else {
                    pics = 3;
                }
                for (int x = 0; x < pics; x++) {
                    if (!TextUtils.isEmpty(user.getStphotos().get(x))) {
                        photoViews.get(x).setVisibility(View.VISIBLE);
                        ImageLoader2.getInstance().downLoadImage(user.getStphotos().get(x), photoViews.get(x));
                    }
                }
            }
            // 通话分钟
            callTimeText2.setText(new StringBuilder(String.valueOf(user.getCalltotal())).append("分钟").toString());
            homeText.setText(user.getHome());
            // 好评率
            praiseText2.setText(new StringBuilder(String.valueOf(user.getMissingrate())).append("%").toString());
            // 平均通话时长
            averageTimeText.setText(new StringBuilder(String.valueOf(user.getAvgcalllog())).append("分钟").toString());
            //标签
            List<String> tempTags = new ArrayList<String>();
            StringBuilder tagBuilder = new StringBuilder();
            tagText2.setText("");
            // Shows the first string of each of up to three voice tags, each followed by two
            // spaces; with 4 tags only the first three are shown.
            if (user.getVoicetag().size() >= 3) {
                for (int i = 0; i < 3; i++) {
                    tagBuilder.append(new StringBuilder(String.valueOf(user.getVoicetag().get(i).get(0))).append("  ").toString());
                }
                tagText2.setText(tagBuilder);
            } else {
                for (int i = 0; i < user.getVoicetag().size(); i++) {
                    tempTags.add(user.getVoicetag().get(i).get(0));
                    tagText2.append(new StringBuilder(String.valueOf(tempTags.get(i))).append("  ").toString());
                }
            }
            // 昵称
            nickEdit.setText(user.getNick());
            // Puts the cursor after the loaded nickname.
            Editable etext = nickEdit.getText();
            Selection.setSelection(etext, etext.length());
            // 性别
            String sex = user.getSex();
            // Only the value "2" shows the girl label; any other value, including null, shows the
            // boy label.
            if ("2".equals(sex)) {
                sexText.setText(context.getString(R.string.girl));
            } else {
                sexText.setText(context.getString(R.string.boy));
            }
            // 地址
            addressText = user.getAddr();
            addrText.setText(new StringBuilder(String.valueOf(addressText)).toString());
            // 身高、体重
            if (user.getHeight().equals("保密")) {
                heightText.setText("保密");
            } else {
                setTextOrDefault(heightText, user.getHeight(), "cm");
            }
            if (user.getWeight().equals("保密")) {
                weightText.setText("保密");
            } else {
                setTextOrDefault(weightText, user.getWeight(), "kg");
            }
            setTextOrDefault(homeText, user.getHome(), "");
            setTextOrDefault(emotionText, user.getEmotionstate(), "");
            setTextOrDefault(incomeText, user.getIncome(), "");
            setEditOrHint(jobEdit, user.getJob());
            setTextOrDefault(constellationText, user.getConstellation(), "");
            setTextOrDefault(educationText, user.getEducation(), "");
            setEditOrHint(schoolEdit, user.getSchool());
            setEditOrHint(placeEdit, user.getOftentoplace());
            setEditOrHint(noteEdit, user.getPersonalnote());
            // 获取选择器的id，默认为0
            birthday = user.getBirthday();
            addressId = user.getAddid();
            // Built as "provinceId,cityId", the same shape hasUnsavedChanges builds from the
            // profile; it stays at its previous value when the profile has no home text.
            if (!TextUtils.isEmpty(user.getHome())) {
                homeIds = new StringBuilder(String.valueOf(user.getHomeprovincesid())).append(",").append(user.getHomecitiesid()).toString();
            }
            // Maps the height string to the value sent to the server: "" to 0, 保密 to -1, anything
            // else parsed as an integer.
            if (user.getHeight().equals("")) {
                heightValue = 0;
            } else if (user.getHeight().equals("保密")) {
                heightValue = -1;
            } else {
                heightValue = Integer.parseInt(user.getHeight());
            }
            savedHeightId = heightValue;
            if (user.getWeight().equals("")) {
                weightValue = 0;
            } else if (user.getWeight().equals("保密")) {
                weightValue = -1;
            } else {
                weightValue = Integer.parseInt(user.getWeight());
            }
            savedWeightId = weightValue;
            // Topic ids and text are kept separately: topicId goes to the server, and chatTopics
            // is passed to the topic screen and shown.
            topicId = user.getChattopicsid();
            emotionId = user.getEmotionstateid();
            incomeId = user.getIncomeid();
            constellationValue = user.getConstellation();
            educationId = user.getEducationid();
            birthdayText.setText(birthday);
            hobbyEdit.setText(user.getHobby());
            String topicReturn = user.getChattopics();
            String topic = "";
            // Turns a comma list into a space list with a trailing space, so "a,b" becomes "a b ".
            if (topicReturn != null && !"".equals(topicReturn)) {
                String[] te = topicReturn.split(",");
                for (String s : te) {
                    if (s != null) {
                        topic += s + " ";
                    }
                }
            }
            chatTopics = topic;
            if (TextUtils.isEmpty(chatTopics)) {
                topicText.setText("未设置");
            } else {
                topicText.setText(topic);
            }
            giftCountText.setText(user.getGiftcount());
            // The gift count arrives as a string and is parsed here; the gift grid is only filled
            // when the count is not zero.
            if (Integer.valueOf(user.getGiftcount()) != 0) {
                giftAdapter.notifyDataChanged(user.getGiftlist());
            }
        }
    }

    /**
     * Dispatches row taps. Each row does nothing until a profile is loaded, and the picker rows
     * first set pickerType so the shared picker's confirm step knows which field it is editing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_head:
                // 点击弹出对话框
                if (user != null && photoDialog != null) {
                    // Marks the next image chosen through the photo dialog as an avatar, so
                    // onActivityResult uploads it directly instead of opening the photo-naming
                    // screen.
                    isAvatarEdit = true;
                    imageType = 2;
                    avatarFileName = "avatar.jpg";
                    photoDialogTitle.setText("修改头像");
                    photoDialog.show();
                }
                break;
            case R.id.btn_return:
                // Leaving with edits opens the exit dialog instead of finishing; the back key in
                // onKeyDown behaves the same way.
                if (hasUnsavedChanges()) {
                    if (exitDialog != null) {
                        exitDialog.show();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.ll_photo:
                if (user != null) {
                    Intent intent = new Intent(context, PersonPhotoActivity.class);
                    intent.putExtra("key_num", new StringBuilder(String.valueOf(user.getNum())).toString());
                    startActivity(intent);
                }
                break;
            case R.id.layout_personGift:
                if (user != null) {
                    startActivity(new Intent(context, PersonGiftActivity.class));
                }
                break;
            // Saves only when hasUnsavedChanges finds a difference; otherwise a toast reports that
            // nothing was changed.
            case R.id.tx_score:
                if (user != null) {
                    if (hasUnsavedChanges()) {
                        saveProfile();
                    } else {
                        ToastUtil2.showToast(context, "暂未进行修改");
                    }
                }
                break;
            case R.id.personBaseInfoName:
                if (user != null) {
                    focusAndShowKeyboard(nickEdit);
                }
                break;
            case R.id.personInfoBirthday:
                if (user != null) {
                    // Birthday is editable only while getIsauthbirth() is 0; a non-zero value
                    // shows a toast instead.
                    if (user.getIsauthbirth() == 0) {
                        if (birthDialog == null) {
                            initBirthDialog();
                        }
                        birthDialog.show();
                    } else {
                        ToastUtil2.showToast(context, "通过身份认证不可修改生日");
                    }
                }
                break;
            case R.id.personInfoAreas:
                if (user != null) {
                    // The address city dialog opens only while getIsauthadd() is 0; mode 1 marks
                    // it as editing the address rather than the home.
                    if (user.getIsauthadd() == 0) {
                        if (cityDialog == null) {
                            initCityDialog();
                        }
                        cityPickerMode = 1;
                        List<CityEntity> list = cityDao.getCityData(context);
                        List<CityEntity> provinceList = provinceDao.getProvinceData(context);
                        // The dialog only opens when both lists have more than one entry, so a
                        // city table with only one entry never reaches the picker.
                        if (list != null && list.size() > 1 && provinceList != null && provinceList.size() > 1) {
                            cityPicker.initDate(list, provinceList);
                            cityDialog.show();
                        }
                    } else {
                        ToastUtil2.showToast(context, "通过身份认证不可修改所在地");
                    }
                }
                break;
            case R.id.personInfoHeight:
                if (user != null) {
                    // Height and weight use generated numeric lists; the other four pickers reuse
                    // fixed string arrays.
                    pickerType = 1;
                    showHeightPicker();
                }
                break;
            case R.id.personInfoWeight:
                if (user != null) {
                    pickerType = 2;
                    showWeightPicker();
                }
                break;
            case R.id.personInfoTopic:
                if (user != null) {
                    Intent intent = new Intent(context, PersonInfoTopicActivity.class);
                    intent.putExtra("key_topic", chatTopics.replace(',', ' ')); // the topic screen takes a space list
                    startActivityForResult(intent, REQUEST_TOPIC);
                }
                break;
            case R.id.personInfoEmotionalState:
                if (user != null) {
                    pickerType = 3;
                    // The default selection comes from originalUser's text, matched against the
                    // option strings by indexOfOption.
                    showOptionPicker(emotionOptions, originalUser.getEmotionstate(), 0);
                }
                break;
            case R.id.personInfoIncome:
                if (user != null) {
                    pickerType = 4;
                    showOptionPicker(incomeOptions, originalUser.getIncome(), 0);
                }
                break;
            case R.id.personInfoJob:
                if (user != null) {
                    focusAndShowKeyboard(jobEdit);
                }
                break;
            case R.id.personInfoConstellation:
                if (user != null) {
                    pickerType = 5;
                    showOptionPicker(zodiacOptions, originalUser.getConstellation(), 0);
                }
                break;
            case R.id.personInfoEducation:
                if (user != null) {
                    pickerType = 6;
                    showOptionPicker(educationOptions, originalUser.getEducation(), 0);
                }
                break;
            case R.id.personInfoSchool:
                if (user != null) {
                    focusAndShowKeyboard(schoolEdit);
                }
                break;
            case R.id.personInfoHobby:
                if (user != null) {
                    focusAndShowKeyboard(hobbyEdit);
                }
                break;
            case R.id.personInfoPlace:
                if (user != null) {
                    focusAndShowKeyboard(placeEdit);
                }
                break;
            case R.id.rl_callAllTime:
                if (user != null) {
                    startActivity(new Intent(context, PersonCallRecordsActivity.class));
                }
                break;
            case R.id.personInfoPersonalNote:
                if (user != null) {
                    focusAndShowKeyboard(noteEdit);
                }
                break;
            // The home row has no authentication check and sets mode 2, otherwise sharing the same
            // city dialog as the address row.
            case R.id.personInfoHome:
                if (user != null) {
                    if (cityDialog == null) {
                        initCityDialog();
                    }
                    cityPickerMode = 2;
                    List<CityEntity> list = cityDao.getCityData(context);
                    List<CityEntity> provinceList = provinceDao.getProvinceData(context);
                    if (list != null && list.size() > 1 && provinceList != null && provinceList.size() > 1) {
                        cityPicker.initDate(list, provinceList);
                        cityDialog.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the value plus its unit, or "未设置" when the value is null or empty; for example ("60",
     * "kg") gives "60kg".
     */
    private void setTextOrDefault(TextView textView, String str, String ut) {
        if (!TextUtils.isEmpty(str)) {
            textView.setText(new StringBuilder(String.valueOf(str)).append(ut).toString());
        } else {
            textView.setText("未设置");
        }
    }

    /**
     * An empty value only sets the hint, so any text already in the field stays.
     */
    private void setEditOrHint(EditText editText, String str) {
        if (!TextUtils.isEmpty(str)) {
            editText.setText(new StringBuilder(String.valueOf(str)).toString());
        } else {
            editText.setHint("未设置");
        }
    }

    /**
     * One dialog is shared by all six option pickers; showOptionPicker refills its contents each
     * time.
     */
    Dialog numberPickerDialog;
    /**
     * Space-separated topic text shown in topicText and sent to the topic screen.
     */
    private String chatTopics;
    private String topicId;

    /**
     * Wires the picker, unit label and confirm button from the dialog layout built by DialogUtils;
     * the confirm listener receives this activity.
     */
    private void initNumberPickerDialog() {
        if (numberPickerDialog == null) {
            numberPickerDialog = new Dialog(context, R.style.DialogStyle);
        }
        View view = DialogUtils.initBaseDialog(numberPickerDialog, context, R.layout.set_person_baseinfo_dialog, R.dimen.dialog_singleSelect_height, 1);
        pickerConfirmLayout = (LinearLayout) view.findViewById(R.id.linear_sure);
        numberPicker = (ScrollerNumberPicker) view.findViewById(R.id.picker);
        pickerUnitText = (TextView) view.findViewById(R.id.txt_company);
        pickerConfirmLayout.setOnClickListener(new SetPersonPickerConfirmListener(this));
    }

    /**
     * Fills pickerItems before indexOfOption runs, because that lookup searches pickerItems. flag
     * 1 shows "cm", 2 shows "kg", and any other value hides the unit label.
     */
    private void showOptionPicker(String[] groups, String optionValue, int flag) {
        // Cleared first so options from the previously opened field do not remain in the list.
        pickerItems.clear();
        for (int x = 0; x < groups.length; x++) {
            pickerItems.add(groups[x]);
        }
        if (numberPickerDialog == null) {
            initNumberPickerDialog();
        }
        if (flag == 1) {
            pickerUnitText.setText("cm");
            pickerUnitText.setVisibility(View.VISIBLE);
        } else if (flag == 2) {
            pickerUnitText.setText("kg");
            pickerUnitText.setVisibility(View.VISIBLE);
        } else {
            pickerUnitText.setVisibility(View.GONE);
        }
        numberPicker.setData(pickerItems);
        // For a height of "170", the lookup finds index 25, so the wheel opens on 170.
        numberPicker.setDefault(indexOfOption(optionValue));
        numberPickerDialog.show();
    }

    /**
     * Built on first use; the window is centred and sized from the photo dialog width and the
     * dialog height dimensions.
     */
    private void initCityDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.city_dialog, null);
        cityDialog = new Dialog(context, R.style.DialogStyle);
        cityDialog.setContentView(view);
        cityConfirmLayout = (LinearLayout) view.findViewById(R.id.city_linear_sure);
        cityPicker = (CityPicker) view.findViewById(R.id.citypicker);
        cityConfirmLayout.setOnClickListener(dialogConfirmListener);
        // 获取对话框当前的参数值
        Window mWindow = cityDialog.getWindow();
        // The attributes must be written back with setAttributes for the new width and height to
        // apply.
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        mWindow.setGravity(Gravity.CENTER);
        lp.width = (int) (getResources().getDimension(R.dimen.photo_dialog_width));
        lp.height = (int) (getResources().getDimension(R.dimen.dialog_height));
        mWindow.setAttributes(lp);
    }

    /**
     * Same sizing as the city dialog; its confirm button goes through the shared
     * dialogConfirmListener.
     */
    private void initBirthDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.date_dialog, null);
        birthDialog = new Dialog(context, R.style.DialogStyle);
        birthDialog.setContentView(view);
        birthConfirmLayout = (LinearLayout) view.findViewById(R.id.date_linear_sure);
        birthPicker = (BirthPicker) view.findViewById(R.id.birthpicker);
        birthConfirmLayout.setOnClickListener(dialogConfirmListener);
        // 获取对话框当前的参数值
        Window mWindow = birthDialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        mWindow.setGravity(Gravity.CENTER);
        lp.width = (int) (getResources().getDimension(R.dimen.photo_dialog_width));
        lp.height = (int) (getResources().getDimension(R.dimen.dialog_height));
        mWindow.setAttributes(lp);
    }

    /**
     * Index 0 is 保密 and index k for k from 1 to 85 holds 145 plus k, so 146 is the lowest height
     * offered and 230 the highest; 145 itself is never listed.
     */
    private void showHeightPicker() {
        for (int i = 145; i < 231; i++) {
            if (i == 145) {
                heightOptions[0] = "保密";
            } else {
                heightOptions[i - 145] = new StringBuilder(String.valueOf(i)).toString();
            }
        }
        showOptionPicker(heightOptions, originalUser.getHeight(), 1);
    }

    /**
     * Index 0 is 保密 and index k for k from 1 to 100 holds 30 plus k, so "60" sits at index 30 and
     * 131 is never reached.
     */
    private void showWeightPicker() {
        for (int i = 30; i < 131; i++) {
            if (i == 30) {
                weightOptions[0] = "保密";
            } else {
                weightOptions[i - 30] = new StringBuilder(String.valueOf(i)).toString();
            }
        }
        showOptionPicker(weightOptions, originalUser.getWeight(), 2);
    }

    /**
     * Trims all six text inputs into fields; saveProfile validates these copies and
     * UpdateProfileTask sends them.
     */
    private void readInputFields() {
        nickInput = nickEdit.getText().toString().trim();
        jobInput = jobEdit.getText().toString().trim();
        schoolInput = schoolEdit.getText().toString().trim();
        hobbyInput = hobbyEdit.getText().toString().trim();
        placeInput = placeEdit.getText().toString().trim();
        noteInput = noteEdit.getText().toString().trim();
    }

    /**
     * Moves the cursor to the end, makes the field focusable in touch mode, focuses it, and asks
     * the input method manager to show the soft keyboard for it.
     */
    private void focusAndShowKeyboard(EditText editText) {
        Editable edit = editText.getText();
        Selection.setSelection(edit, edit.length());
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, edit.length());
    }

    /**
     * Both the confirm and cancel buttons go to dialogConfirmListener, which has to tell them
     * apart by the view it receives.
     */
    private void initExitDialog() {
        if (exitDialog == null) {
            exitDialog = new Dialog(context, R.style.DialogStyle);
        }
        View view = DialogUtils.initBaseDialog(exitDialog, context, R.layout.exit_login_dialog, R.dimen.dialog_height, 0);
        exitConfirmLayout = (LinearLayout) view.findViewById(R.id.linear_sure);
        exitCancelLayout = (LinearLayout) view.findViewById(R.id.linear_cancel);
        exitConfirmLayout.setOnClickListener(dialogConfirmListener);
        exitCancelLayout.setOnClickListener(dialogConfirmListener);
        exitText = (TextView) view.findViewById(R.id.tx_exit_login);
        exitText.setText("是否要保存本次编辑");
    }

    /**
     * Returns 1 when the selected value is empty or "未填写". Otherwise it returns the last index
     * whose text matches, or 0 when none matches, which for the numeric lists is the 保密 entry.
     */
    private int indexOfOption(String selected) {
        if (TextUtils.isEmpty(selected) || selected.equals("未填写")) {
            return 1;
        }
        int idx = 0;
        for (int i = 0; i < pickerItems.size(); i++) {
            if (selected.equals(pickerItems.get(i))) {
                idx = i;
            }
        }
        return idx;
    }

    /**
     * Select, take and cancel all go to photoDialogListener; the title text is set by the caller
     * before each show.
     */
    private void initPhotoDialog() {
        if (photoDialog == null) {
            photoDialog = new Dialog(context, R.style.DialogStyle);
        }
        View view = DialogUtils.initBaseDialog(photoDialog, context, R.layout.photo_dialog, R.dimen.photo_dialog_height, 1);
        selectPhotoLayout = (LinearLayout) view.findViewById(R.id.linear_selectPhoto);
        takePhotoLayout = (LinearLayout) view.findViewById(R.id.linear_takePhoto);
        photoCancelLayout = (LinearLayout) view.findViewById(R.id.linear_cancel);
        photoDialogTitle = (TextView) view.findViewById(R.id.selectPhoto_title);
        selectPhotoLayout.setOnClickListener(photoDialogListener);
        takePhotoLayout.setOnClickListener(photoDialogListener);
        photoCancelLayout.setOnClickListener(photoDialogListener);
    }

    View.OnClickListener photoDialogListener = new SetPersonPhotoSourceClickListener(this);

    /**
     * Chooses the source Uri by request code: a file Uri for the camera target path, or the Uri
     * returned by the gallery. Any other code, or a gallery result without data, gives null.
     */
    private Uri resolveAvatarUri(final File mUri, final Intent data, final int requestCode) throws OutOfMemoryError {
        Uri u = null;
        ContentResolver resolver = getContentResolver();

        if (requestCode == CameraUtil.REQUEST_TAKE_PHOTO) {
            try {
                u = Uri.fromFile(mUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == CameraUtil.REQUEST_PICK_PHOTO && data != null) {
            u = data.getData();
        }

        // The Uri is returned even when opening or decoding the stream fails, because those
        // exceptions are only printed.
        if (u != null) {
            // only the image bounds are decoded here
            try {
                imageStream = resolver.openInputStream(u);
                // Decoding bounds only fills in the image size fields without loading pixels into
                // memory.
                decodeOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(imageStream, null, decodeOptions);
                imageStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            return null;
        }

        return u;
    }

    /**
     * Receives message 2 after the photo-naming screen reports a successful upload.
     */
    Handler uiHandler = new SetPersonUploadHandler(this);

    /**
     * Shows the loading overlay and runs SetPersonUploadTask on a new thread, so the avatar upload
     * does not block the UI thread.
     */
    public void editProfileAvatar() {
        loadingLayout.setVisibility(View.VISIBLE);
        Thread editThread = new Thread(new SetPersonUploadTask(this));
        editThread.start();
    }

    /**
     * Three independent checks run in turn: the topic result, then any RESULT_OK image step, then
     * the photo-naming result. A camera or gallery result starts cropping; any other RESULT_OK
     * with data is treated as the crop output.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The topic screen answers with result code 3 and returns both the display text and the
        // ids.
        if (requestCode == REQUEST_TOPIC && resultCode == 3) {
            chatTopics = data.getStringExtra("key_topic");
            topicId = data.getStringExtra("key_topicId");
            topicText.setText(chatTopics);
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CameraUtil.REQUEST_TAKE_PHOTO) {
                photoSource = 1;
                startCrop(data, requestCode);
            } else if (requestCode == CameraUtil.REQUEST_PICK_PHOTO) {
                photoSource = 0;
                startCrop(data, requestCode);
            } else {
                // The crop screen returns a directory in "cropImagePath", and the file name chosen
                // earlier is appended to it, for example "dir" plus "avatar.jpg" gives
                // "dir/avatar.jpg".
                if (data != null) {
                    avatarPath = data.getStringExtra("cropImagePath") + "/" + avatarFileName;
                    if (isAvatarEdit) {
                        AppConfig.avatar = avatarPath;
                        editProfileAvatar();
                    } else {
                        Intent intent = new Intent(SetPersonActivity.this, PersonSetPhotoNameActivity.class);
                        intent.putExtra("photoPath", avatarPath);
                        startActivityForResult(intent, REQUEST_CROP);
                    }
                }
            }
        }
        // RESULT_UPLOADED with isUpload true notifies uiHandler; a false flag changes nothing on
        // screen.
        if (requestCode == REQUEST_CROP && resultCode == PersonSetPhotoNameActivity.RESULT_UPLOADED) {
            photoUploaded = data.getBooleanExtra("isUpload", false);
            if (photoUploaded) {
                uiHandler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * Builds the target file in the cache directory under avatarFileName and hands the source Uri,
     * target path, camera flag and image type to ImageCropActivity. Nothing happens when no Uri
     * can be resolved.
     */
    private void startCrop(final Intent data, final int requestCode) {
        if (decodeOptions == null) {
            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inPurgeable = true;
            decodeOptions.inInputShareable = true;
        }
        File root = CacheDirUtil.getCacheDirectory(context);
        // avatarPath is set here before resolveAvatarUri, so a camera capture writes to this same
        // path.
        File path = new File(root.getAbsolutePath() + "/" + avatarFileName);
        avatarPath = path.getAbsolutePath();
        Uri u = resolveAvatarUri(path, data, requestCode);
        if (u != null) {
            Intent i = new Intent(SetPersonActivity.this, ImageCropActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("uri", u);
            bundle.putString("path", avatarPath);
            bundle.putInt("isCamera", photoSource);
            bundle.putInt("imgType",imageType);
            i.putExtra("bundle", bundle);
            i.putExtra("crop", "crop");
            startActivityForResult(i, REQUEST_CROP);
        }
    }

    /**
     * Posts every edited field in one call. The text fields come from readInputFields, and the ids
     * and values come from fillProfile or the dialogs.
     */
    private class UpdateProfileTask extends AsyncTask<Object, Void, ApiResult> {
        @Override
        protected ApiResult doInBackground(Object... params) {
            ApiResult result = ServerApi.upDatePersonBaseInfo(nickInput, birthday, addressId, heightValue, weightValue, topicId, emotionId, incomeId, jobInput, constellationValue, educationId, schoolInput, hobbyInput, placeInput, noteInput, homeIds);
            if (result != null) {
                return result;
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(ApiResult result) {
            super.onPostExecute(result);
            loadingLayout.setVisibility(View.GONE);
            if (result != null) {
                // On success, hasEdits is reset before finishing, and the caller receives result
                // code 7 with isUpdate set to 1. A failure with a server message shows that
                // message; otherwise a generic error is shown.
                if (result.getSuccess() == 1) {
                    hasEdits = false;
                    ToastUtil2.showToast(context, "修改成功");
                    setResult(7, new Intent().putExtra("isUpdate", 1));
                    finish();
                } else if (!TextUtils.isEmpty(result.getEvent())) {
                    ToastUtil2.showToast(context, result.getEvent());
                } else {
                    ToastUtil2.showToast(context, "修改失败");
                }
            } else {
                ToastUtil2.showToast(context, "修改失败，请重新尝试");
            }
        }
    }

    /**
     * Compares each loaded value with its current value in a fixed order and returns the result
     * through the hasEdits field. Once a difference sets hasEdits, later checks stop comparing,
     * and it stays true until a successful save resets it.
     */
    final boolean hasUnsavedChanges() {
        if (user != null) {
            markStringChanged(user.getNick(), nickEdit.getText().toString().trim());
            markStringChanged(user.getBirthday(), birthdayText.getText().toString());
            markStringChanged(user.getAddid(), addressId);
            // Rebuilds the profile's "provinceId,cityId" string so it can be compared with homeIds
            // in the same format.
            markStringChanged(new StringBuilder(String.valueOf(user.getHomeprovincesid())).append(",").append(user.getHomecitiesid()).toString(), homeIds);
            markIntChanged(savedHeightId, heightValue);
            markIntChanged(savedWeightId, weightValue);
            markStringChanged(user.getChattopicsid(), topicId);
            markIntChanged(user.getEmotionstateid(), emotionId);
            markIntChanged(user.getIncomeid(), incomeId);
            markStringChanged(user.getJob(), jobEdit.getText().toString().trim());
            markStringChanged(user.getConstellation(), constellationValue);
            markIntChanged(user.getEducationid(), educationId);
            markStringChanged(user.getSchool().trim(), schoolEdit.getText().toString().trim());
            markStringChanged(user.getHobby().trim(), hobbyEdit.getText().toString().trim());
            markStringChanged(user.getOftentoplace(), placeEdit.getText().toString().trim());
            markStringChanged(user.getPersonalnote(), noteEdit.getText().toString().trim());
            return hasEdits;
        }
        return false;
    }

    /**
     * Skips the comparison once an earlier field has already changed; otherwise any difference,
     * including only in letter case, counts as an edit.
     */
    private void markStringChanged(String original, String current) {
        if (!hasEdits && !original.equals(current)) {
            hasEdits = true;
        }
    }

    /**
     * Same sticky flag for numeric fields; for example, a saved height of 170 against 171 marks an
     * edit.
     */
    private void markIntChanged(int original, int current) {
        if (!hasEdits && original != current) {
            hasEdits = true;
        }
    }

    /**
     * Reads the inputs first so the checks and the request see the same trimmed text. Only the
     * first failing limit shows a toast: nickname byte length must be 4 to 20, job, school, hobby
     * and place at most 20, and the note at most 100.
     */
    final void saveProfile() {
        readInputFields();
        // A nickname whose byte length is 3 or 21 is rejected before any other field is checked.
        if (ToastUtil2.getByteLength(nickInput) < 4 || ToastUtil2.getByteLength(nickInput) > 20) {
            ToastUtil2.showToast(context, "昵称为2-10个字");
        } else {
            if (ToastUtil2.getByteLength(jobInput) > 20) {
                ToastUtil2.showToast(context, "职业最长为10个字");
            } else if (ToastUtil2.getByteLength(schoolInput) > 20) {
                ToastUtil2.showToast(context, "学校最长为10个字");
            } else if (ToastUtil2.getByteLength(hobbyInput) > 20) {
                ToastUtil2.showToast(context, "兴趣最长为10个字");
            } else if (ToastUtil2.getByteLength(placeInput) > 20) {
                ToastUtil2.showToast(context, "常出没地最长为10个字");
            } else if (ToastUtil2.getByteLength(noteInput) > 100) {
                ToastUtil2.showToast(context, "个人说明最长为50个字");
            } else {
                loadingLayout.setVisibility(View.VISIBLE);
                new UpdateProfileTask().execute();
            }
        }
    }

    /**
     * Handles the back key like the return button and consumes it by returning true; every other
     * key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasUnsavedChanges()) {
                if (exitDialog != null) {
                    exitDialog.show();
                }
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
