/*
 * Main-looper handler that, on message 1001 from CrashLogSender's timer, cancels the sender
 * through its self field; cancel(true) also interrupts the sender's running thread.
 */
package com.evriza.www.crashexception;

import android.os.Handler;
import android.os.Message;

class SendTimeoutHandler extends Handler {

	final CrashLogSender sender;
	
	SendTimeoutHandler(CrashLogSender sender) {
		super(android.os.Looper.getMainLooper());
		this.sender = sender;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1001:
			this.sender.self.cancel(true);
			break;
		}
	}
	
}
