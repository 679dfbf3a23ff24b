/*
 * Shows the user's personal center: title, a square avatar as wide as the screen, the
 * profile-completion percentage, and entries that open the profile editor, wallet, call settings
 * and the bad-man list. initViews reads the UserDetail passed in the fragment arguments and, if
 * its integrity value is below 60, opens a dialog asking the user to complete the profile.
 * onResume skips the first show, because resumed only becomes true in onPause; after that, each
 * return runs UserInfoTask. That task reloads the user detail, replaces userDetail, and writes the
 * integrity to the shared AppConfig.dataIntegrity before updating the percentage text. onClick
 * records a page statistic and starts the matching activity.
 */
package com.evriza.www.person.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.api.ServerApi;
import com.evriza.www.api.StatApi;
import com.evriza.www.entity.AppConfig;
import com.evriza.www.entity.UserDetail;
import com.evriza.www.util.DialogUtils;
import com.evriza.www.util.ImageLoader2;
import com.evriza.www.util.ScreenUtil;
import com.evriza.www.util.ToastUtil2;

/**
 * @ClassName: PersonCenterFragment
 * @Description: 个人中心主页面
 *
 */
public class PersonCenterFragment extends Fragment implements View.OnClickListener {
	Context context;
	private View rootView;

	// 用户信息
	UserDetail userDetail;
	/**
	 * Stays false until the first onPause, so the initial onResume does not fetch user data again.
	 * Data is fetched on every later resume.
	 */
	private Boolean resumed = false;

	private TextView titleText;
	private TextView scoreText;
	private TextView rewardScoreText;
	private TextView perfectionText;
	private Button backButton;
	private ImageView headImage;

	private LinearLayout loadingLayout;
	private LinearLayout knowButtonLayout;
	// 完善信息的dialog
	Dialog completeDialog;
	private LinearLayout completeLayout;

	private RelativeLayout baseInfoLayout;
	private RelativeLayout friendLayout;
	private RelativeLayout callSettingLayout;
	private RelativeLayout walletLayout;
	private RelativeLayout badManLayout;

	View.OnClickListener clickListener = new PersonCenterClickListener(this);

	@Override
	public void onResume() {
		super.onResume();
		if (this.resumed)
			new UserInfoTask().execute();
	}

	@Override
	public void onPause() {
		super.onPause();
		this.resumed = true;
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		this.context = getActivity();
		// Passing a null parent means the inflated root gets no layout params from a container.
		this.rootView = LayoutInflater.from(this.context).inflate(R.layout.person_center, null);
		initViews();
		return this.rootView;
	}

	private void initViews() {
		this.titleText = ((TextView) this.rootView.findViewById(R.id.title_tx));
		this.titleText.setText("个人中心");
		this.scoreText = ((TextView) this.rootView.findViewById(R.id.tx_score));
		this.scoreText.setText("修改资料");
		this.scoreText.setVisibility(View.VISIBLE);
		this.scoreText.setOnClickListener(this);

		this.backButton = ((Button) this.rootView.findViewById(R.id.btn_return));
		this.backButton.setBackgroundResource(R.drawable.start_back_bg);

		this.headImage = ((ImageView) this.rootView.findViewById(R.id.img_head));
		ViewGroup.LayoutParams localLayoutParams = this.headImage.getLayoutParams();
		// Width and height are both set to the window width, which makes the avatar a square
		// filling the screen width.
		localLayoutParams.width = ScreenUtil.getWindowsWidth(getActivity());
		localLayoutParams.height = ScreenUtil.getWindowsWidth(getActivity());
		this.headImage.setLayoutParams(localLayoutParams);
		ImageLoader2.downLoadImage(AppConfig.avatar, this.headImage);

		this.baseInfoLayout = ((RelativeLayout) this.rootView.findViewById(R.id.rl_myBaseInfo));
		this.friendLayout = ((RelativeLayout) this.rootView.findViewById(R.id.rl_myFriend));
		this.callSettingLayout = ((RelativeLayout) this.rootView.findViewById(R.id.rl_callsetting));
		this.walletLayout = ((RelativeLayout) this.rootView.findViewById(R.id.rl_myWallet));
		this.badManLayout = (RelativeLayout) this.rootView.findViewById(R.id.rl_badMan);

		this.rewardScoreText = ((TextView) this.rootView.findViewById(R.id.txt_rewardScore));
		this.loadingLayout = ((LinearLayout) this.rootView.findViewById(R.id.loadingLayout));
		this.perfectionText = ((TextView) this.rootView.findViewById(R.id.txt_perfectionDegree));
		// The percentage comes from AppConfig.dataIntegrity, which UserInfoTask sets from
		// getDataIntegrity(). At 100 or more the reward hint is hidden.
		this.perfectionText.setText(AppConfig.dataIntegrity + "%完善度");
		if (AppConfig.dataIntegrity >= 100)
			this.rewardScoreText.setVisibility(View.GONE);
		else
			this.rewardScoreText.setVisibility(View.VISIBLE);

		this.backButton.setOnClickListener(this);
		this.headImage.setOnClickListener(this);
		this.baseInfoLayout.setOnClickListener(this);
		this.friendLayout.setOnClickListener(this);
		this.callSettingLayout.setOnClickListener(this);
		this.walletLayout.setOnClickListener(this);
		this.badManLayout.setOnClickListener(this);

		// getArguments() must be non-null or this throws. A missing "detailUser" entry gives a
		// null userDetail, which skips the checks below.
		this.userDetail = ((UserDetail) getArguments().getSerializable("detailUser"));
		if ((this.userDetail != null) && (!TextUtils.isEmpty(this.userDetail.getDataIntegrity()))) {
			// Integer.parseInt throws NumberFormatException for a non-numeric value. Example: "45"
			// opens the dialog and shows the reward hint, "80" shows only the hint, "100" hides
			// it.
			if (Integer.parseInt(this.userDetail.getDataIntegrity()) < 60) {
				showCompleteDialog();
				this.completeDialog.show();
			}
			// Uses the passed-in detail, not AppConfig, so it overrides the visibility set just
			// above.
			if (Integer.parseInt(this.userDetail.getDataIntegrity()) < 100)
				this.rewardScoreText.setVisibility(View.VISIBLE);
			else
				this.rewardScoreText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View paramView) {
		// One Intent serves every branch. Each branch sets its target class, and rl_myFriend and
		// btn_return never start it.
		Intent intent = new Intent();
		Bundle bundle;

		switch (paramView.getId()) {
		// 头像点击
		case R.id.img_head:
			intent.setClass(this.context, SetPersonActivity.class);
			StatApi.pageStatistic("15");
			if (this.userDetail != null) {
				bundle = new Bundle();
				bundle.putSerializable("key_user", this.userDetail);
				intent.putExtra("bundle", bundle);
				startActivity(intent);
			}
			break;
		// 返回
		case R.id.btn_return:
			// The back button opens the sliding menu through a static call on MainActivity instead
			// of finishing anything.
			MainActivity.ShowSlidingMenu();
			break;
		// 修改资料
		case R.id.tx_score:
			intent.setClass(this.context, SetPersonActivity.class);
			StatApi.pageStatistic("14");
			if (this.userDetail != null) {
				bundle = new Bundle();
				bundle.putSerializable("key_user", this.userDetail);
				intent.putExtra("bundle", bundle);
				startActivity(intent);
			}
			break;
		// 我的基本信息
		case R.id.rl_myBaseInfo:
			intent.setClass(this.context, SetPersonActivity.class);
			StatApi.pageStatistic("16");
			if (this.userDetail != null) {
				bundle = new Bundle();
				bundle.putSerializable("key_user", this.userDetail);
				intent.putExtra("bundle", bundle);
				startActivity(intent);
			} else {
				ToastUtil2.showToast(this.context, "暂未获取到相关个人信息");
			}
			break;
		// 我的钱包
		case R.id.rl_myWallet:
			StatApi.pageStatistic("17");
			intent.setClass(this.context, MyWalletActivity.class);
			startActivity(intent);
			break;
		// 通话设置
		case R.id.rl_callsetting:
			StatApi.pageStatistic("18");
			intent.setClass(this.context, PersonSetPhoneActivity.class);
			startActivity(intent);
			break;
		// 坏人榜
		case R.id.rl_badMan:
			StatApi.pageStatistic("19");
			intent.setClass(this.context, PersonBadManActivity.class);
			startActivity(intent);
			break;
		// 我的好友: the same as the sliding menu's friend item
		case R.id.rl_myFriend:
			// The hosting activity's layout must contain linear_friend; otherwise findViewById
			// returns null and this throws.
			getActivity().findViewById(R.id.linear_friend).performClick();
			break;
		}
	}

	/**
	 * 初始化提示完善资料的dialog
	 */
	private void showCompleteDialog() {
		// The Dialog object is reused, but DialogUtils.initBaseDialog sets up its content view
		// again on each call, and the button listeners are reattached.
		if (this.completeDialog == null)
			this.completeDialog = new Dialog(this.context, R.style.DialogStyle);
		View localView = DialogUtils.initBaseDialog(this.completeDialog, this.context, R.layout.complete_person_msg_dialog,
				R.dimen.completeMsg_dialog_height, 1);
		this.knowButtonLayout = ((LinearLayout) localView.findViewById(R.id.ll_IKnow));
		this.completeLayout = ((LinearLayout) localView.findViewById(R.id.ll_complete));
		this.knowButtonLayout.setOnClickListener(this.clickListener);
		this.completeLayout.setOnClickListener(this.clickListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismissed here so the dialog window does not outlive the fragment that created it.
		if (this.completeDialog != null)
			this.completeDialog.dismiss();
	}

	/**
	 * @ClassName: UserInfoTask
	 * @Description:加载用户信息AsyncTask
	 */
	private class UserInfoTask extends AsyncTask<Object, Object, Integer> {
		/**
		 * Written on the background thread and read in onPostExecute. It is kept separate from
		 * userDetail until the load is known to have succeeded.
		 */
		private UserDetail loadedDetail;

		private UserInfoTask() {
		}

		/**
		 * 相关用户信息的请求
		 */
		@Override
		protected Integer doInBackground(Object... params) {
			// The loaded detail is kept in the task; onPostExecute replaces userDetail on the UI
			// thread only when the result code shows it was loaded.
			this.loadedDetail = ServerApi.reqMeterCenterData();
			// Any non-null result counts as success (1). A null from ServerApi gives 0. No
			// exception is caught here.
			if (this.loadedDetail != null)
				return 1;
			else
				return 0;
		}

		/**
		 * 相关用户信息的更新
		 */
		@Override
		protected void onPostExecute(Integer paramInteger) {
			updateIntegrity(paramInteger);
		}

		protected void updateIntegrity(Integer paramInteger) {
			super.onPostExecute(paramInteger);
			// The loading layout is hidden whether the load succeeded or not. On 0 the previous
			// userDetail and texts stay as they are.
			PersonCenterFragment.this.loadingLayout.setVisibility(View.GONE);
			if (paramInteger == 1)
				PersonCenterFragment.this.userDetail = this.loadedDetail;
			// The order matters: userDetail was set from loadedDetail just above, so on result 1
			// it is non-null when getDataIntegrity() is called.
			if (paramInteger == 1 && !TextUtils.isEmpty(PersonCenterFragment.this.userDetail.getDataIntegrity())) {
				// Integer.valueOf throws NumberFormatException if the integrity is not
				// numeric. Unlike initViews, a low value here does not open the completion dialog.
				AppConfig.dataIntegrity = Integer.valueOf(PersonCenterFragment.this.userDetail.getDataIntegrity());
				PersonCenterFragment.this.perfectionText.setText(AppConfig.dataIntegrity + "%完善度");
				if (AppConfig.dataIntegrity >= 100)
					PersonCenterFragment.this.rewardScoreText.setVisibility(View.GONE);
				else
					PersonCenterFragment.this.rewardScoreText.setVisibility(View.VISIBLE);
			}
		}
	}

}
