/*
 * Robolectric tests check SendSMSAPI against a shadowed Activity: sending must start a prefilled
 * ACTION_SENDTO intent, must report false when no activity can handle it, and SIM support must
 * follow the telephony phone type. JUnit creates a new test instance per test, so each test gets a
 * fresh activity from the field.
 */
package com.dravania.sendsms;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendSMSAPITest {
	private Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	
	@Test
	public void sendSMSOpensMessagingAppPrefilled() {
		// The shadow records the started intent instead of launching it, so the next lines can
		// inspect it.
		assertTrue(SendSMSAPI.getInstance(activity).dungnv_SendSMS("0912345678", "Hello"));
		
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertEquals("sms:0912345678", intent.getDataString());
		assertEquals("Hello", intent.getStringExtra("sms_body"));
	}
	
	@Test
	public void sendSMSFailsWithoutMessagingApp() throws InterruptedException {
		// With activity checking on and no handler registered, starting the intent is expected to
		// fail, so the call must return false.
		shadowOf(activity.getApplication()).checkActivities(true);
		
		assertFalse(SendSMSAPI.getInstance(activity).dungnv_SendSMS("0912345678", "Hello"));
		// The same call runs again off the main thread; idling the main looper afterwards runs
		// anything queued on it during that call.
		Thread thread = new Thread(() -> SendSMSAPI.getInstance(activity).dungnv_SendSMS("0912345678", "Hello"));
		thread.start();
		thread.join();
		shadowOf(activity.getMainLooper()).idle();
	}
	
	@Test
	public void isSupportSimCardFollowsPhoneType() {
		SendSMSAPI api = SendSMSAPI.getInstance(activity);
		TelephonyManager tel = activity.getSystemService(TelephonyManager.class);
		
		// A GSM phone type must count as SIM support, and PHONE_TYPE_NONE must not.
		shadowOf(tel).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		assertTrue(api.dungnv_IsSupportSimCard());
		shadowOf(tel).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
		assertFalse(api.dungnv_IsSupportSimCard());
	}
}
