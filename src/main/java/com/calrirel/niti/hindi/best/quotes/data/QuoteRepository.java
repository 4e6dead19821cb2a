/*
 * Reads quotes from the Content table of the copied database and turns each row into a Quote. The
 * constructor makes sure the asset copy has happened. Each query opens the shared connection
 * through DatabaseHelper.openDatabase and closes it again once the cursor is used up, so every
 * call gets a fresh connection. Both queries return null, not an empty list, when no rows match.
 */
package com.calrirel.niti.hindi.best.quotes.data;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.calrirel.niti.hindi.best.quotes.model.Quote;

import java.util.ArrayList;

public class QuoteRepository {
    /**
     * Copy failures are caught and printed, so construction goes on even when the database file
     * could not be made.
     */
    public QuoteRepository(Context context) {

        try {
            DatabaseHelper.getInstance(context).copyIfMissing();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Quote> getAllQuotes() {
        ArrayList<Quote> quotes = new ArrayList<Quote>();
        String query = "select * from Content";
        Cursor cursor = DatabaseHelper.openDatabase().rawQuery(query, null);
        if (cursor.getCount() < 1) {
            cursor.close();
            DatabaseHelper.closeDatabase();

            return null;
        }


        // The loop ends only by closing the cursor on the last row. moveToNext runs before each
        // read because the cursor starts before the first row.
        while (!cursor.isClosed()) {
            cursor.moveToNext();
            Quote quote = new Quote();
            quote.setText(cursor.getString(cursor.getColumnIndex("quote")).trim());
            quote.setId(cursor.getString(cursor.getColumnIndex("id")));
            quote.setCategory(cursor.getString(cursor.getColumnIndex("category")));
            // The favourite column is read as text. Only "true", in any letter case, gives true;
            // any other value, including null, gives false.
            quote.setFavorite(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("favourite"))));
            quotes.add(quote);
            if (cursor.isLast()) {
                cursor.close();
                DatabaseHelper.closeDatabase();

            }

        }
        return quotes;
    }

    public ArrayList<Quote> getQuotesByCategory(String category) {

        // For example, "Good\nLife\n" is trimmed to "Good\nLife", and the line break is then
        // replaced to give "Good Life".
        if (category.contains("\n")) {
            category = category.trim();
            category = category.replace("\n", " ");

        }
        ArrayList<Quote> quotes = new ArrayList<Quote>();
        String query = "select * from Content where category = ?";
        // The category is bound as a query parameter rather than joined into the SQL string.
        Cursor cursor = DatabaseHelper.openDatabase().rawQuery(query, new String[]{category});
        Log.e("", "Query:" + query);
        if (cursor.getCount() < 1) {
            cursor.close();
            DatabaseHelper.closeDatabase();

            return null;
        }
        while (!cursor.isClosed()) {
            cursor.moveToNext();
            Quote quote = new Quote();

            quote.setText(cursor.getString(cursor.getColumnIndex("quote")).trim());
            quote.setId(cursor.getString(cursor.getColumnIndex("id")));
            quote.setCategory(cursor.getString(cursor.getColumnIndex("category")));
            quote.setFavorite(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("favourite"))));
            Log.e("", "Query Result:" + quote.getText());
            quotes.add(quote);
            if (cursor.isLast()) {
                cursor.close();
                DatabaseHelper.closeDatabase();

            }

        }
        return quotes;
    }
}
