/*
 * Hosts one CustomTextView that fills the frame, so the quote takes the saved font. It exposes a
 * plain get and set of that text, plus an animated set that slides the new text in horizontally.
 */
package com.calrirel.niti.hindi.best.quotes.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.calrirel.niti.best.quotes.R;

/**
 * The quote on the reading and special-quote screens, centered in the saved font style.
 */
public class FixedView extends FrameLayout {
    private final CustomTextView textView;

    public FixedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new CustomTextView(context);
        textView.setGravity(Gravity.CENTER);
        // The padding is in raw pixels, while setTextSize(24) is taken as scaled pixels.
        textView.setPadding(24, 24, 24, 24);
        textView.setTextSize(24);
        textView.setTextColor(getResources().getColor(R.color.text));
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public String getText() {
        return textView.getText().toString();
    }

    /**
     * Slides the new text in: direction 1 from the right, -1 from the left.
     */
    public void setTextWithAnimation(String text, int direction) {
        setText(text);
        // From-X is direction times the text view's own width and to-X is 0, so direction 1 starts
        // one width to the right. The text has already been replaced, so only the new text moves.
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, direction,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        slide.setDuration(300);
        textView.startAnimation(slide);
    }
}
