/*
 * Copies text to the system clipboard and reports whether it worked. Before Honeycomb it uses the
 * legacy text clipboard; from Honeycomb on it sets a labelled ClipData.
 */
package com.calrirel.niti.hindi.best.quotes.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;

public class ClipboardHelper {
	@SuppressLint("NewApi")
	public static boolean copyToClipboard(Context context, String text,
			String sourceText) {
		boolean success = true;
		try {
			// On old devices sourceText is added to the copied text as a "via" line. On newer
			// devices it is only the clip's label and is not part of the pasted text.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				ClipboardManager old = (android.text.ClipboardManager) context
						.getSystemService(Context.CLIPBOARD_SERVICE);
				old.setText(text + "\nvia " + sourceText);
			} else {
				// copy text
				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
						.getSystemService(Context.CLIPBOARD_SERVICE);
				android.content.ClipData clip = android.content.ClipData
						.newPlainText(sourceText, text);
				clipboard.setPrimaryClip(clip);
			}
			success = true;
		} catch (Exception e) {
			success = false;
		}
		return success;
	}
}
