/*
 * Posts a quote notification when an alarm fires, but only if no current activity is known or that
 * activity is not in the resumed state.
 */
package com.zenvovan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvovan.base.ObserverActivity;
import com.zenvovan.base.EventActivity;
import com.zenvovan.util.NotificationHelper;

public class AlarmReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context,Intent intent)
    {
        ObserverActivity baseActivity = (ObserverActivity)EventActivity.getCurrentActivity();
        if(baseActivity == null  || !EventActivity.isActivityResumed())
            NotificationHelper.showQuoteNotification(context);
    }
}
