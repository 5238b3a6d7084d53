/*
 * Shows the list of words to find for a level, with a found-count label, the topic name and a
 * timer. bindGame stores the topic and the PuzzleController, registers this view as a word
 * listener, copies the game's words into the list the adapter shares and makes the bonus flags
 * match the game's door index. onWordFound refreshes one grid cell and the counter. The activity's
 * events start, pause and resume the chronometer, and getLevelDurationInMinutes reads it; this
 * view listens for those events only while attached to a window.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.event.OnEventListener;
import com.zenvovan.base.ObserverActivity;
import com.zenvovan.constant.Theme;
import com.zenvovan.controller.fragment.GameFragment;
import com.zenvovan.crossword.PuzzleController;
import com.zenvovan.model.core.Topic;
import com.zenvovan.model.core.Word;
import com.zenvovan.adapter.WordGridAdapter;
import com.zenvovan.wordsearchuz.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Layout for word board
 */
public class WordBoardLayout extends FrameLayout implements PuzzleController.WordListener, OnEventListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.flWordBoard)
    FrameLayout flWordBoard;
    @BindView(R.id.tvWordCounter)
    TextView tvWordCounter;
    @BindView(R.id.tvTopicName)
    TextView tvTopicName;
    @BindView(R.id.chronometer)
    Chronometer chronometer;

    private ObserverActivity activity;

    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<Word> words;
    private WordGridAdapter adapter;
    private Topic topic;
    private PuzzleController game;

    public WordBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_word_board, this);
        ButterKnife.bind(this);

        // The host context must be an ObserverActivity or this cast throws.
        activity = (ObserverActivity) context;
        words = new ArrayList<>();
        adapter = new WordGridAdapter(context, words);
        // Three words per grid row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);

        // Leaves the chronometer stopped; startTimer does not reset its base, so durations count
        // from the base it already holds.
        chronometer.start();
        chronometer.stop();
    }

    private void applyTheme() {
        Theme theme = Theme.fromId(topic.getThemeId());

        ColorStateList list = ContextCompat.getColorStateList(activity, theme.getBoardBg());
        ViewCompat.setBackgroundTintList(flWordBoard, list);
        tvWordCounter.setTextColor(ContextCompat.getColor(activity, theme.getTopicTextColor()));
        tvTopicName.setTextColor(ContextCompat.getColor(activity, theme.getTopicTextColor()));
    }

    private void refreshWords(PuzzleController game) {
        words.clear();
        words.addAll(game.getWords());
        // Bonus flags are adjusted before sorting, so the words that gain or lose the flag are the
        // first ones in the game's order.
        syncBonusWords();
        Collections.sort(words);
        adapter.notifyDataSetChanged();

        recyclerView.scheduleLayoutAnimation();
    }

    private int getBonusCount() {
        int bonusCount = 0;
        for (Word word : words) {
            if (word.isBonus()) {
                bonusCount++;
            }
        }
        return bonusCount;
    }

    private void syncBonusWords() {
        // Example: door index 2 with 3 bonus words gives adjustBonusWords(1), which unmarks one;
        // with 0 bonus words it gives -2 and marks the first two non-bonus words.
        int expectedCount = game.getDoorIndex();
        int bonusCount = getBonusCount();
        adjustBonusWords(bonusCount - expectedCount);
    }

    /**
     * Stores base minus now, which is minus the elapsed time; paused at 30 s it holds -30000, and
     * resumeTimer sets the base to now minus 30000, so the display continues from 30 s.
     */
    private long pausedElapsed = -1;

    private void pauseTimer() {
        pausedElapsed = chronometer.getBase() - SystemClock.elapsedRealtime();
        chronometer.stop();
    }

    private void resumeTimer() {
        chronometer.setBase(SystemClock.elapsedRealtime() + pausedElapsed);
        chronometer.start();
    }

    private void startTimer() {
        chronometer.start();
    }

    /**
     * @param count positive count for unmarking words, negative to mark words, 0 to do nothing
     */
    private void adjustBonusWords(int count) {
        // Each loop stops after count words; if fewer words match, all of them change.
        if (count == 0) {
            return;
        }
        if (count > 0) {
            int counter = 0;
            for (Word word : words) {
                if (word.isBonus()) {
                    word.setBonus(false);
                    counter++;
                    if (counter == count) {
                        break;
                    }
                }
            }
        } else {
            int counter = 0;
            for (Word word : words) {
                if (!word.isBonus()) {
                    word.setBonus(true);
                    counter++;
                    if (counter == Math.abs(count)) {
                        break;
                    }
                }
            }
        }
    }

    private void updateWordCounter() {
        // Shows found over total, for example "3/8"; the total includes bonus words.
        tvWordCounter.setText(game.getFoundCount() + "/" + words.size());
    }

    private void updateTopicName() {
        tvTopicName.setText(topic.getName());
    }

    @Override
    public void onWrongSelection(List<BoxLayout> boxes) {
    }

    @Override
    public void onWordFound(Word word) {
        // Relies on Word equality to find the cell; the word must be in the list, since indexOf
        // returns -1 otherwise and set then throws.
        int position = words.indexOf(word);
        words.set(position, word);
        adapter.notifyItemChanged(position);
        updateWordCounter();
    }

    /**
     * Sets up word board data
     *
     * @param topic current topic
     */
    public void bindGame(Topic topic, PuzzleController game) {
        this.topic = topic;
        this.game = game;
        // Each call adds this view as a listener again.
        game.addWordListener(this);
        applyTheme();
        refreshWords(game);
        updateTopicName();
        updateWordCounter();
    }

    @Override
    public void onEvent(int eventId, Object... objects) {
        if (eventId == GameFragment.STARTED_MSG) {
            startTimer();
        } else if (eventId == GameFragment.RESUMED_MSG) {
            resumeTimer();
        } else if (eventId == GameFragment.PAUSED_MSG) {
            pauseTimer();
        }
    }

    /**
     * Example: 90000 ms since the base gives 1.5 minutes.
     */
    public double getLevelDurationInMinutes() {
        double elapsedMillis = SystemClock.elapsedRealtime() - chronometer.getBase();
        return elapsedMillis / 60000;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching and detaching pair the registration with the activity, so events reach this
        // view only while it is on screen.
        activity.addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        activity.removeListener(this);
    }
}
