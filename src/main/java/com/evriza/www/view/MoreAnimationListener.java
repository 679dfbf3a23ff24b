package com.evriza.www.view;

import android.view.animation.Animation;

/**
 * 语音聊弹窗内容的弹出动画监听；动画前后都不需要额外处理。
 */
class MoreAnimationListener implements Animation.AnimationListener {

    MoreAnimationListener(VoiceMorePopup window) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
