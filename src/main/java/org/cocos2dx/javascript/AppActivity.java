package org.cocos2dx.javascript;

import android.app.Activity;

import com.prirara.alarm.AlarmScheduler;
import com.prirara.alarm.NotificationHelper;

/**
 * The launcher activity: sets the reminder when the player leaves the game and clears it, with
 * any notification it posted, when the player comes back.
 */
public class AppActivity extends Activity {
	private static final long REMINDER_DELAY = 1000 * 60 * 60 * 6; // 6 hour
	private static final int REMINDER_ID = 1;

	@Override
	protected void onResume() {
		super.onResume();
		AlarmScheduler.cancelAll(this);
		NotificationHelper.cancelNotification(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AlarmScheduler.scheduleRepeating(this, REMINDER_DELAY, REMINDER_ID);
	}
}
