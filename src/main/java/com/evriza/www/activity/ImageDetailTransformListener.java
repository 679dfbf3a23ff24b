/*
 * Completion callback for the exit animation started by ImageDetailClickListener. It reaches the
 * activity through that listener and finishes it only for completion code 2.
 */
package com.evriza.www.activity;

import com.evriza.www.view.SmoothImageView;

class ImageDetailTransformListener implements SmoothImageView.OnTransformCompleteListener {
  final ImageDetailClickListener listener;

  ImageDetailTransformListener(ImageDetailClickListener paramImageDetailClickListener) {
    this.listener = paramImageDetailClickListener;
  }

  @Override
  public void onTransformComplete(int paramInt) {
    if (paramInt == 2)
      this.listener.activity.finish();
  }
}
