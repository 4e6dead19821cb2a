package com.calrirel.niti.hindi.best.quotes;

import android.app.Application;

import com.appbrain.AppBrain;
import com.startapp.android.publish.StartAppSDK;

import java.lang.ref.WeakReference;

/**
 * instance is set in onCreate. getInstance creates a bare MyApp only if it is called before that.
 */
public class MyApp extends Application {

    private static MyApp instance;
    private WeakReference<MainActivity> mainActivity;

    public static synchronized MyApp getInstance() {
        if (instance == null) instance = new MyApp();
        return instance;
    }

    /**
     * Keeps the activity for other screens, weakly so that a destroyed one is not held.
     * getMainActivity() returns null until MainActivity.onCreate calls this.
     */
    public void initAds(MainActivity mainActivity) {
        this.mainActivity = new WeakReference<>(mainActivity);
        StartAppSDK.init(mainActivity, "YOUR_STARTAPP_APP_ID", true);
        AppBrain.init(mainActivity);
    }

    public MainActivity getMainActivity() {
        return mainActivity == null ? null : mainActivity.get();
    }

    @Override public void onCreate() {
        super.onCreate();
        AppBrain.init(this);
        instance = this;
    }
}
