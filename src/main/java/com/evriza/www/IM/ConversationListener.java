/*
 * Handles taps inside a RongIM conversation screen for the ConversationActivity passed in. A tap
 * on a user's portrait records page statistic "6" and opens that user's FriendPersonActivity,
 * passing the user id as "num". A tap on an image message opens PhotoActivity with the picture's
 * URI. Long presses and link taps do nothing here and return false.
 */
package com.evriza.www.IM;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evriza.www.activity.callmefriend.FriendPersonActivity;
import com.evriza.www.api.StatApi;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

class ConversationListener implements RongIM.ConversationBehaviorListener {
	final ConversationActivity conversationActivity;

	ConversationListener(ConversationActivity conversationactivity1) {
		super();
		conversationActivity = conversationactivity1;
	}

	public boolean onUserPortraitClick(Context context,
			Conversation.ConversationType conversationtype, UserInfo info) {
		// With no user info there is no id to open, so the click is reported as not handled.
		if (info == null)
			return false;
		else {
			StatApi.pageStatistic("6");
			Intent intent = new Intent(context, FriendPersonActivity.class);
			intent.putExtra("num", info.getUserId());
			conversationActivity.startActivity(intent);
			return true;
		}
	}

	public boolean onUserPortraitLongClick(Context context,
			Conversation.ConversationType conversationtype, UserInfo info) {
		return false;
	}

	public boolean onMessageClick(Context context, View view, Message message) {
		boolean flag = false;
		if (message.getContent() instanceof ImageMessage) {
			ImageMessage imagemessage = (ImageMessage) message.getContent();
			Intent intent = new Intent(context, PhotoActivity.class);

			// The local URI is preferred, so an image already stored on the device is shown; the
			// remote URI is used only when there is no local copy.
			intent.putExtra(
					"photo",
					imagemessage.getLocalUri() == null ? imagemessage
							.getRemoteUri() : imagemessage.getLocalUri());
			if (imagemessage.getThumUri() != null)
				intent.putExtra("thumbnail", imagemessage.getThumUri());
			context.startActivity(intent);
			// flag starts false and is set to false here too, so this method returns false even
			// after it has opened PhotoActivity.
			flag = false;

		}
		return flag;
	}

	public boolean onMessageLinkClick(String s) {
		return false;
	}

	public boolean onMessageLongClick(Context context, View view,
			Message message) {
		return false;
	}
}
