/*
 * Tests SpawnScheduler's bonus rounds in a running app. Each countdown is announced to the
 * activity's listeners with its delay, and when it fires the scheduler passes a BonusEffect, which
 * carries the CARRIER reward, to its listener. The test runs thirteen countdowns, calling
 * consumeAndReschedule after each spawn, then checks the mix of reward sources in the first twelve
 * and the vehicles in each group of three. RewardType and BonusEffect are enums whose state
 * outlives a test, so it is reset afterwards.
 */
package com.zenvovan.feedback;

import android.os.Looper;

import com.zenvovan.AppTestBase;
import com.zenvovan.constant.BonusEffect;
import com.zenvovan.constant.RewardSource;
import com.zenvovan.constant.RewardType;
import com.zenvovan.controller.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bonus pools: twelve weighted rewards and three vehicles, each drawn once before a refill. */
public class SpawnSchedulerTest extends AppTestBase {

    @After
    public void clearBonuses() {
        // Enum state persists between tests, so the reward source and each effect's reward are set
        // back.
        RewardType.CARRIER.setSource(RewardSource.RANDOM);
        for (BonusEffect effect : BonusEffect.values()) effect.setReward(null);
    }

    @Test
    public void eachRoundDrawsEveryRewardOfThePoolAndEveryVehicleOnce() throws Exception {
        MainActivity app = startApp();
        ShadowChoreographer.setPaused(true);
        List<Integer> delays = new ArrayList<>();
        app.addListener((type, data) -> {
            // Each SPAWN_DELAY_MSG carries its delay in milliseconds as its first data item.
            if (type == SpawnScheduler.SPAWN_DELAY_MSG) delays.add((Integer) data[0]);
        });
        SpawnScheduler scheduler = new SpawnScheduler(app);
        List<BonusEffect> spawned = new ArrayList<>();
        scheduler.setListener(spawned::add);
        List<RewardSource> rewards = new ArrayList<>();

        scheduler.schedule();
        scheduler.schedule();                   // the second countdown replaces the first
        for (int i = 0; i < 13; i++) {
            // The source is read before this countdown fires, and the counts below include the
            // first reading, so each schedule has already chosen its reward.
            rewards.add(RewardType.CARRIER.getSource());
            // Two minutes is past the longest delay, which stays under 120 000 ms, so each
            // countdown fires exactly once.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
            assertEquals(i + 1, spawned.size());
            assertSame(RewardType.CARRIER, spawned.get(i).getReward());
            scheduler.consumeAndReschedule();
        }

        // The first twelve readings make one full round.
        List<RewardSource> round = rewards.subList(0, 12);
        // 6 + 2 + 4 = 12, so each weighted reward is drawn its full number of times before the
        // pool refills.
        assertEquals(6, Collections.frequency(round, RewardSource.AD_REWARD_INCREASE));
        assertEquals(2, Collections.frequency(round, RewardSource.MAGIC_DISCOUNT));
        assertEquals(4, Collections.frequency(round, RewardSource.DIAMOND));
        // Four groups of three spawns, and each group holds each of the three vehicles once.
        for (int i = 0; i < 12; i += 3) {
            assertEquals(EnumSet.of(BonusEffect.AIRPLANE, BonusEffect.HELICOPTER, BonusEffect.ROCKET),
                    EnumSet.copyOf(spawned.subList(i, i + 3)));
        }
        // Two schedule calls plus thirteen reschedules give fifteen delays.
        assertEquals(15, delays.size());
        for (int delay : delays) assertTrue(String.valueOf(delay), delay >= 60_000 && delay < 120_000);
    }
}
