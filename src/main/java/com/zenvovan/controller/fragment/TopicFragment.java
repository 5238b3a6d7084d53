/*
 * Shows the topic list in a RecyclerView and, once started, scrolls it so the row holding the
 * highest unlocked level sits a third of the screen height from the edge. initViews reads that
 * level from prefs, fills a list from GameRepository and builds the adapter over it.
 * setUpListeners attaches a reversed vertical LinearLayoutManager and that adapter, so it relies
 * on initViews having run first. onStarted broadcasts STARTED_MSG before scrolling, and
 * onViewUnbind drops the view, adapter and list.
 */
package com.zenvovan.controller.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvovan.adapter.TopicListAdapter;
import com.zenvovan.base.EventFragment;
import com.zenvovan.base.EventActivity;
import com.zenvovan.base.ScreenFragment;
import com.zenvovan.model.core.Topic;
import com.zenvovan.repository.GameRepository;
import com.zenvovan.util2.DimenUtils;
import com.zenvovan.wordsearchuz.R;

import java.util.ArrayList;
import java.util.List;

public class TopicFragment extends ScreenFragment {

    public static final int STARTED_MSG = EventFragment.nextId();

    @BindView(R.id.rvTopics)
    RecyclerView rvTopics;

    private TopicListAdapter adapter;

    private List<Topic> topics;

    private int currentLevel;

    private int screenHeight;

    public static void show(EventActivity activity) {
        activity.replaceFragment(new TopicFragment(), null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic;
    }

    private void loadTopics() {
        List<Topic> topics = GameRepository.getInstance(context).getTopics();
        // Clears and refills the same list object instead of assigning a new one, so the list
        // handed to the adapter is the one that gets updated.
        this.topics.clear();
        this.topics.addAll(topics);
    }

    @Override
    public void initViews() {
        currentLevel = getPrefs().getHighestUnlockedDoor();

        topics = new ArrayList<>();
        loadTopics();
        adapter = new TopicListAdapter(context, topics, currentLevel);

        screenHeight = DimenUtils.getScreenHeight(getContext());
    }

    @Override
    public void onViewUnbind() {
        super.onViewUnbind();
        rvTopics = null;
        adapter = null;
        topics = null;
    }

    @Override
    public void onStarted() {
        super.onStarted();
        sendEvent(STARTED_MSG);

        int position = rowForLevel(currentLevel);

        ((LinearLayoutManager) rvTopics.getLayoutManager()).scrollToPositionWithOffset(
                position,
                screenHeight / 3);
    }

    @Override
    public void setUpListeners() {
        // The third argument reverses the layout, so position 0 sits at the bottom and later rows
        // stack upward.
        rvTopics.setLayoutManager(new LinearLayoutManager(getContext(),
                                                          LinearLayoutManager.VERTICAL,
                                                          true));
        rvTopics.setAdapter(adapter);
        rvTopics.setHasFixedSize(true);
    }

    // five levels per row
    public int rowForLevel(int level) {
        // Integer division maps levels 1–5 to row 0 and 6–10 to row 1, so level 7 gives (7 − 1) /
        // 5 = 1. Level 0 also gives row 0, because Java truncates −1 / 5 toward zero.
        return (level - 1) / 5;
    }
}
