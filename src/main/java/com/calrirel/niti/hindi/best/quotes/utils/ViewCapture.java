/*
 * Renders a laid-out view into a new bitmap framed in white.
 */
package com.calrirel.niti.hindi.best.quotes.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public class ViewCapture {
    /**
     * Draws the view as it is laid out on screen, with margin pixels of white around it. A view
     * that has not been laid out yet has no size, and createBitmap throws.
     */
    public static Bitmap capture(View view, int margin) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth() + 2 * margin,
                view.getHeight() + 2 * margin, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Shifting the canvas by the margin makes the view draw at (margin, margin) rather than
        // over the border, so a 100x50 view with margin 10 fills a 120x70 bitmap.
        canvas.translate(margin, margin);
        view.draw(canvas);
        return bitmap;
    }
}
