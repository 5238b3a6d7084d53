/*
 * A standalone screen opened through start with a plain explicit intent and no extras; its only
 * behaviour is the back button, which finishes it and so returns to whichever activity launched
 * it.
 */
package com.zenvovan.controller.activity;

import android.app.Activity;
import android.content.Intent;

import com.zenvovan.base.ObserverActivity;
import com.zenvovan.wordsearchuz.R;

/**
 * Shows the credits text; the back button closes it.
 */
public class CreditActivity extends ObserverActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CreditActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit;
    }

    @Override
    public void setUpListeners() {
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
    }
}
