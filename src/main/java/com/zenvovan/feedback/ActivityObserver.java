package com.zenvovan.feedback;

import android.content.Intent;

/**
 * Receives ObserverActivity's lifecycle hooks, after the activity's own handling.
 */
public interface ActivityObserver {

    void onPreCreate();

    void onStarted();

    void onLayoutReady();

    void onResumed();

    void onPaused();

    void onStopped();

    void onDestroyed();

    /**
     * Called right after onDestroyed, when the activity drops this observer.
     */
    void onDetached();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
