/*
 * Activity base that forwards each lifecycle hook, activity result and permission result to a list
 * of ActivityObserver objects, each call after the superclass step and in list order. Because the
 * hooks come from BaseActivity2, observers get pre-create, start, stop, pause, resume,
 * layout-ready and destroy calls only when the activity was not restored. Activity and permission
 * results reach them in either case.
 */
package com.zenvovan.base;

import android.content.Intent;

import com.zenvovan.feedback.ActivityObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ObserverActivity extends EventActivity {

    /**
     * Created with the instance, so it exists before onPreCreate notifies it.
     */
    private List<ActivityObserver> observers=new ArrayList<>();

    @Override
    public void onStarted() {
        super.onStarted();
        for(ActivityObserver observer:observers){
            observer.onStarted();
        }
    }

    @Override
    public void onStopped() {
        super.onStopped();
        for(ActivityObserver observer:observers){
            observer.onStopped();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for(ActivityObserver observer:observers){
            observer.onActivityResult(requestCode,resultCode,data);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for(ActivityObserver observer:observers){
            observer.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    @Override
    public void onPreCreate() {
        super.onPreCreate();
        for(ActivityObserver observer:observers){
            observer.onPreCreate();
        }
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();
        // Observers are notified and released together with the activity
        for(Iterator<ActivityObserver> iterator=observers.iterator();iterator.hasNext();){
            ActivityObserver observer=iterator.next();
            // For each observer, onDestroyed comes before onDetached.
            observer.onDestroyed();
            observer.onDetached();
            iterator.remove();
        }
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        for(ActivityObserver observer:observers){
            observer.onLayoutReady();
        }
    }

    @Override
    public void onPaused() {
        super.onPaused();
        for(ActivityObserver observer:observers){
            observer.onPaused();
        }
    }

    @Override
    public void onResumed() {
        super.onResumed();
        for(ActivityObserver observer:observers){
            observer.onResumed();
        }
    }
}
