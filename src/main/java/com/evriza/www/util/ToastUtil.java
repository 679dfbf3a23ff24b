/*
 * Static entry points for toasts from any thread: each call takes a pooled message from a handler,
 * stores the text or resource id in obj, and posts it so that ToastHandler shows it.
 */
package com.evriza.www.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 显示Toast信息.
 */
public final class ToastUtil {
    /**
     * 短时间显示Toast（资源id）
     */
    private static final int MSG_SHORT_RES = 1;
    /**
     * 长时间显示Toast（资源id）
     */
    private static final int MSG_LONG_RES = 2;
    /**
     * 短时间显示Toast（文字）
     */
    private static final int MSG_SHORT_TEXT = 3;
    /**
     * 长时间显示Toast（文字）
     */
    private static final int MSG_LONG_TEXT = 4;

    /**
     * Bound to the main looper so that toasts appear on the UI thread even when called from a
     * worker thread.
     */
    private static final Handler handler = new  ToastHandler(Looper.getMainLooper());

    /**
     * 显示长时间的消息
     */
    public static void showLongToast(String msg) {
        final Message toastMsg = handler.obtainMessage(MSG_LONG_TEXT);
        toastMsg.obj = msg;
        toastMsg.sendToTarget();
    }

    /**
     * 显示长时间的消息
     */
    public static void showLongToast(int msg) {
        final Message toastMsg = handler.obtainMessage(MSG_LONG_RES);
        // The int is boxed to Integer, which ToastHandler casts back to look up the string
        // resource.
        toastMsg.obj = msg;
        toastMsg.sendToTarget();
    }

    /**
     * 显示短时间的消息
     */
    public static void showShortToast(String msg) {
        final Message toastMsg = handler.obtainMessage(MSG_SHORT_TEXT);
        toastMsg.obj = msg;
        toastMsg.sendToTarget();
    }

    /**
     * 显示短时间的消息
     */
    public static void showShortToast(int msg) {
        final Message toastMsg = handler.obtainMessage(MSG_SHORT_RES);
        toastMsg.obj = msg;
        toastMsg.sendToTarget();
    }

    /**
     * The context argument is unused; the application context is used instead, always with the
     * short duration.
     */
    public static void showToast(android.content.Context context, String msg) {
        showShortToast(msg);
    }

    public static void showToast(android.content.Context context, int msg) {
        showShortToast(msg);
    }

    /**
     * 打印异常堆栈
     */
    public static void debugExceptionToast(Throwable e) {
    	e.printStackTrace();
    }
}
