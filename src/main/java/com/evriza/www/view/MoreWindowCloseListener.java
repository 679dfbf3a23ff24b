/*
 * Close-button handler that starts the slide-out of the given layout's children while the popup is
 * showing; taps after it has closed do nothing.
 */
package com.evriza.www.view;

import android.view.View;
import android.widget.RelativeLayout;

class MoreWindowCloseListener implements View.OnClickListener 
{
    final VoiceMorePopup moreWindow;
    private final RelativeLayout layout;

    MoreWindowCloseListener(VoiceMorePopup moreWindow, RelativeLayout layout) {    
    	this.moreWindow = moreWindow;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (moreWindow.isShowing()) {
            moreWindow.animateChildrenOut(layout);
        }
    }
}
