/*
 * Lifecycle callback that follows activities across the process. It records each created
 * BaseActivity in a list and hands it to the listener as the current one on create, start, resume
 * and pause. Activities of other types are never forwarded; on start, resume and pause they only
 * produce a warning log. Save and stop events are only logged, and destroy also drops the activity
 * from the list.
 */
package velvitro.reader.base.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.base.ui.BaseActivity;

import java.util.ArrayList;

import timber.log.Timber;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Holds each BaseActivity from its create callback until its destroy callback.
     */
    private ArrayList<BaseActivity> activities;

    private final ActivityListener listener;

    public ActivityTracker(ActivityListener listener) {
        this.activities = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Shared by the create, start, resume and pause callbacks; the log text reads
     * onActivityStarted whichever of them called it.
     */
    private void dispatchActivityReady(Activity activity) {
        if (activity instanceof BaseActivity) {
            listener.onActivityReady((BaseActivity) activity);
            Timber.tag(ActivityTracker.class.getName()).d("onActivityStarted %s", activity.getLocalClassName());
        } else {
            Timber.tag(ActivityTracker.class.getName()).w("onActivityStarted %s", activity.getLocalClassName());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (activity instanceof BaseActivity) {
            activities.add((BaseActivity) activity);
            Timber.tag(ActivityTracker.class.getName()).d("onActivityCreated %s", activity.getLocalClassName());
            // A new BaseActivity is handed to the listener at once, before its start and resume
            // callbacks fire.
            dispatchActivityReady(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // ArrayList.remove(Object) returns false and changes nothing for activities that were
        // never added, such as non-BaseActivity ones.
        activities.remove(activity);
        Timber.tag(ActivityTracker.class.getName()).d("onActivityDestroyed %s", activity.getLocalClassName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pausing also hands the activity to the listener, so it remains the current one while it
        // leaves the foreground.
        dispatchActivityReady(activity);
        Timber.tag(ActivityTracker.class.getName()).d("onActivityPaused %s", activity.getLocalClassName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        dispatchActivityReady(activity);
        Timber.tag(ActivityTracker.class.getName()).d("onActivityResumed %s", activity.getLocalClassName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Timber.tag(ActivityTracker.class.getName()).d("onActivitySaveInstanceState %s", activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        dispatchActivityReady(activity);
        Timber.tag(ActivityTracker.class.getName()).d("onActivityStarted %s", activity.getLocalClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Timber.tag(ActivityTracker.class.getName()).d("onActivityStopped %s", activity.getLocalClassName());
    }
}
