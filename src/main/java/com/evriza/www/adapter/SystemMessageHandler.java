/*
 * Applies the result of a system-message delete. On what 1 it removes the entry at the adapter's
 * stored position, sets the static dataChanged flag, updates MainActivity's indicator image and
 * redraws; any other value shows a failure toast.
 */
package com.evriza.www.adapter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.evriza.www.activity.hall.MainActivity;
import com.evriza.www.util.ToastUtil2;

class SystemMessageHandler extends Handler {
    final SystemMessageAdapter owner;

    SystemMessageHandler(SystemMessageAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void handleMessage(Message m) {
        super.handleMessage(m);
        switch (m.what) {
            case 1:
                owner.messages.remove(owner.position);
                SystemMessageAdapter.dataChanged = true;
                for (int i = 0; i < owner.messages.size(); i++) {
                    if (owner.messages.get(i).getIsRead() == 1) {
                        MainActivity.sysSelectImage.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        MainActivity.sysSelectImage.setVisibility(View.GONE);
                    }
                }
                // This check sets the final indicator state, whatever the loop chose: GONE for an
                // empty list and VISIBLE otherwise.
                if (owner.messages.size() == 0) {
                    MainActivity.sysSelectImage.setVisibility(View.GONE);
                } else {
                    MainActivity.sysSelectImage.setVisibility(View.VISIBLE);
                }
                Log.i("wjn", "messages2222 : " + owner.messages.size());
                // Passing the same list keeps the reference and resets itemCount to the new size
                // before redrawing.
                owner.notifyDataChanged(owner.messages);
                break;
            default:
                ToastUtil2.showToast(owner.context, "删除失败");
                break;
        }
    }
}
