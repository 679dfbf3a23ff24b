package com.evriza.www.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;

import com.evriza.jm.R;
import com.evriza.www.Screens;
import com.evriza.www.WithServer;
import com.evriza.www.activity.ImageCropActivity;
import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.dao.CustomerDao;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends WithServer {
    private static final String PHONE = "13900000009";
    private final Context app = RuntimeEnvironment.getApplication();


    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String toast(Activity screen, int id) {
        return LoginActivityTest.toastAfterClick(screen, id);
    }

    /** Login → register step 1 with the phone → step 2. */
    private Activity stepTwo() {
        Activity login = LoginActivityTest.openLogin();
        login.findViewById(R.id.loginRegist).performClick();
        Activity one = Screens.next();
        type(one, R.id.regphoneET, PHONE);
        one.findViewById(R.id.registerNext1).performClick();
        return Screens.awaitNext(3000);
    }

    /** Hands a screen's result back to the screen that asked for it. */
    static void answer(Activity caller, Activity callee) {
        ShadowActivity s = shadowOf(callee);
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(asked.intent, s.getResultCode(), s.getResultIntent());
    }

    /** Opens the topic screen from a caller, picks the first and third topics and hands them back. */
    static void pickTopics(Activity caller) {
        caller.findViewById(R.id.chat_topic).performClick();
        Activity topics = Screens.next();
        Screens.run(1500);
        GridView grid = (GridView) topics.findViewById(R.id.grid_topic);
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 2, 0);
        topics.findViewById(R.id.tx_score).performClick();
        answer(caller, topics);
    }

    /** On the avatar step: picks a gallery photo, crops it and hands the crop back. */
    static void pickPhoto(Activity four) throws Exception {
        four.findViewById(R.id.registerPortrait).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_selectPhoto).performClick();
        File photo = new File(four.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity.IntentForResult pick = shadowOf(four).getNextStartedActivityForResult();
        shadowOf(four).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Activity crop = Screens.next();
        assertEquals(ImageCropActivity.class, crop.getClass());
        crop.findViewById(R.id.imagefactory_btn_right).performClick();
        answer(four, crop);
    }

    @Test
    public void aNewUserRegistersInFourStepsAndEndsLoggedIn() throws Exception {
        Activity two = stepTwo();
        assertEquals(RegisterTwoActivity.class, two.getClass());
        type(two, R.id.vcodeEdt, server.store.lastSmsCode(PHONE));
        two.findViewById(R.id.registerNext2).performClick();
        Activity three = Screens.awaitNext(3000);
        assertEquals(RegisterThreeActivity.class, three.getClass());
        type(three, R.id.pwdEdt, "135790");
        type(three, R.id.nickHint, "新朋友");
        three.findViewById(R.id.registerBornTime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.date_linear_sure).performClick();
        pickTopics(three);
        three.findViewById(R.id.registerNext3).performClick();
        Activity four = Screens.awaitNext(3000);
        assertEquals(RegisterFourActivity.class, four.getClass());
        JSONObject user = server.store.user(PHONE);
        assertEquals("135790", user.getString("pass"));
        assertEquals("1,3", user.getString("topics"));

        server.store.user(PHONE).put("score", 20); // a sign-up bonus: the main screen offers it
        pickPhoto(four);
        four.findViewById(R.id.registerFinish).performClick();
        assertEquals(MainActivity.class, Screens.awaitNext(5000).getClass());
        Screens.run(1500);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.img_getScore));
        assertTrue(server.store.user(PHONE).getString("img").length() > 0);
        assertTrue(new CustomerDao(app).getCustomerData(app));
    }

    @Test
    public void stepOneChecksThePhoneAndTheAgreement() {
        LoginActivityTest.openLogin().findViewById(R.id.loginRegist).performClick();
        Activity one = Screens.next();
        assertEquals("请填写手机号码！", toast(one, R.id.registerNext1));
        type(one, R.id.regphoneET, "1234");
        assertEquals("请输入正确的手机号码！", toast(one, R.id.registerNext1));
        type(one, R.id.regphoneET, PHONE);
        ((CheckBox) one.findViewById(R.id.Cb1)).setChecked(false);
        assertEquals("您必须同意接受 《示例平台使用协议》！", toast(one, R.id.registerNext1));
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndStepTwoStays() {
        Activity two = stepTwo();
        assertEquals("请输入您的验证码", toast(two, R.id.registerNext2));
        type(two, R.id.vcodeEdt, "0000");
        two.findViewById(R.id.registerNext2).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // until the answer
        assertNull(Screens.awaitNext(1000));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stepThreeChecksItsFieldsInOrder() {
        Intent intent = new Intent(app, RegisterThreeActivity.class).putExtra("phone", PHONE)
                .putExtra("regSendPhone", new com.evriza.www.entity.RegSendInfo());
        Activity three = org.robolectric.Robolectric.buildActivity(RegisterThreeActivity.class, intent).setup().get();
        assertEquals("请输入您的密码", toast(three, R.id.registerNext3));
        type(three, R.id.pwdEdt, "12ab56");
        assertEquals("请输入您的昵称！", toast(three, R.id.registerNext3));
        type(three, R.id.nickHint, "a");
        assertEquals("昵称长度为2-10个字符！", toast(three, R.id.registerNext3));
        type(three, R.id.nickHint, "新朋友");
        assertEquals("密码为6-20位纯数字", toast(three, R.id.registerNext3));
        type(three, R.id.pwdEdt, "12345");
        assertEquals("密码为6-20位纯数字", toast(three, R.id.registerNext3));
        type(three, R.id.pwdEdt, "123456");
        assertEquals("请输入您的出生日期！", toast(three, R.id.registerNext3));
        three.findViewById(R.id.registerBornTime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.date_linear_sure).performClick();
        assertEquals("请选择想聊话题！", toast(three, R.id.registerNext3));
        RadioButton female = three.findViewById(R.id.registerSexFemale);
        female.performClick();
        assertFalse(((RadioButton) ((ViewGroup) female.getParent()).getChildAt(0)).isChecked());
    }
}
