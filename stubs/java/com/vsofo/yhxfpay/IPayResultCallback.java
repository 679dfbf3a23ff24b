// Stand-in for the vsofo SMS pay SDK: the result callback.
package com.vsofo.yhxfpay;

public interface IPayResultCallback {
    void onPayResult(int status, String message, String orderNumber);
}
