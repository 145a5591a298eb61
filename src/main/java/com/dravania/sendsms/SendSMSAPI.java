/*
 * Checks through the wrapped Activity whether the device has a telephony radio, and opens the
 * system SMS composer prefilled with an address and body by posting an ACTION_SENDTO intent to the
 * UI thread.
 */
package com.dravania.sendsms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;

public class SendSMSAPI {
	private Activity activity;
	public static final String TAG = "SmartLog - SendSMSAPI";
	
	public SendSMSAPI(Activity currentActivity) {
		Log.i(TAG, "SendSMSAPI - Constructor called with currentActivity = " + currentActivity);
		
		activity = currentActivity;
	}
	
	/**
	 * Builds a new wrapper on every call, so no instance is shared.
	 */
	public static SendSMSAPI getInstance(Activity currentActivity) {
		Log.i(TAG, "SendSMSAPI - getInstance");
		
		return new SendSMSAPI(currentActivity);
	}
	
	public boolean dungnv_IsSupportSimCard() {
		boolean isSupport = false;
		try {
			TelephonyManager tel = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
			// Only PHONE_TYPE_NONE counts as unsupported, so any radio type returns true.
			if (tel.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
				isSupport = false;
			} else	{
				isSupport = true;
			}
		} catch (Exception e) {
			// A failed lookup leaves the result false.
			Log.e(TAG, "Exception: " + e.getMessage());
		}
		Log.d(TAG, "isSupportSimCard: " + isSupport);
		return isSupport;
	}
	
	public boolean dungnv_SendSMS (final String destinationAddress, final String text) {
		boolean isSent = false;
		// A one-element array lets the anonymous Runnable write back; it starts true, so only a
		// caught start failure clears it.
		final boolean[] started = {true};
		try {
			// Start the SMS activity on the UI thread
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Intent sendSmsIntent = new Intent(Intent.ACTION_SENDTO);
					Uri uri = Uri.parse("sms:" + destinationAddress);
					sendSmsIntent.setData(uri);
					sendSmsIntent.putExtra("sms_body", text);
					try {
						// Only opens the composer; the user still sends the message.
						activity.startActivity(sendSmsIntent);
					} catch (Exception e) {
						started[0] = false;
					}
				}
				
			});
			// Off the UI thread, true only means the task was queued.
			isSent = started[0];
		} catch (Exception e) {
			// If posting the task throws, the result is false.
			isSent = false;
		}
		Log.d(TAG, "Send SMS to: '" + destinationAddress + "' - SMS Body: '" + text + "' - Status: " + isSent);
		return isSent;
	}
}
