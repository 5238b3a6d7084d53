/*
 * Builds one row of the topic list: a topic icon, a name, four level tiles and one more level tile
 * beside the icon. bind alternates the icon between the left and right sides by the row's index,
 * loads the topic's levels from GameRepository and assigns them to the tiles. Every tile shares
 * one click listener that opens GameFragment for the clicked level, so the topic field must be set
 * by bind before any click. The tint and text colours follow the topic's theme.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.base.ObserverActivity;
import com.zenvovan.constant.Theme;
import com.zenvovan.controller.fragment.GameFragment;
import com.zenvovan.repository.GameRepository;
import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Topic;
import com.zenvovan.util2.TopicDrawables;
import com.zenvovan.wordsearchuz.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Layout for topic list item
 */
public class TopicListItemLayout extends RelativeLayout {
    @BindView(R.id.rlCollapsed)
    RelativeLayout rlCollapsed;
    @BindView(R.id.tvPunchLine)
    TextView tvPunchLine;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivIconLeft)
    ImageView ivIconLeft;
    @BindView(R.id.ivLastLevelLeft)
    LevelListItemLayout lastLevelLeft;
    @BindView(R.id.ivIconRight)
    ImageView ivIconRight;
    @BindView(R.id.ivLastLevelRight)
    LevelListItemLayout lastLevelRight;

    @BindView(R.id.llLevelsContainer)
    LinearLayout llLevelsContainer;
    @BindView(R.id.level1)
    LevelListItemLayout level1;
    @BindView(R.id.level2)
    LevelListItemLayout level2;
    @BindView(R.id.level3)
    LevelListItemLayout level3;
    @BindView(R.id.level4)
    LevelListItemLayout level4;

    private ObserverActivity activity;
    private Theme theme;
    private Topic topic;
    private int currentLevelNumber;
    /**
     * Holds level1 to level4 in that fixed order; bind fills them by index, so the order here
     * decides the on-screen order.
     */
    private List<LevelListItemLayout> levelViews;

    /**
     * currentLevelNumber is only stored here and passed on to each level view's bind.
     */
    public TopicListItemLayout(Context context, int currentLevelNumber) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.layout_topic_list_item, this);
        ButterKnife.bind(this);
        this.activity = (ObserverActivity) context;

        levelViews = new ArrayList<>();
        this.currentLevelNumber = currentLevelNumber;

        // The listener is a field initialiser, so it already exists when the constructor body
        // runs.
        level1.setListener(levelListener);
        level2.setListener(levelListener);
        level3.setListener(levelListener);
        level4.setListener(levelListener);

        levelViews.add(level1);
        levelViews.add(level2);
        levelViews.add(level3);
        levelViews.add(level4);

        // Turning off clipping lets the level tiles draw outside this row's own bounds.
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * Reads topic when a tile is clicked, not when the listener is made, so a rebound row opens
     * the topic of its latest bind.
     */
    private LevelListItemLayout.LevelClickListener levelListener = level -> GameFragment.open(activity, topic, level);

    /**
     * Takes the final entry out of the list passed in; an empty list makes get throw.
     * remove(Object) drops the first element equal to it, which is the last one only if no earlier
     * level is equal.
     */
    private Level popLastLevel(List<Level> levels) {
        Level lastLevel = levels.get(levels.size() - 1);
        levels.remove(lastLevel);
        return lastLevel;
    }

    /**
     * Loads levels for current topic
     */
    private List<Level> loadLevels() {
        return GameRepository.getInstance(activity).getLevels(topic.getId());
    }

    /**
     * The extra tile goes on the side opposite the icon: with the icon on the left, the last level
     * fills the right-hand slot.
     */
    private void bindLastLevel(List<Level> levels, boolean iconOnLeft) {
        Level lastLevel = popLastLevel(levels);
        if (iconOnLeft) {
            lastLevelRight.bind(lastLevel, theme, currentLevelNumber);
            lastLevelRight.setListener(levelListener);
        } else {
            lastLevelLeft.bind(lastLevel, theme, currentLevelNumber);
            lastLevelLeft.setListener(levelListener);
        }
    }

    private void applyTheme() {
        ColorStateList list = ContextCompat.getColorStateList(activity, theme.getTopicBg());
        ViewCompat.setBackgroundTintList(llLevelsContainer, list);
        ViewCompat.setBackgroundTintList(rlCollapsed, list);
        tvName.setTextColor(ContextCompat.getColor(activity, theme.getTopicTextColor()));
        tvPunchLine.setTextColor(ContextCompat.getColor(activity, theme.getTopicTextColor()));
    }

    /**
     * Sets up the layout for a topic
     *
     * @param topic a topic to set
     * @param index index of topic in list
     */
    public void bind(Topic topic, int index) {
        this.topic = topic;
        //Invert icon visibility
        boolean iconOnLeft = index % 2 == 0;
        if (iconOnLeft) {
            ivIconLeft.setImageResource(TopicDrawables.getTopicDrawable(activity, this.topic.getId()));
            ivIconRight.setVisibility(INVISIBLE);
            lastLevelRight.setVisibility(VISIBLE);
            ivIconLeft.setVisibility(VISIBLE);
            lastLevelLeft.setVisibility(GONE);
        } else {
            ivIconRight.setImageResource(TopicDrawables.getTopicDrawable(activity, this.topic.getId()));
            ivIconRight.setVisibility(VISIBLE);
            lastLevelRight.setVisibility(GONE);
            ivIconLeft.setVisibility(GONE);
            lastLevelLeft.setVisibility(VISIBLE);
        }

        theme = Theme.fromId(topic.getThemeId());
        tvName.setText(topic.getName());
        tvPunchLine.setVisibility(GONE);
        applyTheme();

        // After the last level is popped, up to four levels remain for the four tiles; a fifth
        // would make levelViews.get(4) throw, and tiles beyond the list size keep their previous
        // binding.
        List<Level> levels = loadLevels();
        bindLastLevel(levels, iconOnLeft);

        if (!iconOnLeft) {
            // Reversing odd rows runs the levels the other way; with L1 to L5, L5 goes to the left
            // slot and level1 to level4 show L4, L3, L2 and L1.
            Collections.reverse(levels);
        }

        for (int i = 0; i < levels.size(); i++) {
            levelViews.get(i).bind(levels.get(i), theme, currentLevelNumber);
        }
    }
}
