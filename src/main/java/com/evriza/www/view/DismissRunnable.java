/*
 * Posted with a delay to dismiss the given popup once its slide-out animations have started.
 */
package com.evriza.www.view;

/**
 * 关闭Popup
 */
class DismissRunnable implements Runnable {

    final VoiceMorePopup window;

    DismissRunnable(VoiceMorePopup window) {
        this.window = window;
    }

    @Override
    public void run() {
        window.dismiss();
    }
}
