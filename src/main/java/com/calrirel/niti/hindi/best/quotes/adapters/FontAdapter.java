/*
 * Feeds a list of font previews, with each row rendering the text of the first stored quote in one
 * FontStyle. The quotes are loaded once in the constructor through QuoteRepository. Row positions
 * index straight into FontStyle.STYLES.
 */
package com.calrirel.niti.hindi.best.quotes.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrirel.niti.best.quotes.R;
import com.calrirel.niti.hindi.best.quotes.data.QuoteRepository;
import com.calrirel.niti.hindi.best.quotes.model.Quote;
import com.calrirel.niti.hindi.best.quotes.widgets.CustomTextView;
import com.calrirel.niti.hindi.best.quotes.widgets.fonts.FontStyle;

import java.util.ArrayList;

public class FontAdapter extends BaseAdapter {

    private Activity                  mActivity;
    private ArrayList<Quote> mQuotes;

    public FontAdapter(Activity mActivity) {
        this.mActivity = mActivity;

        this.mQuotes = new QuoteRepository(mActivity)
                .getAllQuotes();
    }

    @Override
    public int getCount() {
        // One less than the length of STYLES, so the last style never gets a row; for example,
        // five styles give rows 0 to 3.
        return FontStyle.STYLES.length - 1;
    }

    @Override
    public Object getItem(int position) {
        return getFont(position);
    }

    public FontStyle getFont(int position) { return FontStyle.fromIndex(position); }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public static final class FontViewHolder {
        CustomTextView mFontView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FontViewHolder holder;

        if (convertView == null) {
            // With a null parent, the layout params on the item layout's root are not applied.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.adapter_item_fonts, null);
            holder      = new FontViewHolder();

            holder.mFontView = (CustomTextView) convertView.findViewById(R.id.txt_font);

            convertView.setTag(holder);
        } else {
            holder = (FontViewHolder) convertView.getTag();
        }

        // Preview each font with the text of the first quote
        holder.mFontView.setText(mQuotes.get(0).getText());
        // The preview needs at least one quote, because get(0) throws IndexOutOfBoundsException on
        // an empty list.
        holder.mFontView.setTypeFace(FontStyle.STYLES[position]);

        return convertView;
    }

}
