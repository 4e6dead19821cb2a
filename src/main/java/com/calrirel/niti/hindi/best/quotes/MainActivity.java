/*
 * Hosts the drawer and content fragments and acts as the ad hub for the other screens. onCreate
 * requests the messaging token, schedules the alarm, stores the preferences and registers itself
 * with MyApp, and only then loads native ads and checks for updates. Other screens reach
 * showInterstitial, showAppBrainAd and showStartAppAd through MyApp, and they get an AdCallback
 * once an ad closes or cannot be shown. Two preference flags alternate between the two ad networks
 * across calls and across restarts.
 */
package com.calrirel.niti.hindi.best.quotes;

import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;

import com.appbrain.AdId;
import com.appbrain.AppBrain;
import com.appbrain.InterstitialBuilder;
import com.appbrain.InterstitialListener;
import com.calrirel.niti.best.quotes.R;
import com.calrirel.niti.hindi.best.quotes.model.UpdateInfo;
import com.calrirel.niti.hindi.best.quotes.notifiers.AlarmScheduler;
import com.calrirel.niti.hindi.best.quotes.screens.HomeFragment;
import com.calrirel.niti.hindi.best.quotes.screens.ReadingFragment;
import com.calrirel.niti.hindi.best.quotes.update.UpdateLoader;
import com.calrirel.niti.hindi.best.quotes.utils.FragmentSwitcher;
import com.google.firebase.iid.FirebaseInstanceId;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.NativeAdPreferences;
import com.startapp.android.publish.nativead.StartAppNativeAd;

import java.util.ArrayList;

@SuppressWarnings("Deprecated")
public class MainActivity extends AppCompatActivity
        implements NavigationDrawerFragment.NavigationDrawerCallbacks {

    /**
     * Set in onCreate after the toolbar becomes the support action bar.
     */
    public ActionBar actionBar;
    DrawerLayout drawerLayout;
    private NavigationDrawerFragment navigationDrawer;
    private StartAppAd startAppAd = new StartAppAd(this);
    private StartAppNativeAd nativeAdLoader = new StartAppNativeAd(this);
    private boolean paused = false;
    private NativeAdListener nativeAdListener;
    private NativeAdDetails nativeAd;
    /**
     * Native ads are requested two at a time. The first goes to the drawer, and the second, or the
     * first again if only one arrived, is kept in nativeAd and pushed to any registered listener.
     * Empty or null results are ignored.
     */
    private AdEventListener adListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            // Reached through MyApp, which returns this activity once initAds has run in onCreate.
            ArrayList<NativeAdDetails> nativeAds = MyApp.getInstance().getMainActivity().getNativeAdLoader().getNativeAds();
            if (nativeAds == null || nativeAds.size() == 0)
                return;
            navigationDrawer.showNativeAd(nativeAds.get(0));
            if (nativeAds.size() == 1)
                nativeAd = nativeAds.get(0);
            else nativeAd = nativeAds.get(1);
            if (nativeAdListener != null) nativeAdListener.onNativeAdReceived(nativeAd);
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
        }
    };

    public StartAppNativeAd getNativeAdLoader() {
        return nativeAdLoader;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to each attached fragment, skipping null entries the list may
        // hold.
        if (getSupportFragmentManager().getFragments() != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment != null)
                    fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startAppAd.onResume();
        paused = false;
        // Returning to the screen always shows the drawer closed.
        if (drawerLayout != null)
            if (drawerLayout.isDrawerOpen(Gravity.START))
                drawerLayout.closeDrawers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        startAppAd.onPause();
        paused = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // An open drawer consumes the back press and is only closed.
        if (drawerLayout != null)
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawers();
                return;
            }

        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // The flag starts true and flips on each exit attempt, so exits alternate AppBrain,
            // StartApp, AppBrain; commit writes it before any ad is shown.
            boolean isAppBrain = prefs.getBoolean("isBackAppBrain", true);
            prefs.edit().putBoolean("isBackAppBrain", !isAppBrain).commit();
            if (isAppBrain) {
                InterstitialBuilder ad = InterstitialBuilder.create().setAdId(AdId.EXIT);
                // If the exit interstitial cannot be shown, normal back handling runs. When it is
                // shown, super is not called here, and closing is left to the interstitial set up
                // with setFinishOnExit.
                if (!ad.setFinishOnExit(this).show(this)) {
                    super.onBackPressed();
                    return;
                }
            } else {
                startAppAd.onBackPressed();
                super.onBackPressed();
            }
        } else
            super.onBackPressed();

    }

    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only requests the token here; the returned value is not used.
        FirebaseInstanceId.getInstance().getToken();
        new AlarmScheduler(this).schedule();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Must run before the native ad request below, which reaches this activity through
        // MyApp.getMainActivity().
        MyApp.getInstance().initAds(this);
        setContentView(R.layout.activity_drawer);
        AppBrain.getAds();
        navigationDrawer = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawers();
        navigationDrawer.setUp(R.id.navigation_drawer, drawerLayout);
        setSupportActionBar((Toolbar) findViewById(R.id.my_awesome_toolbar));
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // After a rotation the fragment manager restores the screens itself.
        if (savedInstanceState == null)
            setupFragments();

        // Asks for two ads sized for the screen density; adListener splits them between the drawer
        // and nativeAd.
        MyApp.getInstance().getMainActivity().getNativeAdLoader().loadAd(
                new NativeAdPreferences()
                        .setAdsNumber(2)
                        .setAutoBitmapDownload(true)
                        .setImageSize(getAdBitmapSize()),
                adListener);
        checkForUpdate();
    }

    private NativeAdPreferences.NativeAdBitmapSize getAdBitmapSize() {
        NativeAdPreferences.NativeAdBitmapSize size;
        // densityDpi picks the image size: low gives 72, medium and high give 100, extra-high
        // gives 150, and any other value, such as 480 or 640, falls to 340.
        switch (getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                size = NativeAdPreferences.NativeAdBitmapSize.SIZE72X72;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                size = NativeAdPreferences.NativeAdBitmapSize.SIZE100X100;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                size = NativeAdPreferences.NativeAdBitmapSize.SIZE100X100;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                size = NativeAdPreferences.NativeAdBitmapSize.SIZE150X150;
                break;
            default:
                size = NativeAdPreferences.NativeAdBitmapSize.SIZE340X340;
        }
        return size;
    }

    private void setupFragments() {
        // HomeFragment is shown before any screen requested by the launch extras.
        new FragmentSwitcher().showFragment(getSupportFragmentManager(), new HomeFragment(), true, null, R.id.container, true);
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("g_index")) {
                // cold starting app from notification
                int index = getIntent().getExtras().getInt("g_index");
                NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // Clears the notification with the same id that ActivityClipboard cancels.
                nm.cancel(AlarmScheduler.requestCode);

                Bundle bundle = new Bundle();
                bundle.putInt("g_index", index);
                new FragmentSwitcher().showFragment(getSupportFragmentManager(), new ReadingFragment(), false, bundle, R.id.container, true);
            } else if (getIntent().getExtras().containsKey("quote")) {
                // starting directly quote page
                Intent intent = new Intent(this, ActivitySpecialQuote.class);
                // The "quote" and "adv" extras from the splash are forwarded unchanged to the
                // special quote screen.
                intent.putExtra("quote", getIntent().getExtras().getString("quote"));
                intent.putExtra("adv", getIntent().getExtras().getString("adv"));
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public synchronized NativeAdDetails getNativeAd() {
        return nativeAd;
    }

    public void setNativeAdListener(NativeAdListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    /**
     * Once adCounter reaches four AppBrain presentations, showInterstitial stops alternating and
     * always goes to StartApp first.
     */
    private int adThreshold = 4;
    private int adCounter = 0;

    /**
     * Picks which network to try first, then lets that call fall back to the other.
     */
    public void showInterstitial(AdCallback cb) {
        if (adCounter >= adThreshold) {
            showStartAppAd(true, cb);
        } else {
            // The flag starts false and flips on each call, so while adCounter stays below 4 the
            // first call uses StartApp, the second AppBrain and the third StartApp.
            boolean isAppBrain = prefs.getBoolean("isAppBrain", false);
            prefs.edit().putBoolean("isAppBrain", !isAppBrain).commit();
            if (isAppBrain)
                showAppBrainAd(true, cb);
            else
                showStartAppAd(true, cb);
        }
    }

    /**
     * Shows an AppBrain home-screen interstitial and reports back through callback when it is
     * dismissed. If it cannot show, fallback true hands over to StartApp with fallback false, so
     * the pair never loops; with fallback false the callback runs at once.
     */
    public void showAppBrainAd(final boolean fallback, final AdCallback callback) {
        InterstitialListener listener = new InterstitialListener() {
            @Override
            public void onPresented() {
                // Only AppBrain presentations raise adCounter; StartApp displays do not.
                adCounter++;
            }

            @Override
            public void onDismissed(boolean wasClicked) {
                if (callback != null) callback.onAdFinished();
            }

            @Override
            public void onClick() {
            }
        };
        InterstitialBuilder ad = InterstitialBuilder.create().setListener(listener);
        ad.setAdId(AdId.HOME_SCREEN);
        if (!ad.show(this)) {
            if (fallback) showStartAppAd(false, callback);
            else {
                if (callback != null) callback.onAdFinished();
            }
        }
    }

    /**
     * Mirrors showAppBrainAd: adHidden ends the flow, and adNotDisplayed tries AppBrain once when
     * fallback is true or otherwise runs the callback directly. A null callback is accepted on
     * every path.
     */
    public void showStartAppAd(final boolean fallback, final AdCallback callback) {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                if (callback != null) callback.onAdFinished();
            }

            @Override
            public void adDisplayed(Ad ad) {
            }

            @Override
            public void adClicked(Ad ad) {
            }

            @Override
            public void adNotDisplayed(Ad ad) {
                if (fallback) showAppBrainAd(false, callback);
                else {
                    if (callback != null) callback.onAdFinished();
                }
            }
        });
    }

    /**
     * Called when the ad flow ends, whether an ad was closed or none could be shown.
     */
    public interface AdCallback {
        void onAdFinished();
    }

    /**
     * Receives the native ad kept in nativeAd after each successful load.
     */
    public interface NativeAdListener {
        void onNativeAdReceived(NativeAdDetails details);
    }

    private void checkForUpdate() {
        // A null result skips the dialog, and a result is only offered when its version is above
        // 40.
        UpdateInfo inf = UpdateLoader.loadUpdate();
        if (inf != null && inf.getVersion() > 40) {
            // show update dialog
            showUpdateDialog(inf);
        }
    }

    private void showUpdateDialog(final UpdateInfo updateInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(updateInfo.getTitle());
        // Not cancelable, and for mandatory updates the Later button is omitted. Unlike the splash
        // dialog, Later here only closes the dialog, since the app is already on screen.
        builder.setCancelable(false);
        if (!updateInfo.isMandatory())
            builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        builder.setMessage(updateInfo.getMessage());
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                try {
                    // Tries the store app first and falls back to the store web page when no
                    // activity handles the market: link; the activity then finishes.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                finish();
            }
        });
        builder.create().show();
    }
}
