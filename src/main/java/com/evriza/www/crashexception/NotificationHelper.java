/*
 * Posts the logout warning notification under the fixed id 110, and can cancel it later; calling
 * showNotification again replaces the earlier one. Tapping it starts the activity registered for
 * the logout action. It uses the old Notification fields and setLatestEventInfo, with sound,
 * vibration and lights taken from the system defaults.
 */
package com.evriza.www.crashexception;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.evriza.jm.R;

public class NotificationHelper {
	private Context context;
	/**
	 * Shared by showNotification and cancelNotification; cancel removes only a notification posted
	 * with this id.
	 */
	private int notificationId = 110;
	private Notification notification;
	private PendingIntent pendingIntent;
	private NotificationManager notificationManager;

	public NotificationHelper(Context con) {
		context = con;
	}

	public void showNotification() {
		notification = new Notification();
		// 设置statusbar显示的icon
		notification.icon = R.drawable.callme_icon;
		// 设置statusbar显示的文字信息
		notification.tickerText = context.getString(R.string.warning);
		// 设置notification发生时同时发出默认声音
		notification.defaults |= Notification.DEFAULT_SOUND;
		// 设置notification发生时同时默认振动，需要加振动权限
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// 设置notification发生时同时默认Led灯光闪烁
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		// 点击后自动取消
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// 不可被清除
		notification.flags |= Notification.FLAG_NO_CLEAR;
		/* 建立Intent与PendingIntent，作为设定ContentIntent使用 */
		Intent i = new Intent();
		// This is the same action that startLogoutActivity uses, so a tap opens the same screen
		// the user sees when the app is in front.
		i.setAction("com.evriza.www.action.logout_callme");
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes it on
		// each call.
		pendingIntent = PendingIntent.getActivity(context, 0, i,PendingIntent.FLAG_UPDATE_CURRENT);

		notification.setLatestEventInfo(context,context.getString(R.string.title), context.getString(R.string.warning),	pendingIntent);

		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(notificationId, notification);
	}
	
	public void cancelNotification()
	{
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Removes the notification posted by showNotification, since both use notificationId.
		notificationManager.cancel(notificationId);
	}
	 
}
