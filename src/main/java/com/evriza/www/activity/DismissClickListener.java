/*
 * Dialog click listener for MoreActivity that takes no action of its own; it only fills a button's
 * listener slot.
 */
package com.evriza.www.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
  final MoreActivity activity;

  DismissClickListener(MoreActivity paramMoreActivity) {
    this.activity = paramMoreActivity;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {
  }
}
