/*
 * A TextView that applies, from either constructor, the Typeface of the FontStyle currently saved
 * in default shared preferences. Views created after a font choice pick it up, while existing
 * views keep theirs until setTypeFace is called.
 */
package com.calrirel.niti.hindi.best.quotes.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calrirel.niti.hindi.best.quotes.widgets.fonts.FontStyle;

/**
 * A TextView in the font style saved by the picker.
 */
public class CustomTextView extends TextView {
    public CustomTextView(Context context) {
        super(context);
        setTypeFace(FontStyle.saved(context));
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeFace(FontStyle.saved(context));
    }

    public void setTypeFace(FontStyle style) {
        setTypeface(style.getTypeface());
    }
}
