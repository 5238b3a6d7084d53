/*
 * Starts the app on an empty device and checks the state after the first-run fill: the database
 * exists, it holds three topics and a level for door 15, and the visible topic map lists one item
 * per topic.
 */
package com.zenvovan.controller;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvovan.AppTestBase;
import com.zenvovan.controller.activity.MainActivity;
import com.zenvovan.controller.fragment.TopicFragment;
import com.zenvovan.repository.GameDatabase;
import com.zenvovan.repository.GameRepository;
import com.zenvovan.wordsearchuz.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FirstStartTest extends AppTestBase {

    @Test
    public void firstStartFillsTheDatabaseAndShowsTheTopicMap() throws Exception {
        // The cast succeeds only if the splash screen's fill ended and it went on to MainActivity.
        MainActivity activity = startApp();

        assertTrue(GameDatabase.databaseExists(activity));
        assertEquals(3, GameRepository.getInstance(activity).getTopics().size());
        assertEquals(15, GameRepository.getInstance(activity).getLevel(15).getDoorNumber());
        assertTrue(activity.getVisibleFragment() instanceof TopicFragment);
        RecyclerView topics = activity.findViewById(R.id.rvTopics);
        assertEquals(3, topics.getAdapter().getItemCount());
    }
}
