/*
 * Holds shared state for the app's screens: integer and boolean settings in the private
 * "MyPreference" store, analytics events, a looping menu music player and app-open ad display.
 * onCreate sets the static instance, starts analytics and a messaging token request, and prepares
 * the music. It then registers this object for activity callbacks and as an observer of the
 * process lifecycle. onActivityStarted records the latest started activity, and onStart, fired
 * when the whole process returns to the foreground, shows an ad over that activity. Both steps
 * read the initialized and adsDisabled flags inherited from AdPreferences.
 */
package com.zalvovel.goodmorning.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import base.AdPreferences;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import listeners.MusicCompletionListener;

import logging.AppLog;

import tokens.TokenCompleteListener;

import java.util.ArrayList;

public class MyApplication extends AdPreferences implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver, LifecycleObserver {

    /**
     * Created in onCreate, and every ad path here checks it for null, so no ad is shown or
     * recorded until onCreate has reached that step.
     */
    public AdPreferences.AdHelper adHelper;
    /**
     * Last activity passed to onActivityStarted while ads were enabled; no callback in this class
     * clears it, so it can still refer to an activity that has since stopped.
     */
    public Activity currentActivity;
    public FirebaseAnalytics analytics;
    /**
     * Assigned in onCreate, so it stays null until the platform has created the application.
     */
    public static MyApplication instance;
    public MediaPlayer musicPlayer;

    public MyApplication() {
        new ArrayList<>();
    }

    @Override
    public final int getIntSetting(String key) {
        // A missing key reads as 0, so callers cannot tell an unset value from a stored 0.
        SharedPreferences sharedPreferences = getSharedPreferences("MyPreference", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, 0);
    }

    /**
     * Stores value under key in "MyPreference", where getIntSetting reads it.
     */
    public final void setIntSetting(int value, String key) {
        getSharedPreferences("MyPreference", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /**
     * An unset key defaults to true only for "music" in any letter case, e.g. "Music", and to
     * false for every other key; a null key throws from concat before the lookup.
     */
    public final boolean isSettingEnabled(String key) {

        Log.d("status", "key :".concat(key));

        SharedPreferences sharedPreferences = getSharedPreferences("MyPreference", Context.MODE_PRIVATE);
       return sharedPreferences.getBoolean(key, key.equalsIgnoreCase("music"));
    }


    /**
     * Logs a select_content event carrying content_type; nothing is logged while analytics is
     * still null, i.e. before onCreate sets it.
     */
    public final void logSelectContent(String contentType) {
        if (this.analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("content_type", contentType);
            this.analytics.logEvent("select_content", bundle);

        }
    }

    /**
     * Sends the same event as logSelectContent and also writes the content type to the debug log.
     */
    public final void logSelectContentDebug(String contentType) {
        if (this.analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("content_type", contentType);
            this.analytics.logEvent("select_content", bundle);
            Log.d("eventFirebase", contentType);
        }
    }


    @Override
    public final void onCreate() {
        super.onCreate();
        // onStart and its delayed runnable both require this flag before they show an ad.
        initialized = true;

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        builder.detectFileUriExposure();
        StrictMode.setVmPolicy(builder.build());

        // Switch the shared night mode to 1 (never night); AppCompat re-applies it to every live activity.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        instance = this;
        this.analytics = FirebaseAnalytics.getInstance(this);
        FirebaseApp.initializeApp(this);

        FirebaseMessaging firebaseMessaging;
        // getInstance runs while holding the FirebaseMessaging class lock; the token arrives
        // asynchronously and goes to a TokenCompleteListener built with this application.
        synchronized (FirebaseMessaging.class) {
            firebaseMessaging = FirebaseMessaging.getInstance();
        }
        Task<String> task = firebaseMessaging.getToken();
        task.addOnCompleteListener(new TokenCompleteListener(this));

        // A fresh process starts with musicPlayer null, so this release step only runs if a player
        // already exists.
        if (musicPlayer != null) {
            if (musicPlayer.isPlaying()) {
                musicPlayer.pause();
            }
            musicPlayer.release();
        }
        // The player is prepared, set to full volume and looping, but not started here. If any
        // step throws, the error is logged and musicPlayer keeps the new, possibly unprepared
        // player rather than null.
        try {
            musicPlayer = new MediaPlayer();
            AssetFileDescriptor afd = getAssets().openFd("sound/music_menu.mp3");
            musicPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            musicPlayer.prepare();
            musicPlayer.setVolume(1.0f, 1.0f);
            musicPlayer.setLooping(true);
            musicPlayer.setOnCompletionListener(new MusicCompletionListener());

        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logError("playMenuMusic e : " + e.getLocalizedMessage());
        }

        // The app-open ad: activities are recorded as they start, and onStart shows the ad when
        // the app comes to the foreground.
        adHelper = new AdPreferences.AdHelper();
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);


    }


    @Override
    public final void onActivityStarted(Activity activity) {
        // The activity is recorded only while the helper exists and ads are enabled; otherwise
        // currentActivity keeps its previous value.
        if (adHelper != null && !adsDisabled) {
            currentActivity = activity;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        if (initialized && currentActivity != null) {
            // Reads this process's importance: foreground or visible shows the ad at once, while
            // any other value retries once after 1000 ms.
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                if (adHelper != null) {
                    adHelper.showAd(currentActivity);
                }
            } else {
                // new Handler() binds to the calling thread's looper. The runnable re-checks both
                // flags, since they can change during the delay, and then shows the ad on the
                // activity's UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (initialized && !adsDisabled) {
                            currentActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (adHelper != null) {
                                        adHelper.showAd(currentActivity);
                                    }
                                }
                            });
                        }
                    }
                }, 1000);
            }
        }
    }
}
