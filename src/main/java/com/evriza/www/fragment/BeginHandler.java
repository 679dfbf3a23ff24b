/*
 * On message 1 starts a new BeginFragment LoginTask, a fresh instance each time since an AsyncTask
 * runs only once; other message codes do nothing.
 */
package com.evriza.www.fragment;

import android.os.Handler;
import android.os.Message;

class BeginHandler extends Handler {
    final BeginFragment fragment;

    BeginHandler(BeginFragment frag){
        this.fragment = frag;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            BeginFragment.LoginTask task = fragment.new LoginTask();
            task.execute();
        }
    }
}
