/*
 * Dialog base tied to an EventActivity host. Besides registering as a listener, it tells the host
 * when it launches an activity or receives a result, and it dismisses without failing after state
 * is saved.
 */
package com.zenvovan.base;

import android.content.Intent;
import android.os.Bundle;

import com.zenvovan.event.OnEventListener;

/**
 * Dialog that registers as an event listener of its EventActivity once its view is ready, and
 * unregisters when its view is unbound.
 */
public abstract class EventDialogFragment extends BaseDialogFragment implements OnEventListener {


    @Override
    public void onEvent(int eventType, Object... data) {

    }

    @Override
    public void dismiss() {
        // Any exception from dismissAllowingStateLoss() is printed and swallowed.
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The host must be an EventActivity, or this cast throws ClassCastException.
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
        // Started on the activity, so the result arrives in its onActivityResult, which
        // EventActivity forwards to each fragment in its manager.
        this.activity.startActivityForResult(intent, requestCode);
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
    public void startActivity(Intent intent, Bundle options) {
        EventActivity activity = (EventActivity) getActivity();
        activity.setLaunchingActivity(true);
        super.startActivity(intent, options);
    }
}
