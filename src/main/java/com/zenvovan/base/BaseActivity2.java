/*
 * Base activity that turns the Android lifecycle into a fixed sequence of overridable hooks. On a
 * fresh create, onPreCreate runs, then the layout is set and bound, then bindViews, setUpAdapters,
 * loadData and setUpListeners run in that order, and onLayoutReady follows once after the first
 * layout pass. The restored flag is set once in onCreate and read by every lifecycle override, so
 * none of the start, resume, pause, stop or destroy hooks run on a recreated instance. Fragments
 * built on this class read that flag through isRestored.
 */
package com.zenvovan.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity2 extends AppCompatActivity {
    public Context context = this;
    public BaseActivity2 activity = this;
    public ViewGroup contentView;
    /**
     * True when onCreate received a saved state bundle; it does not change for the life of this
     * instance.
     */
    private boolean restored;

    public void bindViews() {

    }

    private void initViews() {
        int layoutId = getLayoutId();
        // The default of -1 skips setContentView, but contentView is still looked up below.
        if (layoutId != -1) {
            setContentView(layoutId);
        }
        contentView = getWindow().findViewById(android.R.id.content);
        // Binding must follow setContentView, since ButterKnife looks up the annotated views in
        // the layout that was just set.
        ButterKnife.bind(this);
        bindViews();
        setUpAdapters();
        loadData();
        setUpListeners();
        registerLayoutListener();
    }

    public void loadData() {

    }

    public int getLayoutId() {
        return -1;
    }

    public void setUpAdapters() {

    }

    public void setUpListeners() {

    }

    public void onStarted() {
    }

    public void onStopped() {
    }

    private void registerLayoutListener() {
        ViewTreeObserver viewTreeObserver = contentView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener on its first callback makes onLayoutReady run only once,
                // and posting defers it until the current layout pass has finished.
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                contentView.post(new Runnable() {
                    public void run() {
                        onLayoutReady();
                    }
                });
            }
        });
    }

    public void restartApp() {
        Intent launchIntent = getBaseContext().getPackageManager().
                getLaunchIntentForPackage(getBaseContext().getPackageName());
        // CLEAR_TASK together with NEW_TASK drops every activity in the current task before the
        // launch activity starts fresh.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(launchIntent);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restored = savedInstanceState != null;
        // A recreated activity restarts the app instead of rebuilding its state
        if (restored) {
            restartApp();
        } else {
            // onPreCreate runs before any view work, so subclasses can set up state that the view
            // hooks read.
            onPreCreate();
            initViews();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    public void onPreCreate() {
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        if (!restored) {
            onDestroyed();
        }
    }

    public void onDestroyed() {
    }

    public void onLayoutReady() {
    }

    @Override
    protected final void onPause() {
        super.onPause();
        if (!restored) {
            onPaused();
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();
        if (!restored) {
            onResumed();
        }
    }

    @Override
    protected final void onStart() {
        super.onStart();
        if (!restored) {
            onStarted();
        }
    }

    @Override
    protected final void onStop() {
        super.onStop();
        if (!restored) {
            onStopped();
        }
    }

    public void onPaused() {
    }

    public void onResumed() {

    }

    public boolean isRestored() {
        return restored;
    }
}
