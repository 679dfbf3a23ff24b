/*
 * Returns the picked user type to the caller as its display string and its int id, bundled under
 * "userType_select" with UserTypeDialog.RESULT_CODE, then closes the dialog.
 */
package com.evriza.www.activity.callmefriend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 用户类型选择确认
 */
class UserTypeConfirmListener implements View.OnClickListener {
    final UserTypeDialog dialog;

    UserTypeConfirmListener(UserTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        String userType = dialog.userTypePicker.getUserTypeSelect();
        int userTypeID = dialog.userTypePicker.getUserTypeID();
        
        bundle.putString("userType", userType);
        // The id is stored with putInt, so the caller must read it with getInt, unlike the type
        // name.
        bundle.putInt("userType_id", userTypeID);
        data.putExtra("userType_select", bundle);
        dialog.setResult(UserTypeDialog.RESULT_CODE, data);
        dialog.finish();
    }
}
