/*
 * Wires the home menu entries to navigation or outside links, and fills a native ad slot. Quick
 * read and chapters replace the container with ReadingFragment or ChapterListFragment. Rate,
 * follow and more-apps go through AppLinks, and the free-apps entry is handed to the ad library's
 * offer wall. The native ad comes from the main activity, either at once if it is already loaded
 * or later through a listener, and showFreeApp binds it to the views found in onCreateView.
 */
package com.calrirel.niti.hindi.best.quotes.screens;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.appbrain.AppBrain;
import com.calrirel.niti.best.quotes.R;
import com.calrirel.niti.hindi.best.quotes.MainActivity;
import com.calrirel.niti.hindi.best.quotes.MyApp;
import com.calrirel.niti.hindi.best.quotes.utils.AppLinks;
import com.calrirel.niti.hindi.best.quotes.utils.FragmentSwitcher;
import com.startapp.android.publish.nativead.NativeAdDetails;

public class HomeFragment extends Fragment implements View.OnClickListener {

    private View freeAppView;
    private ImageView freeAppImage = null;
    private TextView freeAppTitle = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        view.findViewById(R.id.txt_quick_read).setOnClickListener(this);
        view.findViewById(R.id.txt_chapters).setOnClickListener(this);
        view.findViewById(R.id.txt_rate_us).setOnClickListener(this);
        view.findViewById(R.id.txt_follow_us).setOnClickListener(this);
        view.findViewById(R.id.txt_more_apps).setOnClickListener(this);
        // This view gets its click handler from the ad library, so it has no case in onClick.
        AppBrain.getAds().setOfferWallClickListener(getActivity(), view.findViewById(R.id.txt_free_apps));

        // These views are looked up before the native ad check below, because showFreeApp may run
        // at once and needs them.
        freeAppImage = (ImageView) view.findViewById(R.id.imgFreeApp);
        freeAppTitle = (TextView) view.findViewById(R.id.txtFreeApp);
        freeAppView = view.findViewById(R.id.freeApp);

        // show the native ad now, or once it has been loaded
        NativeAdDetails details = MyApp.getInstance().getMainActivity().getNativeAd();
        // When no ad is loaded yet, the activity is given a listener that fills the slot once the
        // ad arrives.
        if (details == null)
            MyApp.getInstance().getMainActivity().setNativeAdListener(new MainActivity.NativeAdListener() {
                @Override
                public void onNativeAdReceived(NativeAdDetails details) {
                    showFreeApp(details);
                }
            });
        else
            showFreeApp(details);

        return view;
    }

    @Override
    public void onClick(View v) {
        // ReadingFragment is opened with null arguments, which it treats as reading all quotes in
        // shuffled order.
        switch (v.getId()) {
            case R.id.txt_quick_read: {
                FragmentSwitcher switcher = new FragmentSwitcher();
                switcher.showFragment(getFragmentManager(), new ReadingFragment(), false, null, R.id.container, true);
            }
            break;
            case R.id.txt_chapters: {
                FragmentSwitcher switcher = new FragmentSwitcher();
                switcher.showFragment(getFragmentManager(), new ChapterListFragment(), false, null, R.id.container, true);
            }
            break;
            case R.id.txt_rate_us: {
                AppLinks.rateApp(getActivity());
            }
            break;
            case R.id.txt_follow_us: {
                AppLinks.openFacebookPage(getActivity(), "examplepage");
            }
            break;
            case R.id.txt_more_apps: {
                AppLinks.openMoreApps(getActivity(), "Example Publisher");
            }
            break;
        }
    }

    /**
     * Reports an impression as soon as the ad is bound, fills the placeholders with the ad's
     * content, and makes the whole slot report a click. A null ad leaves the slot untouched.
     */
    public void showFreeApp(final NativeAdDetails details) {

        if (details != null) {
            details.sendImpression(getActivity());
            if (freeAppImage != null && freeAppTitle != null) {
                // Enables the placeholder image and title before filling them with the ad's bitmap
                // and title.
                freeAppImage.setEnabled(true);
                freeAppTitle.setEnabled(true);
                freeAppImage.setImageBitmap(details.getImageBitmap());
                freeAppTitle.setText(details.getTitle());
            }
            freeAppView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (details != null) {
                        details.sendClick(getActivity());

                    }
                }
            });
        }
    }
}
