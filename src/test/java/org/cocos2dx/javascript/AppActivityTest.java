/*
 * Drives AppActivity and the alarm receivers through Robolectric shadows of AlarmManager,
 * NotificationManager and the application. One test pauses the game, checks the repeating reminder
 * alarm, fires it, taps the resulting notification and then resumes. The other sends a boot
 * broadcast and checks that it reaches BootReceiver without setting an alarm.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.cc.linepuzzle.R;
import com.prirara.alarm.AlarmReceiver;
import com.prirara.alarm.BootReceiver;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

	@Test
	public void leavingSetsTheReminderWhoseNotificationOpensTheGameAndComingBackClearsBoth() throws Exception {
		ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
		ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
		// 21600000 ms equals the activity's 1000*60*60*6 delay. Reading the clock just before and
		// just after the pause bounds the expected trigger time.
		long before = System.currentTimeMillis() + 21600000L;
		game.pause();
		long after = System.currentTimeMillis() + 21600000L;

		assertEquals(1, alarms.getScheduledAlarms().size());
		ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
		// RTC rather than RTC_WAKEUP, so the reminder does not wake a sleeping device.
		assertEquals(AlarmManager.RTC, alarm.getType());
		assertTrue(alarm.getTriggerAtMs() >= before && alarm.getTriggerAtMs() <= after);
		assertEquals(21600000L, alarm.getIntervalMs());
		assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		alarms.fireAlarm(alarm);
		// The second firing hits whichever alarm is pending next. The size check below expects
		// both firings to leave a single notification under one id.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		// Broadcasts are queued on the main looper, so it must be idled before the receiver runs
		// and posts.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, notifications.size());
		Notification notification = notifications.getNotification(1003);
		assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle());
		assertTrue(Arrays.asList("Just do it! you can get the higher score", "Share with your friends, may be you're the best one",
				"Do something to make your life more interesting").contains(shadowOf(notification).getContentText()));
		assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
		assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);

		// Sending the tap PendingIntent records the started activity on the shadow application
		// instead of launching it.
		notification.contentIntent.send();
		Intent tap = shadowOf(app).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals(Intent.ACTION_MAIN, tap.getAction());
		assertTrue(tap.hasCategory(Intent.CATEGORY_LAUNCHER));
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, tap.getFlags());

		// Resuming runs onResume, which cancels every alarm and the posted notification.
		game.resume();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertEquals(0, notifications.size());
	}

	@Test
	public void bootCompletedReachesBootReceiverWhichSetsNoAlarm() {
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		// The first registered receiver matching BOOT_COMPLETED must be BootReceiver.
		assertTrue(shadowOf(app).getReceiversForIntent(boot).get(0) instanceof BootReceiver);
		app.sendBroadcast(boot);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}
}
