// Stand-in for the RongCloud push: a push notification, handed to the push listener by RongIMClient.
package io.rong.notification;

public class PushNotificationMessage {}
