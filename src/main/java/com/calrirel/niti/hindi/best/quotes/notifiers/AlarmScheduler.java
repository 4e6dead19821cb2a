package com.calrirel.niti.hindi.best.quotes.notifiers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.calrirel.niti.hindi.best.quotes.utils.DateUtil;

import java.util.Calendar;

public class AlarmScheduler {
	private Context context;
	/**
	 * This one value is both the alarm's PendingIntent request code and the notification id.
	 */
	public static int requestCode = 0;	

	private PendingIntent alarmIntent;
	private SharedPreferences preferences;
	
	/**
	 * The defaults give a daily 08:00 trigger. dayOffset is added only once that hour has arrived.
	 */
	private int dayOffset = 1;
	private int hour = 8;
	private int minute = 0;

	public AlarmScheduler(Context context) {
		this.context = context;

		Intent i = new Intent(this.context, ReceiverAutoNotifier.class);
		// A fixed request code with flags 0 makes every instance resolve to the same
		// PendingIntent, so cancel() also removes alarms set by other instances.
		alarmIntent = PendingIntent.getBroadcast(context, requestCode, i, 0);
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	
	/**
	 * Determines when the alarm should be triggered: the next occurrence of
	 * the configured hour and minute.
	 * 
	 * @return The date and time at which the alarm should trigger.
	 */
	private Calendar computeTriggerTime() {
		Calendar calendar = Calendar.getInstance();

		// At 09:15 the trigger moves to 08:00 tomorrow. At 07:30 it stays at 08:00 today.
		if (calendar.get(Calendar.HOUR_OF_DAY) >= hour) {
			calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
		}

		// Seconds and milliseconds keep their current values, so the trigger can land up to a
		// minute after 08:00.
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		Log.e("", "Action time of triggering" + DateUtil.formatTime(calendar.getTimeInMillis()));
		return calendar;
	}
	
	/**
	 * Uses the AlarmManager to schedule an alarm to trigger. When the alarm
	 * triggers, ReceiverAutoNotifier is broadcast to.
	 */
	public void schedule() {
		// Clears any pending alarm and the flag before the new time is set.
		cancel();
		
		Calendar calendar = computeTriggerTime();
		setAlarm(calendar.getTimeInMillis());
	}
	
	/**
	 * Sets an alarm using the AlarmManager that contains the PendingIntent built
	 * in the constructor.
	 * 
	 * @param triggerTime wall clock time in milliseconds at which to trigger
	 */
	public void setAlarm(long triggerTime) {
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP wakes the device at the wall-clock time. set() fires once, so the receiver
		// has to reschedule.
		alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, alarmIntent);
		// isTriggered true marks an alarm as pending.
		preferences.edit().putBoolean("isTriggered", true).commit();
	}
	
	/**
	 * Uses the AlarmManager to cancel an alarm that may be currently running.
	 */
	public void cancel() {
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		am.cancel(alarmIntent);
		preferences.edit().putBoolean("isTriggered", false).commit();
	}

}
