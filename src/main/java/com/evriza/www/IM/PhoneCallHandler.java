/*
 * Moves the call check onto the handler's thread once the callee's details have loaded; only
 * message 1 is acted on.
 */
package com.evriza.www.IM;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class PhoneCallHandler extends Handler {
    final PhoneCallProvider provider;

    PhoneCallHandler(PhoneCallProvider phonecallprovider1) {
        super();
        provider = phonecallprovider1;
    }

    public void handleMessage(Message message) {

        super.handleMessage(message);

        switch (message.what) {
            case 1:
                // A fresh Intent is made for each check, because checkAndStartCall sets the target
                // class and extras on callIntent.
                provider.callIntent = new Intent();
                provider.checkAndStartCall();
        }
    }
}
