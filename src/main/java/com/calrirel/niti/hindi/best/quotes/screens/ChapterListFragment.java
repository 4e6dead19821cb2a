/*
 * Shows a list of chapter entries loaded from the repository, wrapped by the ad library's list
 * adapter, and opens a QuoteListFragment for the tapped chapter. onViewCreated builds the adapter
 * twice. The first build uses the empty initial list so the fragment has an adapter at once; the
 * second uses the loaded quotes.
 */
package com.calrirel.niti.hindi.best.quotes.screens;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.appbrain.AdListAdapter;
import com.appbrain.AppBrain;
import com.calrirel.niti.best.quotes.R;
import com.calrirel.niti.hindi.best.quotes.adapters.TitleAdapter;
import com.calrirel.niti.hindi.best.quotes.model.Quote;
import com.calrirel.niti.hindi.best.quotes.data.QuoteRepository;
import com.calrirel.niti.hindi.best.quotes.utils.FragmentSwitcher;

import java.util.ArrayList;
import java.util.HashMap;

public class ChapterListFragment extends ListFragment {
    private TitleAdapter chapterAdapter;
    private AdListAdapter adAdapter;
    private HashMap<String, ArrayList<Quote>> quotesByChapter = new HashMap<>();
    private ArrayList<Quote> chapterList = new ArrayList<>();
    private QuoteRepository repository;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_fragment_fonts, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupAdapter();


        repository = new QuoteRepository(getActivity());
        // Replaces the field with whatever the repository returns, which is null for an empty
        // table. The second setupAdapter call rebuilds the adapter around it.
        chapterList = repository.getAllQuotes();

        setupAdapter();

    }


    /**
     * Builds a new TitleAdapter on every call and wraps it with ad rows. adAdapter is kept because
     * click positions count those ad rows.
     */
    private void setupAdapter() {
        chapterAdapter = new TitleAdapter(getActivity(), chapterList);
        adAdapter = AppBrain.getAds().wrapListAdapter(getActivity(), chapterAdapter);
        setListAdapter(adAdapter);
    }


    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // map the list position (with ads) to the adapter position
        int appBrainPosition = adAdapter.getItemPosition(position);
        String chapterName = chapterAdapter.getTitle(appBrainPosition);

        Bundle ctBundle = new Bundle();
        // QuoteListFragment checks for the "chapter" key to load a single category instead of all
        // quotes.
        ctBundle.putString("chapter", chapterName);
        FragmentSwitcher switcher = new FragmentSwitcher();
        switcher.showFragment(getFragmentManager(), new QuoteListFragment(), false, ctBundle, R.id.container, true);


    }


}
