/*
 * Keeps one process-wide diamond count, loaded from GamePrefs when the single instance is built,
 * changed in memory by add and consume, and written back only when save is called. After each
 * change, every registered listener gets the new total and whether it was an increase.
 */
package com.zenvovan.feedback;

import android.content.Context;

import com.zenvovan.constant.PowerUpType;
import com.zenvovan.util.GamePrefs;

import java.util.ArrayList;
import java.util.List;

public class CounterManager {

    private GamePrefs store;

    private List<CounterListener> listeners;

    private int count;

    private static CounterManager instance;

    private CounterManager(Context context) {
        store = GamePrefs.getInstance(context);
        listeners = new ArrayList<>();
        // The starting value comes from stored prefs, and later edits stay in memory only until
        // save runs.
        count = store.getDiamondCount();
    }

    public static CounterManager getInstance(Context context) {
        if (instance == null)
            instance = new CounterManager(context);
        return instance;
    }

    private void notifyListeners(boolean isAdded) {
        int count = getCount();
        for (CounterListener listener : listeners) {
            listener.onCountChanged(count, isAdded);
        }
    }

    public void addListener(CounterListener listener) {
        // A duplicate registration is ignored, so each listener is called once per change.
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeListener(CounterListener listener) {
        listeners.remove(listener);
    }

    public int getCount() {
        return count;
    }

    public void add(int moreCount) {
        count += moreCount;
        notifyListeners(true);
    }


    public void consume(PowerUpType powerUpType) {
        // Active power-ups are charged getCount() and the others getCost(). For example, a cost of
        // 5 taken from 12 diamonds leaves 7.
        int price = powerUpType.isActive() ? powerUpType.getCount() : powerUpType.getCost();
        count = getCount() - price;
        notifyListeners(false);
    }

    public void save() {
        store.setDiamondCount(count);
    }

    public interface CounterListener {
        void onCountChanged(int currentCount, boolean added);
    }
}
