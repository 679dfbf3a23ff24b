/*
 * Shows a chat screen titled from the "title" query parameter of the launching intent's data URI.
 * It stores that title in AppConfig.conversationTitle, which IMSendGiftActivity later puts into
 * its deduction text. It then registers a ConversationListener with RongIM, and the return button
 * finishes the activity.
 */
package com.evriza.www.IM;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evriza.jm.R;
import com.evriza.www.entity.AppConfig;

import io.rong.imkit.RongIM;

public class ConversationActivity extends FragmentActivity implements
		View.OnClickListener {
	private Button button_return;
	private TextView txt_title;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.conversation);
		button_return = (Button) findViewById(R.id.btn_return);
		button_return.setBackgroundResource(R.drawable.start_back_bg);
		button_return.setOnClickListener(this);
		txt_title = (TextView) findViewById(R.id.title_tx);
		// Precondition: the intent must carry a data URI or getData() returns null and this
		// throws; a missing "title" parameter concatenates as the text "null".
		txt_title.setText("与"
				+ getIntent().getData().getQueryParameter("title") + "对话");
		// 存记录
		AppConfig.conversationTitle = getIntent().getData().getQueryParameter("title");
		RongIM.setConversationBehaviorListener(new ConversationListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			this.finish();
			break;

		default:
			break;
		}
	}
}
