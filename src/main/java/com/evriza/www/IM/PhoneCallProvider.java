/*
 * Adds a 高清通话 button to the RongIM input extension bar. A tap records the conversation's target id
 * and loads that user's details on a background AsyncTask. When the details arrive, the task posts
 * message 1 to a PhoneCallHandler, which creates callIntent and calls checkAndStartCall on the
 * handler's thread. That method runs a chain of checks; a failed check opens PhoneCallErrorDialog
 * with a message and ends the chain. Only when every check passes does it open
 * PhoneCallDialogActivity with the call data. targetId and callDetail are shared between the task
 * and the check.
 */
package com.evriza.www.IM;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import com.evriza.jm.R;
import com.evriza.www.activity.callmefriend.PhoneCallDialogActivity;
import com.evriza.www.activity.callmefriend.PhoneCallErrorDialog;
import com.evriza.www.api.FriendApi;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.UserProfile;

import io.rong.imkit.RongContext;
import io.rong.imkit.widget.provider.InputProvider;

/*
 * 高清通话Provider
 */
public class PhoneCallProvider extends InputProvider.ExtendProvider {
	private Context context;
	private String targetId;
	/**
	 * Set by the background task and read by checkAndStartCall; it is replaced on every tap.
	 */
	private UserProfile callDetail;
	Intent callIntent;
	/**
	 * Built in the field initializer, so it binds to the looper of the thread that constructs the
	 * provider. Messages from the background task are handled on that thread.
	 */
	private Handler handler = new PhoneCallHandler(PhoneCallProvider.this);

	public PhoneCallProvider(RongContext context) {
		super(context);
		this.context = context;
	}

	@Override
	public Drawable obtainPluginDrawable(Context context) {
		return context.getResources().getDrawable(
				R.drawable.btn_im_phone_call_selector);
	}

	@Override
	public CharSequence obtainPluginTitle(Context context) {
		return "高清通话";
	}

	/**
	 * 有打电话按钮的逻辑
	 */
	@Override
	public void onPluginClick(View view) {
		targetId = getCurrentConversation().getTargetId();
		new LoadDetailTask().execute();
	}

	private class LoadDetailTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			return loadDetail(params);
		}

		protected Void loadDetail(Void... arg0) {
			callDetail = FriendApi.getDetailUserData(targetId, context);
			// When the detail request yields null, nothing is posted, so the tap ends with no
			// dialog at all.
			if (callDetail != null) {
				handler.sendEmptyMessage(1);
			}
			return null;
		}
	}

	/**
	 * 通话检查判断并启动通话。
	 */
	final void checkAndStartCall() {
		// islegal turns false at the first failed check, and each later check tests it first, so
		// at most one error dialog opens.
		boolean islegal = true;
		callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		if (callDetail.getNum().equals(AppConfig.uid)) {
			callIntent.setClass(context, PhoneCallErrorDialog.class);
			callIntent.putExtra("errorMessage", "您不能呼叫自己");
			context.startActivity(callIntent);
			islegal = false;
		}
		// A callstatus of "2" skips the lock, blacklist, relation and sex checks and goes straight
		// to the balance check. This applies only when the caller is not calling themself.
		if (islegal && callDetail.getCallstatus().equals("2")) {
			islegal = true;
		} else {
			if (islegal) {
				if (callDetail.getIslock().equals(1)) {
					callIntent.setClass(context, PhoneCallErrorDialog.class);
					callIntent.putExtra("errorMessage", "对方考米号已被锁定，不可呼叫");
					context.startActivity(callIntent);
					islegal = false;
				}
			}
			if (islegal) {
				if (callDetail.getBlack().equals("2")) {
					callIntent.setClass(context, PhoneCallErrorDialog.class);
					callIntent.putExtra("errorMessage", "您在对方的黑名单中");
					context.startActivity(callIntent);
					islegal = false;
				}
			}

			if (islegal) {
				// talltype 1 limits calls to users the callee follows: a relation of "0" or "2" is
				// refused.
				if ((callDetail.getTalltype() == 1)
						&& (callDetail.getRelation().equals("0") || (callDetail
								.getRelation().equals("2")))) {
					callIntent.setClass(context, PhoneCallErrorDialog.class);
					callIntent.putExtra("errorMessage", "对方只和TA关注的陌友通话");
					context.startActivity(callIntent);
					islegal = false;
				}
			}
			if (islegal) {
				// talltype 2 refuses callers of the same sex as the callee, and talltype 3 below
				// refuses callers of the other sex. Both compare against AppConfig.sex.
				if (callDetail.getTalltype() == 2
						&& callDetail.getSex().equals(AppConfig.sex)) {
					callIntent.setClass(context, PhoneCallErrorDialog.class);
					callIntent.putExtra("errorMessage", "对方只和异性朋友聊天");
					context.startActivity(callIntent);
					islegal = false;
				}
			}
			if (islegal) {
				if (callDetail.getTalltype() == 3
						&& !callDetail.getSex().equals(AppConfig.sex)) {
					callIntent.setClass(context, PhoneCallErrorDialog.class);
					callIntent.putExtra("errorMessage", "对方只和同性朋友聊天");
					context.startActivity(callIntent);
					islegal = false;
				}
			}
		}
		if (islegal) {
			double fee = Double.parseDouble(callDetail.getFee());
			double platformFee = Double.parseDouble(callDetail.getPlatform());
			double showMoney = callDetail.getShowmoney();
			double webMoney = Double.parseDouble(callDetail.getWebMoney());
			int minutes = 0;
			// Affordable minutes come from the balance. With fee 0.5, platform 0.5 and showmoney
			// 10, role "2" gives 10 / 1.0 = 10 minutes, while any other role gives 10 / 0.5 = 20
			// plus curminutes. When fee and platform are both zero, webMoney is the divisor if
			// curminutes is positive.
			if (fee + platformFee == 0) {
				if (callDetail.getCurminutes() > 0) {
					// The (int) casts drop the fraction, so 4.9 affordable minutes becomes 4.
					minutes = (int) (showMoney / webMoney);
				} else {
					minutes = (int) (showMoney / platformFee);
				}
			} else {
				if (callDetail.getRole().equals("2")) {
					minutes = (int) (showMoney / (fee + platformFee));
				} else {
					minutes = (int) (showMoney / platformFee);
				}
			}
			if (!callDetail.getRole().equals("2")) {
				minutes = minutes + callDetail.getCurminutes();
			}
			// Fewer than five minutes refuses the call. For example, role "2" with showmoney 4 and
			// a per-minute total of 1.0 gives 4 minutes, so the balance dialog opens.
			if (minutes < 5) {
				callIntent.setClass(context, PhoneCallErrorDialog.class);
				callIntent.putExtra("errorMessage", "您的余额不足以通话5分钟");
				context.startActivity(callIntent);
				islegal = false;
			}
		}
		if (islegal) {
			callIntent.setClass(context, PhoneCallDialogActivity.class);
			callIntent.putExtra("key_avatar", callDetail.getImg());
			callIntent.putExtra("key_num", targetId);
			callIntent.putExtra("key_curminutes", callDetail.getCurminutes());
			callIntent.putExtra("call_source", "0");
			if (callDetail != null) {
				callIntent.putExtra("key_role", callDetail.getRole());
				callIntent.putExtra("key_nick", callDetail.getNick());
				callIntent.putExtra("key_fee", callDetail.getFee());
				callIntent.putExtra("key_platform", callDetail.getPlatform());
				callIntent.putExtra("key_webMoney", callDetail.getWebMoney());
				callIntent
						.putExtra("key_showmoney", callDetail.getShowmoney()); // 余额
			}
			context.startActivity(callIntent);
		}
	}

}
