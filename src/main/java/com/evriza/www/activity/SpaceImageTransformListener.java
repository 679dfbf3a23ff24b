/*
 * Animation-completion listener for SpaceImageDetailActivity that finishes the activity directly
 * for completion code 2 and ignores every other code.
 */
package com.evriza.www.activity;

import com.evriza.www.view.SmoothImageView;

class SpaceImageTransformListener implements SmoothImageView.OnTransformCompleteListener {
  final SpaceImageDetailActivity activity;

  SpaceImageTransformListener(SpaceImageDetailActivity paramSpaceImageDetailActivity) {
    this.activity = paramSpaceImageDetailActivity;
  }

  @Override
  public void onTransformComplete(int paramInt) {
    if (paramInt == 2)
      this.activity.finish();
  }
}
