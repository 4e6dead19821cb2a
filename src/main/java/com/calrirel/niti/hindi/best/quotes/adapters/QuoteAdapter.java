/*
 * Shows the given quote list as one text row per quote, reusing row views through a view holder
 * stored in each view's tag. The list is kept by reference rather than copied.
 */
package com.calrirel.niti.hindi.best.quotes.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrirel.niti.best.quotes.R;
import com.calrirel.niti.hindi.best.quotes.model.Quote;
import com.calrirel.niti.hindi.best.quotes.widgets.CustomTextView;

import java.util.ArrayList;

public class QuoteAdapter extends BaseAdapter {

    private Activity            mActivity;
    private ArrayList<Quote>    mQuotes;

    public QuoteAdapter(Activity mActivity, ArrayList<Quote> localQuotes) {
        this.mActivity = mActivity;
        this.mQuotes   = localQuotes;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView and getQuote, which index the list directly, are
        // only reached when the count is above zero.
        return (mQuotes == null) ? 0 : mQuotes.size();
    }

    @Override
    public Object getItem(int position) {
        return getQuote(position);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
     */
    public Quote getQuote(int position) { return mQuotes.get(position); }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public static final class QuoteViewHolder {
        CustomTextView mQuoteView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        QuoteViewHolder holder;

        if (convertView == null) {
            // With a null parent, the layout params on the item layout's root are not applied.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.adapter_item_quotes, null);
            holder      = new QuoteViewHolder();

            // The holder caches this lookup so recycled rows skip findViewById.
            holder.mQuoteView = (CustomTextView) convertView.findViewById(R.id.txt_quote);

            convertView.setTag(holder);
        } else {
            holder = (QuoteViewHolder) convertView.getTag();
        }

        Quote quote = mQuotes.get(position);
        holder.mQuoteView.setText(quote.getText());

        return convertView;
    }

}
