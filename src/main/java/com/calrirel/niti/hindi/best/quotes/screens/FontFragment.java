/*
 * Lists the fonts and saves the tapped position as the chosen font. The position is written to the
 * default shared preferences under "font". The screen is then popped with the activity's back
 * action, and an interstitial is requested; a confirmation toast appears once its callback
 * finishes.
 */
package com.calrirel.niti.hindi.best.quotes.screens;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.calrirel.niti.best.quotes.R;
import com.calrirel.niti.hindi.best.quotes.MainActivity;
import com.calrirel.niti.hindi.best.quotes.MyApp;
import com.calrirel.niti.hindi.best.quotes.adapters.FontAdapter;
import com.calrirel.niti.hindi.best.quotes.widgets.CustomTextView;

public class FontFragment extends ListFragment {
    private CustomTextView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.list_fragment_fonts, container, false);
        titleView = (CustomTextView) view.findViewById(R.id.title_view);
        titleView.setText("Select Font");

        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setListAdapter(new FontAdapter(getActivity()));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // commit writes synchronously, so the choice is stored before the back navigation below.
        // The stored value is the raw list position, so changing the order of the font list
        // changes which font a saved number selects.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("font", position).commit();
        MyApp.getInstance().getMainActivity().onBackPressed();

        MyApp.getInstance().getMainActivity().showInterstitial(new MainActivity.AdCallback() {
            @Override
            public void onAdFinished() {
                Toast.makeText(MyApp.getInstance().getMainActivity(), "Font Updated", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
