/*
 * Receives the broadcast it is registered for and does nothing, so no alarms are rescheduled.
 */
package com.prirara.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 空实现
 *
 */
public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

	}
}
