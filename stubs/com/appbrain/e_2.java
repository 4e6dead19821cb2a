/* Stand-in for the AppBrain ad SDK, which this build cannot have: it shows no ads. */
package com.appbrain;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.BaseAdapter;

/** The SDK's entry point: initialisation, the ads object and the remote settings. */
public class e_2 {
    private static e_2 instance;
    private final Context context;

    private e_2(Context context) {
        this.context = context;
    }

    public static void a(Context context) {
        instance = new e_2(context.getApplicationContext());
    }

    public static e_2 a() {
        return instance;
    }

    /** Null before initialisation, then the settings kept in the file "appbrain_settings". */
    public static Settings b() {
        return instance == null ? null : new Settings(instance.context.getSharedPreferences("appbrain_settings", Context.MODE_PRIVATE));
    }

    /** Wraps a list's adapter; the stand-in adds no ad rows. */
    public b_2 a(Context context, BaseAdapter adapter) {
        return new b_2(adapter);
    }

    /** Makes the view the free-apps button; the stand-in's offer wall opens nothing. */
    public void a(Context context, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public static class Settings {
        private final SharedPreferences store;

        Settings(SharedPreferences store) {
            this.store = store;
        }

        public String a(String key, String defaultValue) {
            return store.getString(key, defaultValue);
        }
    }
}
