/*
 * Fills the navigation drawer's panel with four action buttons (rate, follow, share, fonts) and a
 * slot for a StartApp native ad, and connects the drawer to the toolbar toggle. The host activity
 * must implement NavigationDrawerCallbacks, which onAttach checks. The host must also call setUp
 * with the drawer layout once the view exists. Until then mDrawerLayout and mActionBarDrawerToggle
 * are null, so isDrawerOpen reports false, and onConfigurationChanged and onOptionsItemSelected
 * use the toggle directly. A back stack listener switches the toolbar icon between the drawer
 * indicator and a back arrow, and the selected position survives recreation through the instance
 * state bundle.
 */
package com.calrirel.niti.hindi.best.quotes;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrirel.niti.best.quotes.R;
import com.calrirel.niti.hindi.best.quotes.screens.FontFragment;
import com.calrirel.niti.hindi.best.quotes.utils.AppLinks;
import com.calrirel.niti.hindi.best.quotes.utils.FragmentSwitcher;
import com.calrirel.niti.hindi.best.quotes.utils.ShareHelper;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.nativead.NativeAdDetails;

public class NavigationDrawerFragment extends Fragment {

    private NavigationDrawerCallbacks mCallbacks;

    private ActionBarDrawerToggle     mActionBarDrawerToggle;
    private DrawerLayout        mDrawerLayout;

    private View mFragmentContainerView;

    /**
     * Starts at 1 when there is no saved state; onCreate restores it and onSaveInstanceState
     * writes it back under the same key.
     */
    private int     mCurrentSelectedPosition = 1;
    /**
     * Set only when onCreate received a bundle; setUp combines it with mUserLearnedDrawer to
     * decide whether to open the drawer on first display.
     */
    private boolean mFromSavedInstanceState;
    /**
     * Set to true in onCreate; onDrawerOpened writes the "navigation_drawer_learned" preference
     * only while this is still false.
     */
    private boolean mUserLearnedDrawer;

    //Startapp Ads
    private StartAppAd startAppAd;

    /**
     * These views stay null until onCreateView runs, and showNativeAd fills them.
     */
    private View       mFreeAppLayout;
    private ImageView  mImgFreeApp      = null;
    private TextView   mTxtFreeApp      = null;

    public NavigationDrawerFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PreferenceManager.getDefaultSharedPreferences(getActivity());
        // A single ad instance is bound to the host activity for each fragment instance.
        startAppAd = new StartAppAd(getActivity());
        mUserLearnedDrawer = true;

        // Only a recreated fragment receives a bundle, and flagging that stops setUp from
        // reopening the drawer after rotation.
        if (savedInstanceState != null) {
            mCurrentSelectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
            mFromSavedInstanceState = true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_navigation_drawer,container,false);

        view.findViewById(R.id.img_rate_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLinks.rateApp(getActivity());
            }
        });

        view.findViewById(R.id.img_follow_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLinks.openFacebookPage(getActivity(), "exampleprofile");
            }
        });

        view.findViewById(R.id.img_share_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store link is built from the running package name, so it follows whatever
                // application id the build uses.
                ShareHelper.shareText(getActivity(), "Hey read the great quotes from \u091a\u093e\u0923\u0915\u094d\u092f \u0928\u093f\u0924\u093f ",
                    "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
            }
        });

        view.findViewById(R.id.img_fonts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawer is null until setUp runs, so a click before then switches the
                // fragment without closing anything.
                if (mDrawerLayout != null)
                    mDrawerLayout.closeDrawers();

                // The new FontFragment is placed into R.id.container through the fragment manager
                // this drawer fragment belongs to.
                new FragmentSwitcher().showFragment(getFragmentManager(), new FontFragment(), false,
                    null, R.id.container, true);
            }
        });


        //StartApp Ads
        mImgFreeApp = (ImageView) view.findViewById(R.id.imgFreeApp);
        mTxtFreeApp = (TextView) view.findViewById(R.id.txtFreeApp);
        mFreeAppLayout = view.findViewById(R.id.freeApp);

        // Set loading text until the ad is displayed
        if (mTxtFreeApp != null) {
            // Cleared so no text shows in the slot until showNativeAd supplies the ad title.
            mTxtFreeApp.setText("");
        }

        return view;
    }

    /* showNativeAd shows a native ad in the drawer's free-app views. */
    public void showNativeAd(final NativeAdDetails nativeAd) {
        // A null ad leaves the slot as it is, with empty text and no click listener.
        if (nativeAd != null) {
            // The impression is reported before the views are filled, even when the image or text
            // view is missing.
            nativeAd.sendImpression(getActivity()); // Used for tracking (Very Important)
            // Take ad's data from NativeAdDetails object and insert it into the custom views
            if (mImgFreeApp != null && mTxtFreeApp != null) {
                mImgFreeApp.setEnabled(true);
                mTxtFreeApp.setEnabled(true);
                mImgFreeApp.setImageBitmap(nativeAd.getImageBitmap());
                mTxtFreeApp.setText(nativeAd.getTitle());
            }
            // Each call replaces the previous listener, so clicks are reported for the most
            // recently shown ad.
            mFreeAppLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (nativeAd != null)
                        nativeAd.sendClick(getActivity());
                }
            });
        }
    }

    public boolean isDrawerOpen() {
        // Returns false before setUp runs; otherwise it asks about the container view found by
        // fragmentId.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        final float shadowSizeDp = 5;
        // Converts 5dp to pixels; for example, a density of 2.0 gives 10 and 1.5 gives 7 after
        // truncation.
        final int shadowSizePx = (int)(shadowSizeDp * getResources().getDisplayMetrics().density);
        // fragmentId must name this fragment's container in the activity layout. That view is what
        // openDrawer and isDrawerOpen act on.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;


        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);


        mActionBarDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

                // Drawer callbacks can arrive after the fragment is detached, when getActivity
                // would return null.
                if (!isAdded()) return;
                getActivity().supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (!isAdded()) return;

                if (!mUserLearnedDrawer) {
                    mUserLearnedDrawer = true;
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    sp.edit().putBoolean("navigation_drawer_learned", true).apply();
                }
                // Invalidating reruns onCreateOptionsMenu, which swaps in the global menu only
                // while the drawer is open.
                getActivity().supportInvalidateOptionsMenu();
            }
        };

        // Captured before the back stack listener replaces it, so the listener can restore it when
        // the back stack empties.
        final View.OnClickListener homeClickListener = mActionBarDrawerToggle.getToolbarNavigationClickListener();

        // Show a back arrow instead of the drawer indicator while fragments are on the back stack
        getActivity().getSupportFragmentManager()
                .addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                    @Override
                    public void onBackStackChanged() {
                        // With one or more entries, the icon becomes a back arrow that calls
                        // onBackPressed. At zero entries, the drawer indicator and its original
                        // listener return.
                        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            mActionBarDrawerToggle.setDrawerIndicatorEnabled(false);
                            mActionBarDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getActivity().onBackPressed();
                                }
                            });
                        } else {
                            mActionBarDrawerToggle.setDrawerIndicatorEnabled(true);
                            mActionBarDrawerToggle.setToolbarNavigationClickListener(homeClickListener);
                        }
                    }
                });

        // Opens the drawer automatically only on a fresh start for a user who has not opened it
        // before.
        if (! mUserLearnedDrawer && ! mFromSavedInstanceState) {
            mDrawerLayout.openDrawer(mFragmentContainerView);
        }

        // Posted so syncState runs after the layout pass restores the drawer's open or closed
        // state, which keeps the indicator in step.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mActionBarDrawerToggle.syncState();
            }
        });

        // Registering the toggle makes drawer slides drive its indicator animation and the
        // onDrawerOpened and onDrawerClosed overrides above.
        mDrawerLayout.setDrawerListener(mActionBarDrawerToggle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails at attach time with a readable message instead of failing later at first use.
            mCallbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to an activity it has left.
        mCallbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selected_navigation_drawer_position", mCurrentSelectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle needs configuration changes to refresh its indicator; setUp must have run
        // first.
        mActionBarDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // While the drawer is open, the global menu is added and the action bar shows the app
        // title.
        if (mDrawerLayout != null && isDrawerOpen()) {
            // show only the global menu while the drawer is open
            inflater.inflate(R.menu.global, menu);
            showGlobalContextActionBar();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // When the drawer indicator is enabled, the toggle opens or closes the drawer; otherwise
        // home acts as back. The event is consumed in both cases.
        if (item.getItemId() == android.R.id.home) {

            if ( mActionBarDrawerToggle.isDrawerIndicatorEnabled() ) {

                if (mActionBarDrawerToggle.onOptionsItemSelected(item)) {
                }
            } else {
                getActivity().onBackPressed();
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showGlobalContextActionBar() {
        if ( getActivity() != null
                && getActionBarInstance() != null ) {

            ActionBar actionBar = getActionBarInstance();
            actionBar.setDisplayShowTitleEnabled(true);

            // Standard mode turns off any list or tab navigation while the drawer is open.
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            actionBar.setTitle(R.string.app_name);
        }
    }

    /**
     * Returns the support action bar of the hosting activity.
     */
    private ActionBar getActionBarInstance() {
        // The host must be an AppCompatActivity for this cast. A null result, when there is no
        // support action bar, is checked by the caller.
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    /**
     * Has no methods; onAttach only requires that the host implements it.
     */
    public static interface NavigationDrawerCallbacks {}
}
