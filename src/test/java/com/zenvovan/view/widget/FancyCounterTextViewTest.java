/*
 * Starts the app through AppTestBase, takes the header balance counter and checks how
 * FancyCounterTextView.updateValue animates. The choreographer is paused first, so animation
 * frames come only as frames() moves the main looper clock. A TextWatcher records every shown
 * number, and the test checks the final text, that the count never falls, and the text colour
 * during and after an increase and a decrease.
 */
package com.zenvovan.view.widget;

import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import com.zenvovan.AppTestBase;
import com.zenvovan.controller.activity.MainActivity;
import com.zenvovan.wordsearchuz.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The header's counter: while it counts, only the newest target waits, and it counts on from the shown value. */
public class FancyCounterTextViewTest extends AppTestBase {

    @Test
    public void whileCountingOnlyTheNewestTargetWaitsAndCountsOnFromTheShownValue() throws Exception {
        MainActivity app = startApp();
        ShadowChoreographer.setPaused(true);
        FancyCounterTextView counter = app.findViewById(R.id.tvBalance);
        assertEquals("1000", counter.getText().toString());
        List<Integer> shown = new ArrayList<>();
        counter.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { shown.add(Integer.parseInt(s.toString())); }
        });

        counter.updateValue(1000, 1100);
        // The 5000 first arguments differ from the shown value; the later checks that 1100 is
        // shown and values never fall mean the counter counts on from its shown text instead of
        // jumping to 5000.
        counter.updateValue(5000, 1200);
        // Arrives while 1200 is still waiting, so the text has to end at 1300.
        counter.updateValue(5000, 1300);
        frames(500);
        assertEquals(ContextCompat.getColor(app, R.color.header_money_increase_text_color), counter.getCurrentTextColor());
        // the queued run is tinted too
        frames(1_000);
        assertEquals(ContextCompat.getColor(app, R.color.header_money_increase_text_color), counter.getCurrentTextColor());
        frames(1_000);

        assertEquals("1300", counter.getText().toString());
        assertTrue(shown.contains(1100));
        for (int i = 1; i < shown.size(); i++) assertTrue(shown.toString(), shown.get(i) >= shown.get(i - 1));
        assertEquals(ContextCompat.getColor(app, R.color.primary_dark_text), counter.getCurrentTextColor());

        counter.updateValue(1300, 1250);
        frames(500);
        assertEquals(ContextCompat.getColor(app, R.color.header_money_decrease_text_color), counter.getCurrentTextColor());
        frames(1_000);
        assertEquals("1250", counter.getText().toString());
    }

    /**
     * Each step moves the clock 16 ms, about one frame: 500 ms gives 32 steps (0 to 496), so 512
     * ms pass.
     */
    private static void frames(long millis) {
        for (long passed = 0; passed < millis; passed += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
