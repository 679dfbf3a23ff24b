/*
 * A click on the full-size image starts its exit animation. The completion listener is attached
 * before transformOut runs, so ImageDetailTransformListener can finish the activity when the
 * animation ends.
 */
package com.evriza.www.activity;

import android.view.View;

class ImageDetailClickListener implements View.OnClickListener {
  final SpaceImageDetailActivity activity;

  ImageDetailClickListener(SpaceImageDetailActivity paramSpaceImageDetailActivity) {
    this.activity = paramSpaceImageDetailActivity;
  }

  @Override
  public void onClick(View paramView) {
    this.activity.imageView.setOnTransformListener(new ImageDetailTransformListener(this));
    this.activity.imageView.transformOut();
  }
}
