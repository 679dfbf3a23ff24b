// Stand-in for the vsofo SMS pay SDK: no payment is made here, so every request answers unpaid
// (status 101, "this phone cannot pay"). Only a test may set testPaid to get status 100.
package com.vsofo.yhxfpay;

import android.app.Activity;
import android.net.Uri;

public class SDKAPI {
    public static boolean testPaid;

    public static void startPay(Activity activity, String url, String merchant, IPayResultCallback callback) {
        String orderNumber = Uri.parse(url).getQueryParameter("oid");
        if (testPaid) {
            callback.onPayResult(100, "paid (set by a test)", orderNumber);
        } else {
            callback.onPayResult(101, "no SMS payment on this device", orderNumber);
        }
    }
}
