/*
 * Shows one quote at a time in a FixedView and pages through a list loaded from the repository.
 * The arguments pick the source. No arguments gives all quotes shuffled, "g_index" opens all
 * quotes at that position, and any other arguments load the "chapter" category at "index". Next
 * and previous taps both count toward an interstitial schedule kept in pageCount and adThreshold.
 * The share button shows an ad first, then offers to share the captured quote view as an image or
 * copy its text.
 */
package com.calrirel.niti.hindi.best.quotes.screens;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.calrirel.niti.best.quotes.R;
import com.calrirel.niti.hindi.best.quotes.MainActivity;
import com.calrirel.niti.hindi.best.quotes.MyApp;
import com.calrirel.niti.hindi.best.quotes.model.Quote;
import com.calrirel.niti.hindi.best.quotes.data.QuoteRepository;
import com.calrirel.niti.hindi.best.quotes.utils.ClipboardHelper;
import com.calrirel.niti.hindi.best.quotes.utils.ShareHelper;
import com.calrirel.niti.hindi.best.quotes.utils.ViewCapture;
import com.calrirel.niti.hindi.best.quotes.widgets.FixedView;

import java.util.Collections;
import java.util.List;

public class ReadingFragment extends Fragment implements View.OnClickListener {

    private FixedView fixedView;
    private List<Quote> quotes;
    /**
     * Position in quotes of the quote on screen. It starts at -1 so that showNextQuote's increment
     * lands on 0.
     */
    private int index = -1;
    private View captureView;
    /**
     * The page count at which the next interstitial is shown; it moves up after each ad.
     */
    private int adThreshold = 4;
    private int pageCount = 0;
    private int adInterval = 4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reading, container, false);
        fixedView = (FixedView) view.findViewById(R.id.fxd_view);
        captureView = view.findViewById(R.id.capture_view);
        QuoteRepository repository = new QuoteRepository(getActivity());

        if (getArguments() == null) {
            quotes = repository.getAllQuotes();
            // With index still -1, showNextQuote shows the first quote of the shuffled list.
            Collections.shuffle(quotes);
            if (quotes != null)
                showNextQuote();
        } else if (getArguments().containsKey("g_index")) {
            quotes = repository.getAllQuotes();
            index = getArguments().getInt("g_index");
            // This first quote is shown without the app-name suffix that showNextQuote and
            // showPreviousQuote add.
            String quote = quotes.get(index).getText();
            fixedView.setTextWithAnimation(quote, 1);
        } else {
            quotes = repository.getQuotesByCategory(getArguments().getString("chapter"));
            index = getArguments().getInt("index");
            String quote = quotes.get(index).getText();

            fixedView.setTextWithAnimation(quote, 1);
            // Chapter opens start at pageCount 1, one page turn closer to the first interstitial
            // than the other two modes.
            pageCount = 1;
        }

        view.findViewById(R.id.img_next).setOnClickListener(this);
        view.findViewById(R.id.img_prev).setOnClickListener(this);
        view.findViewById(R.id.img_share).setOnClickListener(this);

        return view;
    }

    /**
     * Counts the turn, then either shows an interstitial followed by the next quote or shows the
     * next quote at once.
     */
    private void nextPage() {
        pageCount++;

        // show an interstitial after a number of page turns
        if (pageCount == adThreshold) {
            // The new threshold adds the old threshold and the interval, so the gaps grow.
            // Starting at 4 with interval 4, ads come at pageCount 4, then 12 (4+4+4), then 28
            // (12+12+4), then 60.
            adThreshold = pageCount + adThreshold + adInterval;
            MyApp.getInstance().getMainActivity().showInterstitial(new MainActivity.AdCallback() {
                @Override
                public void onAdFinished() {
                    showNextQuote();
                }
            });
        } else {
            showNextQuote();
        }
    }

    private void previousPage() {
        // Backward turns raise the same counter, so both directions count toward the next ad.
        pageCount++;
        if (pageCount == adThreshold) {
            adThreshold = pageCount + adThreshold + adInterval;
            MyApp.getInstance().getMainActivity().showInterstitial(new MainActivity.AdCallback() {
                @Override
                public void onAdFinished() {
                    showPreviousQuote();
                }
            });
        } else {
            showPreviousQuote();
        }
    }

    private void showNextQuote() {
        // At the last quote, the index wraps to 0 and that quote is shown without the app-name
        // suffix.
        if (index < quotes.size()-1) {
            index++;
            // Two line breaks and the app name between ॥ marks are added after the quote.
            // Direction 1 goes to the animation here, and showPreviousQuote passes -1.
            String quote = quotes.get(index).getText() + "\n\n" + " ॥  " + getString(R.string.app_name) + "  ॥";
            fixedView.setTextWithAnimation(quote, 1);

        } else {
            index = 0;
            fixedView.setTextWithAnimation(quotes.get(0).getText(), 1);
        }
    }

    private void showPreviousQuote() {
        // At index 0 nothing is shown: backward paging does not wrap, though previousPage has
        // already counted the turn.
        if (index >0) {
            index--;
            String quote = quotes.get(index).getText() + "\n\n" + " ॥ " + getString(R.string.app_name) + " ॥";

            fixedView.setTextWithAnimation(quote, -1);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_share: {
                // The action dialog opens only once the ad callback fires.
                MyApp.getInstance().getMainActivity().showStartAppAd(true, new MainActivity.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        showActionDialog();
                    }
                });
            }
            break;
            case R.id.img_prev: {
                previousPage();
            }
            break;
            case R.id.img_next:
                nextPage();
                break;
        }
    }



    /**
     * Copies whatever FixedView shows, including the app-name suffix when present. It returns true
     * whether or not the copy worked; a failure only shows a toast.
     */
    private boolean copyQuote() {
        try {
            String quote = fixedView.getText();

            ClipboardHelper.copyToClipboard(getActivity(), quote, getString(R.string.app_name));
            Toast.makeText(getActivity(), "Copied", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Toast.makeText(getActivity(), "Can't copy", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    private boolean shareQuoteImage() {
        try {
            // Captures captureView as a bitmap and passes it to ShareHelper. Any exception on the
            // way shows a toast and returns false.
            Bitmap bitmap = ViewCapture.capture(captureView, 20);
            ShareHelper.shareBitmap(getActivity(), bitmap);

            return true;
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Can't share", Toast.LENGTH_SHORT).show();
            return false;
        }
    }


    private void showActionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Action");
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item);
        adapter.add("Share");
        adapter.add("Copy");
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // which is the row index in the adapter and follows the order the items were
                // added: 0 is Share, 1 is Copy.
                switch (which) {
                    case 0:
                        shareQuoteImage();
                        break;
                    case 1:
                        copyQuote();
                        break;
                }

                dialog.dismiss();
            }
        });


        builder.show();
    }

}
