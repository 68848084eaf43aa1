/*
 * Checks AlarmScheduler under Robolectric by reading pending alarms from the shadow AlarmManager.
 * Scheduling three ids and then calling cancelAll must leave no alarm and an empty requestCodes,
 * and null contexts or dialogs must be ignored without throwing.
 */
package com.prirara.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import org.cocos2dx.javascript.DialogUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));

	@Test
	public void cancelAllCancelsEveryScheduledIdAndForgetsThem() {
		AlarmScheduler.scheduleRepeating(context, 1000, 7);
		AlarmScheduler.scheduleRepeating(context, 2000, 8);
		AlarmScheduler.scheduleRepeating(context, 3000, 9);
		// Three distinct ids give three pending alarms, so each id keeps its own alarm instead of
		// replacing the previous one.
		assertEquals(3, alarms.getScheduledAlarms().size());

		AlarmScheduler.cancelAll(context);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		// cancelAll clears the recorded ids as well as the alarms themselves.
		assertTrue(AlarmScheduler.requestCodes.isEmpty());
	}

	@Test
	public void nullArgumentsDoNothing() {
		// Any exception here fails the test, and the empty requestCodes afterwards shows that a
		// null context records no id.
		AlarmScheduler.scheduleRepeating(null, 1000, 7);
		AlarmScheduler.cancelAll(null);
		NotificationHelper.cancelNotification(null);
		DialogUtils.disableSearchKey(null);
		assertTrue(AlarmScheduler.requestCodes.isEmpty());
	}
}
