/*
 * Base fragment that gives each screen the same hook sequence as BaseActivity2. When the host
 * activity was not restored, onCreateView inflates and binds the layout, runs prepareArguments,
 * initViews, setUpAdapters and setUpListeners, registers a one-shot layout listener, and then
 * calls onViewReady. onDestroyView calls onViewUnbind and then releases the ButterKnife bindings.
 * When restored, nothing is inflated and every hook is skipped.
 */
package com.zenvovan.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    private boolean restored;
    public BaseActivity2 activity;
    public Context context;

    /**
     * Set only when the view was built; onDestroyView relies on the restored flag so that it never
     * touches this field otherwise.
     */
    private Unbinder unbinder;
    private ViewGroup contentView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void prepareArguments() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a BaseActivity2; any other activity makes this cast throw
        // ClassCastException.
        activity = (BaseActivity2) getActivity();
        context = activity;
        restored = activity.isRestored();
        // In the restored case contentView stays null and null is returned, so the fragment shows
        // no view.
        if (!restored) {
            contentView = (ViewGroup) inflater.inflate(getLayoutId(), null);
            unbinder = ButterKnife.bind(this, contentView);
            initComponents();
            onViewReady();
        }
        return contentView;
    }

    private void initComponents() {
        prepareArguments();
        initViews();
        setUpAdapters();
        setUpListeners();
        registerLayoutListener();
    }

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
        if (!restored) {
            // onViewUnbind runs while the bound views are still valid, before unbind clears them.
            onViewUnbind();
            unbinder.unbind();
        }
    }

    public void setUpAdapters() {

    }

    public void onViewUnbind() {

    }

    public void setUpListeners() {

    }


    private void registerLayoutListener() {
        // Removed on its first call, so onLayoutReady runs once per created view, posted after
        // that layout pass.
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
