/*
 * schedule draws a reward from a weighted pool and a vehicle from three, places the reward on the
 * shared RewardType.CARRIER constant and that on the vehicle, and announces the delay through
 * SPAWN_DELAY_MSG. It then starts a countdown whose end hands the vehicle to the listener.
 * consumeAndReschedule removes the last drawn pair before scheduling again, so draws come from
 * what is left until a list empties and refills. setListener must be called before a countdown
 * ends.
 */
package com.zenvovan.feedback;

import android.os.CountDownTimer;

import com.zenvovan.base.EventActivity;
import com.zenvovan.constant.BonusEffect;
import com.zenvovan.constant.RewardSource;
import com.zenvovan.constant.RewardType;

import java.util.ArrayList;
import java.util.List;

/**
 * Spawns a vehicle carrying a random reward after a random delay;
 * a new schedule cancels the previous countdown.
 */

public class SpawnScheduler {

    public static final int SPAWN_DELAY_MSG = EventActivity.nextId();

    private List<RewardSource> rewardPool;
    private List<BonusEffect> vehicles;

    private int rewardIndex;

    private int vehicleIndex;

    private EventActivity activity;

    private CountDownTimer timer;

    public interface SpawnCallback {
        void onSpawn(BonusEffect vehicle);
    }

    private SpawnCallback listener;

    public SpawnScheduler(EventActivity activity) {
        this.activity = activity;
        rewardPool = new ArrayList<>();
        vehicles = new ArrayList<>();
        resetRewards();
        resetVehicles();
    }

    private BonusEffect pickVehicle() {
        int remain = vehicles.size();
        // Math.random is below 1, so the index falls in 0..remain−1. The index is kept for
        // consumeAndReschedule.
        vehicleIndex = (int) (Math.random() * remain);
        return vehicles.get(vehicleIndex);
    }

    private RewardSource pickReward() {
        int remain = rewardPool.size();
        rewardIndex = (int) (Math.random() * remain);
        return rewardPool.get(rewardIndex);
    }

    private int randomDelay() {
        int min = 60 * 1000;
        // Gives 60000 to 119999 ms; a random value of 0.5, for example, yields 90000 ms.
        return min + (int) (Math.random() * min);
    }

    private void resetVehicles() {
        vehicles.clear();
        vehicles.add(BonusEffect.AIRPLANE);
        vehicles.add(BonusEffect.HELICOPTER);
        vehicles.add(BonusEffect.ROCKET);
    }

    private void resetRewards() {
        rewardPool.clear();
        // Twelve entries: six AD_REWARD_INCREASE, two MAGIC_DISCOUNT and four DIAMOND, so a fresh
        // pool draws them with odds 1/2, 1/6 and 1/3.
        rewardPool.add(RewardSource.AD_REWARD_INCREASE);
        rewardPool.add(RewardSource.AD_REWARD_INCREASE);
        rewardPool.add(RewardSource.MAGIC_DISCOUNT);
        rewardPool.add(RewardSource.MAGIC_DISCOUNT);
        rewardPool.add(RewardSource.AD_REWARD_INCREASE);
        rewardPool.add(RewardSource.AD_REWARD_INCREASE);
        rewardPool.add(RewardSource.AD_REWARD_INCREASE);
        rewardPool.add(RewardSource.AD_REWARD_INCREASE);
        rewardPool.add(RewardSource.DIAMOND);
        rewardPool.add(RewardSource.DIAMOND);
        rewardPool.add(RewardSource.DIAMOND);
        rewardPool.add(RewardSource.DIAMOND);
    }

    public void schedule() {
        if (rewardPool.isEmpty()) {
            resetRewards();
        }

        if (vehicles.isEmpty()) {
            resetVehicles();
        }

        int delay = randomDelay();
        RewardSource reward = pickReward();
        RewardType carrier = RewardType.CARRIER;
        // CARRIER and the vehicles are enum constants, so these setters change shared objects, and
        // anything holding them sees the latest reward.
        carrier.setSource(reward);
        BonusEffect vehicle = pickVehicle();
        vehicle.setReward(carrier);

        //cancel the previous countdown
        cancelTimer();

        activity.dispatchEvent(SPAWN_DELAY_MSG, delay);
        // The two-second tick interval has no effect because onTick is empty; only onFinish acts.
        timer = new CountDownTimer(delay, 2 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                listener.onSpawn(vehicle);
            }
        }.start();
    }

    public void consumeAndReschedule() {
        // rewardIndex is an int, so remove drops the entry at that position, the one picked by the
        // latest schedule.
        rewardPool.remove(rewardIndex);
        vehicles.remove(vehicleIndex);
        schedule();
    }

    public void setListener(SpawnCallback listener) {
        this.listener = listener;
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
