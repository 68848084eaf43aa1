/*
 * Turns each alarm broadcast it receives into the app's reminder notification by passing the
 * context on.
 */
package com.prirara.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationHelper.showNotification(context);
	}

}
