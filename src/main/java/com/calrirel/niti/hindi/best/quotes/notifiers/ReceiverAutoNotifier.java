/*
 * Builds and posts the daily quote notification when the alarm broadcast arrives, then sets the
 * alarm again. It picks a random stored quote, renders it as an image through
 * NotificationImageView and BitmapUtils, and adds Read, Copy and Share actions plus a tap action
 * that opens MainActivity. After posting, it clears the isTriggered preference. While
 * notificationsEnabled is true, a new AlarmScheduler's schedule sets that preference again for the
 * next alarm.
 */
package com.calrirel.niti.hindi.best.quotes.notifiers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

import com.calrirel.niti.best.quotes.R;
import com.calrirel.niti.hindi.best.quotes.ActivityClipboard;
import com.calrirel.niti.hindi.best.quotes.MainActivity;
import com.calrirel.niti.hindi.best.quotes.data.QuoteRepository;
import com.calrirel.niti.hindi.best.quotes.model.Quote;
import com.calrirel.niti.hindi.best.quotes.widgets.NotificationImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class ReceiverAutoNotifier extends BroadcastReceiver{
	/**
	 * This flag is static, so it holds for the whole process. When it is false, no next alarm is
	 * scheduled and the chain of notifications stops after this one.
	 */
	public static boolean notificationsEnabled = true;
	@Override
	public void onReceive(Context context, Intent intent) {
		showQuoteNotification(context);
	}
	
	public void showQuoteNotification(Context context) {
		NotificationCompat.Builder nBuilder;
		QuoteRepository database = new QuoteRepository(context);
		ArrayList<Quote> quotes = database.getAllQuotes();
		// random index between 0 and the last item
		int quoteIndex = new Random().nextInt(quotes.size());
		if (quoteIndex >= quotes.size())
			quoteIndex = 0;
		Quote quoteToBeDisplayed = quotes.get(quoteIndex);
		
		Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

		nBuilder = new NotificationCompat.Builder(
				context)
				.setSmallIcon(R.drawable.ic_launcher)
				.setLargeIcon(largeIcon)
				.setContentTitle("Quote of The Day")
				.setStyle(new NotificationCompat.BigTextStyle().bigText(quoteToBeDisplayed.getText()))
				.setContentText(quoteToBeDisplayed.getText());
		nBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
		
		// A non-null image replaces the BigTextStyle set above with a BigPictureStyle, and the
		// quote text then shows only as the summary line.
		Bitmap image=createQuoteImage(context,quoteToBeDisplayed.getText());
		
			if(image!=null){
			NotificationCompat.BigPictureStyle b=new NotificationCompat.BigPictureStyle();
			b.bigPicture(image);
			b.setBigContentTitle("Quote of The Day");
			b.setSummaryText(quoteToBeDisplayed.getText());
			nBuilder.setStyle(b);
			}
		
		
		Intent readIntent = new Intent(context, MainActivity.class);
		readIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// g_index carries the quote's position in the list that getAllQuotes returned for this
		// run.
		readIntent.putExtra("g_index", quoteIndex);
		
		// FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so the
		// intent carries the quote chosen in this run rather than an earlier one.
		PendingIntent readPendingIntent = PendingIntent.getActivity(context, 0, readIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		nBuilder.addAction(0, "Read", readPendingIntent);
		
		Intent cpyIntent = new Intent(context, ActivityClipboard.class);
		cpyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// The copied text is the quote on its own line, followed by a store link built from the
		// package name.
		cpyIntent.putExtra("quote", "\n" + quoteToBeDisplayed.getText()
				+ "\n "+"Link:"+" https://play.google.com/store/apps/details?id="+context.getPackageName());
		
		PendingIntent cpyPendingIntent = PendingIntent.getActivity(context, 0, cpyIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		nBuilder.addAction(0, "Copy", cpyPendingIntent);
		
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		
		sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Quote of The Day");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, "\n"+ quoteToBeDisplayed.getText()
				+ "\n "+"Link:"+" https://play.google.com/store/apps/details?id="+context.getPackageName());
		
		// When the image is saved, the plain-text share is replaced by an image/png share of that
		// file. If saving fails, the text intent built above is kept.
		if(image!=null){
			File f=BitmapUtils.saveBitmap(context, image);
			if(f.exists()){
					 sharingIntent = new Intent();
				     sharingIntent.setAction(Intent.ACTION_SEND);
				     sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f) );
				     sharingIntent.setType("image/png");
				     sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		    }
		}
		
		PendingIntent shrPendingIntent = PendingIntent.getActivity(context, 0, sharingIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		nBuilder.addAction(0, "Share", shrPendingIntent);
		
		Intent notifyIntent = new Intent(context, MainActivity.class);
		notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		PendingIntent pendingNotifyIntent = PendingIntent.getActivity(context,
				0, notifyIntent, PendingIntent.FLAG_ONE_SHOT);

		nBuilder.setContentIntent(pendingNotifyIntent);
		nBuilder.setAutoCancel(true);

		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// AlarmScheduler.requestCode is used as the notification id, so while it stays the same,
		// each new quote replaces the previous notification instead of adding another.
		mNotificationManager.notify(AlarmScheduler.requestCode, nBuilder.build());

		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isTriggered", false).commit();
		
		if(notificationsEnabled)
			new AlarmScheduler(context).schedule();
	}
	/**
	 * Appends two blank lines and the app name between Devanagari double danda marks (U+0965),
	 * then captures the view at the default Landscape size.
	 */
	private Bitmap createQuoteImage(Context context,String text) {
		text = text +  "\n\n" + " \u0965 " + context.getResources().getString(R.string.app_name) + " \u0965";
		 NotificationImageView niv=new NotificationImageView(context);
		 niv.setText(text);
		return BitmapUtils.captureView(niv);
	}

}
