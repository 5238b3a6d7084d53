/*
 * Screen-level fragment base that joins the host EventActivity's listeners for as long as its view
 * exists. It registers in onViewReady, unregisters in onViewUnbind, and sends events through
 * dispatchEvent. It also reports launches and results to the host, and reaches shared preferences
 * and id counters through it.
 */
package com.zenvovan.base;

import android.content.Intent;
import android.os.Bundle;

import com.zenvovan.event.OnEventListener;
import com.zenvovan.util.GamePrefs;

public abstract class EventFragment extends BaseFragment implements OnEventListener {

    public static int nextId() {
        // Delegates to the activity's static counters, so fragments and activities draw from one
        // shared sequence.
        return EventActivity.nextId();
    }

    public static String nextExtraKey() {
        return EventActivity.nextExtraKey();
    }


    @Override
    public void onEvent(int eventType, Object... data) {

    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        EventActivity activity = (EventActivity) this.activity;
        activity.addListener(this);
    }

    @Override
    public void onViewUnbind() {
        super.onViewUnbind();
        EventActivity activity = (EventActivity) this.activity;
        activity.removeListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EventActivity activity = (EventActivity) getActivity();
        activity.setResultPending(true);
    }

    @Override
    public void startActivity(Intent intent) {
        EventActivity activity = (EventActivity) getActivity();
        activity.setLaunchingActivity(true);
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        EventActivity activity = (EventActivity) getActivity();
        activity.setLaunchingActivity(true);
        // Started on the activity, so EventActivity.onActivityResult forwards the result to every
        // fragment, this one included.
        this.activity.startActivityForResult(intent, requestCode);
    }

    public GamePrefs getPrefs() {
        EventActivity activity = (EventActivity) this.activity;
        return activity.getPrefs();
    }

    public void sendEvent(int eventType, Object... data) {
        EventActivity activity = (EventActivity) getActivity();
        // If its view is ready, the sender also receives its own event, since it is then a
        // registered listener.
        activity.dispatchEvent(eventType, data);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        EventActivity activity = (EventActivity) getActivity();
        activity.setLaunchingActivity(true);
        super.startActivity(intent, options);
    }
}
