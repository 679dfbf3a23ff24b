/*
 * Confirms a paid call before it is placed. It reads the callee, the per-minute fees and the
 * balance from the intent, works out how many minutes the balance covers, and shows the rates.
 * Confirming forwards the number, avatar, shortened nickname and call source to DetailCallActivity
 * and closes the dialog, while cancelling only closes it. onResume and onPause report the page to
 * Umeng analytics under the name in tag.
 */
package com.evriza.www.activity.callmefriend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class PhoneCallDialogActivity extends Activity implements View.OnClickListener
{

    private final String tag = "PhoneCallDialogActivity";
    private Dialog dialog;
    private Context context;
    private TextView titleText;
    private String phoneNumber;
    private String avatarUrl;
    private String nickname;
    private double fee;  //好友拨打费用
    private double platformFee; //平台费用
    private double webMoney;
    private TextView feeText;  //收费标准
    private TextView durationText; //拨打时长
    private LinearLayout detailLayout;
    private RelativeLayout detailLayoutRl;
    private LinearLayout cancelLayout;
    private LinearLayout sureLayout;
    private TextView priceText; //总价
    private TextView platformText; //平台费用
    private String callSource; //来源

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_call_dialog);
        context = this;
        initViews();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(tag);  
        MobclickAgent.onPause(this);
    }
    
    private void initViews()
    {
        titleText = (TextView) findViewById(R.id.hallTitleTxt2);
        detailLayout = (LinearLayout) findViewById(R.id.ll_cast_detail);
        detailLayoutRl = (RelativeLayout) findViewById(R.id.rl_cast_detail);
        priceText =(TextView) findViewById(R.id.tv_count_price);
        platformText=(TextView) findViewById(R.id.tv_platform);
        durationText = (TextView) findViewById(R.id.tv_callTimeTotal);
        phoneNumber = getIntent().getStringExtra("key_num");
        avatarUrl = getIntent().getStringExtra("key_avatar");
        String feeString = getIntent().getStringExtra("key_fee");  
        callSource=getIntent().getStringExtra("call_source");
        detailLayout.setVisibility(View.GONE);
        // key_fee is optional: if it is missing or not a number, fee stays 0.0.
        if(!TextUtils.isEmpty(feeString))
        {
            try
            {
                fee = Double.parseDouble(feeString);
            }
            catch (Exception e)
            {                
            }
        }
        nickname = getIntent().getStringExtra("key_nick");
        // Unlike key_fee, key_platform and key_webMoney are parsed without a guard, so each must
        // be present and numeric or onCreate throws.
        platformFee = Double.parseDouble(getIntent().getStringExtra("key_platform"));
        feeText = (TextView) findViewById(R.id.tv_fee);
        webMoney = Double.parseDouble(getIntent().getStringExtra("key_webMoney"));
        int playMinutes = getIntent().getIntExtra("key_curminutes", 0);

        long totalMinutes = 0;
        // Minutes are the balance in key_showmoney divided by a per-minute rate and truncated:
        // with a balance of 100, fee 1.5 and platformFee 0.5, role "2" gets 100 / 2.0 = 50 minutes
        // and any other role gets 100 / 0.5 = 200.
        if((fee+platformFee)!= 0L)
        {
            // key_role must be present, since equals is called on it directly.
            if(getIntent().getStringExtra("key_role").equals("2")){
                totalMinutes = (int) (getIntent().getIntExtra("key_showmoney", 0)/(fee+platformFee));
            }else{
                totalMinutes = (int) (getIntent().getIntExtra("key_showmoney", 0)/( platformFee));
            }
             
        }else{
            // When the two fees sum to zero, the divisor is platformFee if no minutes have been
            // played yet, otherwise webMoney.
            if(playMinutes <= 0){
                totalMinutes = (int) (getIntent().getIntExtra("key_showmoney", 0)/( platformFee));
            }else{
                totalMinutes = (int) (getIntent().getIntExtra("key_showmoney", 0)/( webMoney));  
            }
        }

        // Roles other than "2" add the already played minutes from key_curminutes, unless the
        // computed total exceeds 9999, in which case it is clamped to 9999 and those minutes are
        // not added.
        if(!getIntent().getStringExtra("key_role").equals("2")){
            if(totalMinutes>9999){
                totalMinutes=9999;
            }else{
                totalMinutes += playMinutes;
            }
        }
        
        durationText.setText(totalMinutes + "分钟");
        // Nicknames longer than three characters are cut to three plus the ellipsis string, and
        // this shortened form is also what gets passed to DetailCallActivity.
        if (!TextUtils.isEmpty(nickname) && nickname.length() > 3)
        {
            nickname = nickname.substring(0, 3) + this.getString(R.string.shengluehao);
        }
        titleText.setText(nickname);
        feeText.setText("￥" + fee + " 考米币/分钟");
        
         
        // The pattern keeps two decimals and at least one integer digit, so 1.5 + 0.5 shows as
        // "2.00", while the other two rates print the raw double, such as "1.5".
        DecimalFormat decimalFormat=new DecimalFormat("########0.00");   
        String price=decimalFormat.format(fee+platformFee);
        priceText.setText("￥" + price+ " 考米币/分钟");
        
        platformText.setText("￥" + platformFee + " 考米币/分钟");
        
        cancelLayout = (LinearLayout) findViewById(R.id.linear_cancel);
        sureLayout = (LinearLayout) findViewById(R.id.linear_sure);
        cancelLayout.setOnClickListener(this);
        sureLayout.setOnClickListener(this);
        detailLayoutRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.linear_sure:
            // 跳转到拨打电话详情界面
            Intent intent = new Intent(context, DetailCallActivity.class);
            intent.putExtra("key_num", phoneNumber);
            intent.putExtra("key_avatar", avatarUrl);
            intent.putExtra("key_nick", nickname);
            intent.putExtra("call_source", callSource);
            startActivity(intent);
            // Finishing here takes the dialog off the back stack, so returning from the call
            // screen does not show it again.
            finish();
            break;
        case R.id.linear_cancel:
            finish();

            break;
        default:
            break;
        }

    }

}
