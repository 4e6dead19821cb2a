/*
 * Maps six picker choices to a system font family and Typeface style. The chosen one is read back
 * from the default shared preferences int "font", which is an index into the enum's declaration
 * order.
 */
package com.calrirel.niti.hindi.best.quotes.widgets.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

/**
 * The font styles the picker offers, built from the system's families, so no font file is
 * needed. The picker stores a style's index under the preference "font".
 */
public enum FontStyle {
    SANS("sans-serif", Typeface.NORMAL),
    SANS_BOLD("sans-serif", Typeface.BOLD),
    SERIF("serif", Typeface.NORMAL),
    SERIF_ITALIC("serif", Typeface.ITALIC),
    MONOSPACE("monospace", Typeface.NORMAL),
    CONDENSED_BOLD_ITALIC("sans-serif-condensed", Typeface.BOLD_ITALIC);

    /**
     * STYLES follows declaration order, so saved index 3 is SERIF_ITALIC. Reordering or inserting
     * constants changes what existing saved indexes mean, and an index outside 0..5 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final FontStyle[] STYLES = values();

    private final String family;
    private final int style;

    FontStyle(String family, int style) {
        this.family = family;
        this.style = style;
    }

    public static FontStyle fromIndex(int index) {
        return STYLES[index];
    }

    /**
     * The style saved by the picker, the first one until a choice is made.
     */
    public static FontStyle saved(Context context) {
        return fromIndex(PreferenceManager.getDefaultSharedPreferences(context).getInt("font", 0));
    }

    public Typeface getTypeface() {
        return Typeface.create(family, style);
    }
}
