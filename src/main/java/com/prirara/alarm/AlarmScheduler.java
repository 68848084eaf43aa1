/*
 * Schedules and cancels repeating wall-clock alarms that broadcast to the alarm receiver. Each
 * alarm id doubles as the request code and is kept in a shared static list, so cancelAll can
 * rebuild and cancel every alarm scheduled in this process.
 */
package com.prirara.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class AlarmScheduler {
	static ArrayList<Integer> requestCodes = new ArrayList<Integer>();
	
	private static final PendingIntent buildPendingIntent(Context context, int requestCode) {
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.putExtra("AlarmRequestCode", String.valueOf(requestCode));
		intent.setAction("com.prirara.alarm");
		// The same request code, action and component let AlarmManager treat a rebuilt intent as
		// the same alarm, because extras do not count in that match.
		return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	public static final void cancelAll(Context context) {
		if (context == null) {
			return;
		}
		for (int i = 0; i < requestCodes.size(); i++) {
			PendingIntent pendingIntent = buildPendingIntent(context, requestCodes.get(i));
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			alarmManager.cancel(pendingIntent);
		}
		requestCodes.clear();
	}

	public static final void scheduleRepeating(Context context, long delayTime, int alarmId) {
		if (context == null) {
			return;
		}

		requestCodes.add(alarmId);
		long triggerTime = System.currentTimeMillis() + delayTime;
		
		// repeating alarms may be delivered inexactly
		PendingIntent pendingIntent = buildPendingIntent(context, alarmId);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The interval is 21,600,000 ms. With a delayTime of 60000, the first alarm fires a minute
		// from now and then every six hours. RTC does not wake the device.
		alarmManager.setRepeating(AlarmManager.RTC, triggerTime, 1000 * 60 * 60 * 6, pendingIntent); // 6 hour
	}

}
