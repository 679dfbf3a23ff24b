// Stand-in for the RongCloud push: a push notification. There is no push service here, so none is made.
package io.rong.notification;

public class PushNotificationMessage {}
