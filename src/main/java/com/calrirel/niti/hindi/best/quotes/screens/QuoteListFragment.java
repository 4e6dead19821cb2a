/*
 * Lists quotes, either all of them or one chapter's when the arguments carry a "chapter" name, and
 * opens ReadingFragment at the tapped quote. Like the chapter list, it sets an adapter over the
 * empty list first and rebuilds it after loading. A click passes the position with ad rows mapped
 * out. It goes under "index" with the chapter name, or under "g_index" when all quotes are listed;
 * these are the keys ReadingFragment reads.
 */
package com.calrirel.niti.hindi.best.quotes.screens;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.appbrain.AdListAdapter;
import com.appbrain.AppBrain;
import com.calrirel.niti.best.quotes.R;
import com.calrirel.niti.hindi.best.quotes.adapters.QuoteAdapter;
import com.calrirel.niti.hindi.best.quotes.model.Quote;
import com.calrirel.niti.hindi.best.quotes.data.QuoteRepository;
import com.calrirel.niti.hindi.best.quotes.utils.FragmentSwitcher;

import java.util.ArrayList;
import java.util.HashMap;

public class QuoteListFragment extends ListFragment {
    private HashMap<String, ArrayList<Quote>> quotesByChapter = new HashMap<>();
    private ArrayList<Quote> quotes = new ArrayList<>();
    private String chapterName;
    private AdListAdapter adAdapter;
    QuoteAdapter quoteAdapter;
    private QuoteRepository repository;
    private TextView titleView;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.list_fragment_fonts, container, false);
        titleView = (TextView) view.findViewById(R.id.title_view);

        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupAdapter();


        repository = new QuoteRepository(getActivity());

        // No arguments, or arguments without "chapter", mean the full list. chapterName then stays
        // null, which onListItemClick uses to choose the key.
        if (getArguments() == null || !getArguments().containsKey("chapter")) {
            quotes = repository.getAllQuotes();

        } else {
            chapterName = getArguments().getString("chapter");
            // The title is set only for a chapter list; otherwise the layout's own title text
            // stays.
            titleView.setText(chapterName);
            quotes = repository.getQuotesByCategory(chapterName);

        }
        setupAdapter();




    }

    private void setupAdapter() {
        quoteAdapter = new QuoteAdapter(getActivity(), quotes);

        adAdapter = AppBrain.getAds().wrapListAdapter(getActivity(), quoteAdapter);

        setListAdapter(adAdapter);
    }


    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        int appBrainPosition = adAdapter.getItemPosition(position);
        Bundle ctBundle = new Bundle();
        // ReadingFragment reloads the same category with the same query, so the index points into
        // the same row order shown here.
        if (chapterName != null) {
            ctBundle.putInt("index", appBrainPosition);
            ctBundle.putString("chapter", chapterName);


        } else {
            ctBundle.putInt("g_index", appBrainPosition);


        }
        FragmentSwitcher switcher = new FragmentSwitcher();
        switcher.showFragment(getFragmentManager(), new ReadingFragment(), false, ctBundle, R.id.container, true);

    }

}
