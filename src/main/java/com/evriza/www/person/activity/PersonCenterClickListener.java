/*
 * Handles the two buttons of PersonCenterFragment's completion dialog. ll_IKnow only dismisses the
 * dialog. ll_complete dismisses it and opens SetPersonActivity with userDetail. Clicks on any
 * other view id are ignored.
 */
package com.evriza.www.person.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evriza.jm.R;

class PersonCenterClickListener implements View.OnClickListener {
    final PersonCenterFragment fragment;

    PersonCenterClickListener(PersonCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_IKnow:
                // The null check lets the click pass harmlessly if the dialog was never created.
                if (null != fragment.completeDialog) {
                    fragment.completeDialog.dismiss();
                }
                break;
            case R.id.ll_complete:
                if (null != fragment.completeDialog) {
                    fragment.completeDialog.dismiss();
                }
                // Without userDetail the dialog still closes, but no screen opens.
                if (fragment.userDetail != null) {
                    Intent intent = new Intent(fragment.context, SetPersonActivity.class);
                    Bundle bundle = new Bundle();
                    // userDetail goes in as a Serializable inside the "bundle" extra, so the
                    // receiver must read that bundle first and then key_user.
                    bundle.putSerializable("key_user", fragment.userDetail);
                    intent.putExtra("bundle", bundle);
                    fragment.startActivity(intent);
                }
                break;
        }
    }
}
