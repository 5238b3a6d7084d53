/*
 * Base dialog fragment that mirrors the BaseActivity2 hook sequence for a dialog's view.
 * onCreateView inflates and binds the layout from getLayoutId. Unless the host was restored, it
 * then runs prepareArguments, initViews, setUpAdapters and setUpListeners, registers a one-shot
 * layout listener, and calls onViewReady. The restored flag, copied from the host, gates every
 * lifecycle hook, including onViewUnbind.
 */
package com.zenvovan.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Copied from the host activity in onCreateView and false until then.
     */
    private boolean restored;
    public BaseActivity2 activity;
    public Context context;

    private ViewGroup contentView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void prepareArguments() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog=super.onCreateDialog(savedInstanceState);
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity() must return a BaseActivity2, or the cast throws ClassCastException.
        context = activity = (BaseActivity2) getActivity();
        // Inflated with no parent, so layout_ attributes on the root element are not applied.
        contentView = (ViewGroup) inflater.inflate(getLayoutId(), null);
        // Unlike BaseFragment, the view is inflated and bound even when restored, and only the
        // hooks are skipped; the Unbinder is not kept.
        ButterKnife.bind(this, contentView);
        restored = activity.isRestored();
        if (!restored) {
            initComponents();
            onViewReady();
        }
        return contentView;
    }

    private void initComponents() {
        // prepareArguments comes first so that argument values are ready before initViews and the
        // later steps read them.
        prepareArguments();
        initViews();
        setUpAdapters();
        setUpListeners();
        registerLayoutListener();
    }

    /**
     * This must name a real layout, because onCreateView always inflates it.
     */
    public abstract int getLayoutId();

    public void initViews() {
    }

    public void onViewReady() {

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Skipped when restored, so onViewUnbind only pairs with an onViewReady that actually ran.
        if (!restored) {
            onViewUnbind();
        }
    }

    public void setUpAdapters() {

    }

    public void onViewUnbind() {

    }

    public void setUpListeners() {

    }


    private void registerLayoutListener() {
        ViewTreeObserver viewTreeObserver = contentView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                contentView.post(new Runnable() {
                    public void run() {
                        onLayoutReady();
                    }
                });
            }
        });
    }

    public void onLayoutReady() {
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (!restored) {
            onPaused();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!restored) {
            onResumed();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (!restored) {
            onStarted();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (!restored) {
            onStopped();
        }
    }

    public void onPaused() {
    }

    public void onResumed() {
    }

    public void onStarted() {
    }

    public void onStopped() {
    }
}
