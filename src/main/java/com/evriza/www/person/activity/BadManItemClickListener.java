/*
 * Holds the PersonBadManActivity and receives taps on rows of its list; the tap callback takes no
 * action for any row.
 */
package com.evriza.www.person.activity;

import android.view.View;
import android.widget.AdapterView;

class BadManItemClickListener implements AdapterView.OnItemClickListener {
    final PersonBadManActivity activity;

    BadManItemClickListener(PersonBadManActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
    }
}
