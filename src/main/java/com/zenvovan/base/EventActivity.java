/*
 * Activity base that adds event dispatch, fragment navigation and receiver bookkeeping on top of
 * BaseActivity2. onPreCreate creates the preference handle and the lists, so every member that
 * uses them depends on it having run. Fragments register as listeners and send events through
 * dispatchEvent. Screens are swapped in the R.id.flContainer view. Static fields expose the most
 * recent instance and whether an instance is currently resumed.
 */
package com.zenvovan.base;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenvovan.event.OnEventListener;
import com.zenvovan.util.GamePrefs;
import com.zenvovan.wordsearchuz.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class EventActivity extends BaseActivity2 implements OnEventListener {
    private List<EventFragment> eventFragments;
    private List<OnEventListener> listeners;
    private List<BroadcastReceiver> receivers;
    private GamePrefs prefs;
    /**
     * Process-wide counters shared by every instance; both start at 1.
     */
    private static AtomicInteger idCounter = new AtomicInteger(1);
    private static AtomicInteger extraCounter = new AtomicInteger(1);
    /**
     * Static, so it reflects whichever instance was last paused or resumed, not this one alone.
     */
    private static boolean resumed;
    /**
     * Set in onPreCreate and again on each resume, so it holds the last instance to do either.
     */
    private static BaseActivity2 currentActivity;

    public static BaseActivity2 getCurrentActivity() {
        return currentActivity;
    }

    private String getFragmentTag(ScreenFragment fragment) {
        // The simple class name serves as both the fragment tag and the back stack name, so two
        // screens of the same class share one tag.
        return fragment.getClass().getSimpleName();
    }

    public static int nextId() {
        // Returns 1, 2, 3 and so on across all instances; getAndIncrement keeps concurrent callers
        // from getting the same value.
        return idCounter.getAndIncrement();
    }

    public static String nextExtraKey() {
        // Yields extra_1, then extra_2, and so on.
        return "extra_" + extraCounter.getAndIncrement();
    }

    private int countFragments(FragmentManager fragmentManager) {
        return fragmentManager.getFragments().size();
    }

    public void addListener(OnEventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onEvent(int eventType, Object... data) {

    }

    public GamePrefs getPrefs() {
        return prefs;
    }

    /**
     * Returns the first fragment, in manager order, that is a ScreenFragment with its user-visible
     * hint set, or null if there is none.
     */
    public ScreenFragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment f : fragments) {
            if (f.getUserVisibleHint() && f instanceof ScreenFragment) {
                return (ScreenFragment) f;
            }
        }
        return null;

    }

    public static boolean isActivityResumed() {
        return resumed;
    }

    public void showFragment(ScreenFragment screen, Bundle data) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Only the class of screen is used: the manager creates a new instance with data as its
        // arguments, so any state set on the passed object is not carried over.
        fragmentTransaction.replace(R.id.flContainer, screen.getClass(), data, getFragmentTag(screen));
        // The first screen is not put on the back stack
        if (countFragments(fragmentManager) > 0) {
            // For example, with one fragment already shown, the new screen's tag is pushed, so
            // Back returns to the previous screen.
            fragmentTransaction.addToBackStack(getFragmentTag(screen));
        }
        fragmentTransaction.commit();
    }

    public void replaceFragment(ScreenFragment screen, Bundle data) {
        screen.setArguments(data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // popBackStack only enqueues a pop, so the entry count stays fixed during the loop and one
        // pop is queued per entry; the pops run in order before the replacement.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
            fragmentManager.popBackStack();
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Unlike showFragment, this shows the passed instance itself, tagged topic, and adds no
        // back stack entry.
        ft.replace(R.id.flContainer, screen, "topic");
        ft.commit();

    }

    @Override
    public void onStarted() {
        super.onStarted();

    }

    @Override
    public void onStopped() {
        super.onStopped();

    }

    public void setResultPending(boolean resultPending) {

    }

    public void setLaunchingActivity(boolean launchingActivity) {

    }


    public void removeListener(OnEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * The activity's own onEvent runs first, then each listener in the order it was added; a
     * listener added twice is called twice.
     */
    public void dispatchEvent(int eventType, Object... data) {
        onEvent(eventType, data);
        for (OnEventListener listener : listeners) {
            listener.onEvent(eventType, data);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        // Every fragment in the manager receives every result, whatever request code it carries.
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Each receiver is recorded once, no matter how many overloads or filters register it.
        if (!receivers.contains(receiver))
            receivers.add(receiver);
        return super.registerReceiver(receiver, filter);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // Receivers not registered through this activity are ignored, and any unregister failure
        // is printed and swallowed.
        if (receivers.contains(receiver)) {
            receivers.remove(receiver);
            try {
                super.unregisterReceiver(receiver);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
        if (!receivers.contains(receiver))
            receivers.add(receiver);
        return super.registerReceiver(receiver, filter, flags);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler) {
        if (!receivers.contains(receiver))
            receivers.add(receiver);
        return super.registerReceiver(receiver, filter, broadcastPermission, scheduler);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler, int flags) {
        if (!receivers.contains(receiver))
            receivers.add(receiver);
        return super.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags);
    }

    @Override
    public void onPreCreate() {
        super.onPreCreate();
        // These fields are set here because BaseActivity2.onCreate calls initViews next, and the
        // view hooks and fragments use them.
        prefs = GamePrefs.getInstance(context);
        eventFragments = new ArrayList<>();
        listeners = new ArrayList<>();
        receivers = new ArrayList<>();
        currentActivity = this;
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();
    }

    @Override
    public void onPaused() {
        super.onPaused();
        resumed = false;
    }

    @Override
    public void onResumed() {
        super.onResumed();
        currentActivity = this;
        resumed = true;
    }
}
