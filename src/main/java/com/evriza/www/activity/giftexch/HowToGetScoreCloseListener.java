/*
 * Finishes the owning HowToGetScoreActivity when any view this listener is attached to is clicked.
 */
package com.evriza.www.activity.giftexch;

import android.view.View;

class HowToGetScoreCloseListener implements View.OnClickListener {

    final HowToGetScoreActivity activity;

    HowToGetScoreCloseListener(HowToGetScoreActivity howToGetScoreActivity) {
        super();
        activity = howToGetScoreActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
