/*
 * Shows a guide screen that closes when tapped, first storing "FriendFirst" = "first" in the
 * private "MY_DATA" preferences.
 */
package com.evriza.www.activity.callmefriend;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.evriza.jm.R;

public class FriendCallGuideActivity extends Activity implements
		OnClickListener {

	private LinearLayout guideLayout;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friend_call_guide);
		guideLayout = (LinearLayout) this
				.findViewById(R.id.ll_friend_call_guide);
		guideLayout.setOnClickListener(this);
		prefs = getSharedPreferences("MY_DATA", MODE_PRIVATE);
		prefsEditor = prefs.edit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_friend_call_guide: {
			// `commit` writes synchronously, so the flag is stored before `finish` closes the
			// screen.
			prefsEditor.putString("FriendFirst", "first");
			prefsEditor.commit();
			finish();
		}
			break;
		}
	}
}
