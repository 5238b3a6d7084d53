package com.zenvovan.controller.activity;

import android.content.Intent;

import com.zenvovan.base.ObserverActivity;
import com.zenvovan.controller.dialog.ProgressDialog;
import com.zenvovan.feedback.AnalyticsLogger;
import com.zenvovan.repository.GameDatabase;
import com.zenvovan.repository.GameRepository;
import com.zenvovan.wordsearchuz.R;

/**
 * Launcher: on first run fills the database from the assets behind a ProgressDialog, then opens
 * MainActivity and finishes.
 */
public class SplashActivity extends ObserverActivity {

    /**
     * Set by NotificationHelper on the reminder's intent and passed on to MainActivity.
     */
    public static final String EXTRA_IS_OPENED_BY_NOTIFICATION = "EXTRA_IS_OPENED_BY_NOTIFICATION";

    private GameDatabase.Callback fillCallback = new GameDatabase.Callback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onEnd() {
            // Called on a pool thread once the assets are inserted
            runOnUiThread(() -> {
                boolean filled = !GameRepository.getInstance(context).getTopics().isEmpty();
                AnalyticsLogger.getInstance(context).logDbPrepopulateStatus(filled);
                openMain();
            });
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void loadData() {
        if (GameDatabase.databaseExists(context)) {
            openMain();
            return;
        }
        new ProgressDialog().show(getSupportFragmentManager(), null);
        // The first query opens the database, so Room's onCreate starts the fill.
        GameRepository.getInstanceWithCallback(context, fillCallback).getTopics();
    }

    private void openMain() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_IS_OPENED_BY_NOTIFICATION,
                getIntent().getBooleanExtra(EXTRA_IS_OPENED_BY_NOTIFICATION, false));
        startActivity(intent);
        finish();
    }
}
