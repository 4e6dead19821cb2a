/*
 * Shares a bitmap as a PNG file, or shares plain text, through ACTION_SEND. shareBitmap saves the
 * bitmap to a fixed file name on external storage, using the same steps as BitmapUtils.saveBitmap.
 * It starts a share for that file only if the file exists, and otherwise shows an error toast.
 * shareText sends the subject and message directly.
 */
package com.calrirel.niti.hindi.best.quotes.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareHelper {
	public static void shareBitmap(Context context, Bitmap bitmap){
		if(bitmap == null)
			Log.e("SHARE BITMAP", "Bitmap can not be null");
		
		if(bitmap == null)
			Log.e("SHARE BITMAP", "activity can not be null");
		
		File myImageFile = saveBitmap(context, bitmap);
		
		// exists() serves as the success test because saveBitmap deletes the file when writing
		// fails but still returns it.
		if(myImageFile.exists()){
				shareFile(context, myImageFile);
				Log.e("SHARE BITMAP", "Path-" + myImageFile.getPath());
	    }else{
	    	Log.e("SHARE BITMAP", "Fail To Save For Sharing");
	    	Toast.makeText(context, "Oops An Error Occcurs While Sharing The Image\nPlease Try Again", Toast.LENGTH_SHORT).show();
	    }
	}
	
	/**
	 * Writes to the same folder and share.png file name that BitmapUtils.saveBitmap uses, so
	 * either method overwrites the image saved by the other.
	 */
	private static File saveBitmap(Context context, Bitmap bitmap) {
		File fileDir = new File(Environment.getExternalStorageDirectory(),
				"Calrirel Niti");

		if (!fileDir.exists()) {
			fileDir.mkdir();
		}

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 90, bytes);
		File result = new File(fileDir, "share.png");

		if (result.exists())
			result.delete();

		try {
			result.createNewFile();
			FileOutputStream fo = new FileOutputStream(result);
			try {
				fo.write(bytes.toByteArray());
			} finally {
				fo.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// A partly written file must not pass the callers' exists() check.
			result.delete();
			Toast.makeText(context, "Error " + e.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
		return result;
	}
	
	public static void shareText(Context context,
			String subject, String message) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		// FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET clears the share target from the task when the task
		// is reset, for example when the user relaunches the app from the launcher.
		sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		// The message is placed after a leading newline, the same way the notification builds its
		// shared text.
		sharingIntent.putExtra(Intent.EXTRA_TEXT, "\n" + message);
		context.startActivity(sharingIntent);
	}

	private static void shareFile(Context context, File file) {
		Intent sharingIntent = new Intent();
	    sharingIntent.setAction(Intent.ACTION_SEND);
	    sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file) );
	    sharingIntent.setType("image/png");
	    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(sharingIntent);
	}
}
