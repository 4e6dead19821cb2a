/*
 * Renders a view into a bitmap the size of the screen, and writes a bitmap to a PNG file on
 * external storage. captureView takes its size from the display metrics, forces the view to
 * measure and lay out at exactly that size, and then copies the view's drawing cache onto the
 * bitmap. saveBitmap writes to one fixed file name, so each save replaces the image from the
 * previous save.
 */
package com.calrirel.niti.hindi.best.quotes.notifiers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
	public enum Orientation{
		Landscape,
		Portrait
	}
	
	/**
	 * Uses Landscape by default, which swaps the display width and height, so a phone held upright
	 * gives a bitmap wider than it is tall.
	 */
	public static Bitmap captureView(View view){
		return captureView(view, Orientation.Landscape);
	}
	
	/**
	 * Landscape takes the screen's height as the width. On a 1080x1920 screen, Landscape yields
	 * 1920x1080 and Portrait yields 1080x1920.
	 */
	public static Bitmap captureView(View view, Orientation orientation) {
		int width = orientation == Orientation.Landscape ? view.getContext().getResources().getDisplayMetrics().heightPixels 
					: view.getContext().getResources().getDisplayMetrics().widthPixels;
		int height = orientation == Orientation.Landscape ? view.getContext().getResources().getDisplayMetrics().widthPixels 
					: view.getContext().getResources().getDisplayMetrics().heightPixels;
		
	    Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(returnedBitmap);
	    view.setDrawingCacheEnabled(true);
	    // The EXACTLY specs force the view to the bitmap's size whatever its layout params say.
	    // layout then places it at 0,0 with those same measured dimensions before the drawing
	    // cache is read.
	    view.measure(View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY),
	            View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.EXACTLY));
	    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
	    canvas.drawBitmap(view.getDrawingCache(), 0, 0, new Paint());
	    return returnedBitmap;
	}
	
	public static File saveBitmap(Context context, Bitmap bitmap) {
		File fileDir = new File(Environment.getExternalStorageDirectory(),
				"Calrirel Niti");

		if (!fileDir.exists()) {
			fileDir.mkdir();
		}

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 90 does not change the output.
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
		// The File is returned even when writing failed, so callers must check exists() before
		// they share or read it.
		return result;
	}
}
