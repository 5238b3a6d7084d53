/*
 * Reads the result of a share chooser: the receiver removes itself on first delivery, logs, and
 * takes the chosen target component from the intent extras.
 */
package com.zenvovan.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zenvovan.util2.LogUtil;

public class ShareReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context,Intent intent)
    {
        // Unregistering first makes this a one-shot receiver; it must have been registered on this
        // same context, or the call throws.
        context.unregisterReceiver(this);
        LogUtil.log("hop, onReceive'daman");

        ComponentName shareMethod = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
    }
}
