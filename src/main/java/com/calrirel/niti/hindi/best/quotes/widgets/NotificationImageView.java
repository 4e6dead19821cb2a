/*
 * A CustomTextView styled for a notification picture: saved font, centered 32sp text, 48px
 * padding, and colours from the text and page resources. It only gets its look here and must be
 * sized and drawn by its caller.
 */
package com.calrirel.niti.hindi.best.quotes.widgets;

import android.content.Context;
import android.view.Gravity;

import com.calrirel.niti.best.quotes.R;

/**
 * The picture of the quote notification: its text centered, dark on the page colour, drawn when
 * BitmapUtils.captureView lays it out at screen size.
 */
public class NotificationImageView extends CustomTextView {
    public NotificationImageView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(48, 48, 48, 48);
        setTextSize(32);
        setTextColor(context.getResources().getColor(R.color.text));
        setBackgroundColor(context.getResources().getColor(R.color.page));
    }
}
