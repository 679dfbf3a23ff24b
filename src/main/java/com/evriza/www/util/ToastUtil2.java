package com.evriza.www.util;

import android.app.ActivityManager;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.ContactsContract;

import com.evriza.jm.R;
import com.evriza.www.activity.InitialActivity;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

/**
 * Toasts and small text, phone and app helpers.
 */
public final class ToastUtil2 {

    /** Number every platform call shows (see QuestionListAdapter). */
    private static final String SYSTEM_PHONE = "000-00000000";

    private static final String[] WEEK_DAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    /**
     * Short toast; safe from any thread, it is shown on the main thread.
     */
    public static void showToast(Context context, String msg) {
        ToastUtil.showToast(context, msg);
    }

    public static void showToast(Context context, int msg) {
        ToastUtil.showToast(context, msg);
    }

    /**
     * Image path from the server: null or "null" becomes "", backslashes become slashes.
     */
    public static String formatPath(String path) {
        if (path == null || "null".equals(path)) {
            return "";
        }
        return path.replace('\\', '/');
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Channel (market) the app was installed from.
     */
    public static String getAppFromMarket(Context context) {
        return InitialActivity.getChannelCode(context);
    }

    /**
     * Length with two bytes for each non-ASCII (Chinese) character.
     */
    public static int getByteLength(String s) {
        int length = 0;
        for (int i = 0; i < s.length(); i++) {
            length += s.charAt(i) > 0x7f ? 2 : 1;
        }
        return length;
    }

    public static String getFormatCallTimeStr() {
        return new SimpleDateFormat("HH:mm:ss").format(new Date());
    }

    /**
     * Server time "yyyy/MM/dd HH:mm[:ss]" as "MM月dd日 HH:mm"; other text is returned unchanged.
     */
    public static String getFormatTime(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy/MM/dd HH:mm").parse(time.replace('-', '/'));
            return new SimpleDateFormat("MM月dd日 HH:mm").format(date);
        } catch (Exception e) {
            return time;
        }
    }

    /**
     * Day name for a 0-based weekday, 0 = Monday.
     */
    public static String getWeekOfDate(int day) {
        return WEEK_DAYS[day];
    }

    /**
     * Compares dotted version names part by part, numbers by value: "1.10" is above "1.9".
     */
    public static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].trim() : "0";
            String q = i < y.length ? y[i].trim() : "0";
            int c = (p.matches("\\d+") && q.matches("\\d+"))
                    ? new BigInteger(p).compareTo(new BigInteger(q))
                    : p.compareToIgnoreCase(q);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNumeric(String s) {
        return s.matches("[0-9]+");
    }

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumberValid(String phone) {
        return phone.matches("1[0-9]{10}");
    }

    /**
     * True while this app's process is in the foreground.
     */
    public static boolean isRunningApp(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * 32 random hex characters.
     */
    public static String random32() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * When the server says to show the number ("1"), adds the platform's call number to the
     * contacts under the app name, unless it is there already. Failures are only printed.
     */
    public static void getAndWriteContacts(Context context, String showphonenum) {
        if (!"1".equals(showphonenum)) {
            return;
        }
        try {
            ContentResolver resolver = context.getContentResolver();
            Cursor cursor = resolver.query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(SYSTEM_PHONE)), new String[]{ContactsContract.PhoneLookup._ID}, null, null, null);
            if (cursor != null) {
                boolean found = cursor.getCount() > 0;
                cursor.close();
                if (found) {
                    return;
                }
            }
            ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
            ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, context.getString(R.string.app_name)).build());
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, SYSTEM_PHONE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK).build());
            resolver.applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
