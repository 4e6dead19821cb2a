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

/**
 * One row per distinct chapter (the quotes' category), in the order each first appears.
 */
public class TitleAdapter extends BaseAdapter {

    private Activity            mActivity;
    private ArrayList<String> mTitles;

    public TitleAdapter(Activity mActivity, ArrayList<Quote> localQuotes) {
        this.mActivity = mActivity;

        this.mTitles = new ArrayList<>();

        // Collect each distinct category once
        for (Quote quote : localQuotes) {
            // contains is a linear scan, so building the list is quadratic in the quote count. A
            // null category is kept once, like any other value.
            if (!mTitles.contains(quote.getCategory()))
                mTitles.add(quote.getCategory());
        }
    }

    @Override
    public int getCount() {
        return (mTitles == null) ? 0 : mTitles.size();
    }

    @Override
    public Object getItem(int position) {
        return getTitle(position);
    }

    public String getTitle(int position) { return mTitles.get(position); }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public static final class TitleViewHolder {
        CustomTextView mTitleView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TitleViewHolder holder;

        // Recycled rows reuse the holder stored in the tag, which avoids repeated findViewById
        // calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.adapter_item_quotes, null);
            holder      = new TitleViewHolder();

            holder.mTitleView = (CustomTextView) convertView.findViewById(R.id.txt_quote);

            convertView.setTag(holder);
        } else {
            holder = (TitleViewHolder) convertView.getTag();
        }

        String title = mTitles.get(position);
        holder.mTitleView.setText(title);

        return convertView;
    }

}
