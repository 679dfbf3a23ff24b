/*
 * Sends every click on the view it is attached to into BeginFragment.enterApp, whichever view was
 * clicked.
 */
package com.evriza.www.fragment;

import android.view.View;

class BeginClickListener implements View.OnClickListener {
    final BeginFragment fragment;

    BeginClickListener(BeginFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(View v) {
        fragment.enterApp();
    }
}
