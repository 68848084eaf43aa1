/*
 * Builds and posts the app's reminder notification under one fixed id. The title is the label of
 * the package named by the current process, and the text is picked at random from three lines.
 * Tapping the notification launches AppActivity the way a launcher tap would.
 */
package com.prirara.alarm;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.cc.linepuzzle.R;

import java.util.Random;

import org.cocos2dx.javascript.AppActivity;

@SuppressLint("NewApi")
public class NotificationHelper {
	
	/**
	 * Falls back to the given name itself when no installed package matches it.
	 */
	private static String getAppLabel(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		ApplicationInfo appInfo;
		try {
			appInfo = pm.getApplicationInfo(packageName, 0);
			return appInfo.loadLabel(pm).toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return packageName;
	}
	
	public static final void showNotification(Context context) {
		if (context == null) {
			return;
		}
		NotificationManager notificationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = buildNotification(context);
		// Cancelling id 1003 before notifying drops any earlier copy, so only one reminder shows
		// at a time.
		notificationMgr.cancel(1003);
		notificationMgr.notify(1003, notification);
	}
	
	public static final void cancelNotification(Context context) {
		if (context == null) {
			return;
		}
		NotificationManager notificationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationMgr.cancel(1003);
	}
	
	/**
	 * Scans the running processes for this pid and returns null if none matches.
	 */
	private static String getProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		
		return null;
	}
	
	private static final Notification buildNotification(Context context) {

		String processName = getProcessName(context);
		String appLabel = getAppLabel(context, processName);
		// ran runs from 0 to 99. Below 30 picks the first line, 30 to 69 the second, and 70 and up
		// the third, giving 30, 40 and 30 percent. For example, 45 gives the share message.
		int ran = new Random().nextInt(100);
		String content;
		
		if (ran < 30) {
			content = "Just do it! you can get the higher score";
		} else if (ran < 70) {
			content = "Share with your friends, may be you're the best one";
		} else {
			content = "Do something to make your life more interesting";
		}
		
		Notification.Builder builder = new Notification.Builder(context);
		builder.setSmallIcon(R.mipmap.ic_launcher);
		builder.setTicker(appLabel);
		builder.setContentTitle(appLabel);
		builder.setContentText(content);
		builder.setWhen(System.currentTimeMillis());
		builder.setDefaults(Notification.DEFAULT_ALL);
		// Auto-cancel removes the notification once it is tapped.
		builder.setAutoCancel(true);
		builder.setContentIntent(buildContentIntent(context));

		return builder.build();

	}
	
	private static final PendingIntent buildContentIntent(Context context) {

		// The fixed request code 0 means every notification shares one activity PendingIntent.
		return PendingIntent.getActivity(context, 0, buildLaunchIntent(context), 0);
	}
	
	private static final Intent buildLaunchIntent(Context context) {

		ComponentName cn = new ComponentName(context.getPackageName(), AppActivity.class.getName());

		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(cn);
		// NEW_TASK is needed because the start comes from outside an activity.
		// RESET_TASK_IF_NEEDED brings the app's task forward like a launcher tap.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		return intent;
	}
	
	
}
