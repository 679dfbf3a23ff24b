/*
 * Passes a string kept from construction to MoreActivity.downloadApk when a dialog button is
 * clicked.
 */
package com.evriza.www.activity;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
  final MoreActivity activity;
  private final String phoneNumber;

  ConfirmClickListener(MoreActivity paramMoreActivity, String paramString) {
    this.activity = paramMoreActivity;
    this.phoneNumber = paramString;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    // The button index is ignored, so any button given this listener starts the download.
    this.activity.downloadApk(this.phoneNumber);
  }
}
