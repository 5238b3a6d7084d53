/*
 * Runs one word-search level. It builds a square grid of letter boxes, taking word letters from
 * the PuzzleController and filler letters from the LetterPool, and numbers them in a randomly
 * chosen traversal order. The controller and ColorPicker are shared with the board, draw, preview,
 * word and bottom-bar views. Selections flow from the LayoutTracker listener to the draw and
 * preview views, and hint messages from the bottom bar go to the controller. On completion the
 * board views shrink and fade out, and the congratulations screen opens for the same topic and
 * level.
 */
package com.zenvovan.controller.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.zenvovan.base.ObserverActivity;
import com.zenvovan.base.EventFragment;
import com.zenvovan.base.ScreenFragment;
import com.zenvovan.constant.FillPattern;
import com.zenvovan.constant.Theme;
import com.zenvovan.crossword.ColorPicker;
import com.zenvovan.crossword.LayoutTracker;
import com.zenvovan.crossword.LetterPool;
import com.zenvovan.crossword.PuzzleController;
import com.zenvovan.feedback.AnalyticsLogger;
import com.zenvovan.feedback.MusicPlayer;
import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Topic;
import com.zenvovan.model.extra.Position;
import com.zenvovan.util2.DimenUtils;
import com.zenvovan.util2.GridTraversal;
import com.zenvovan.view.layout.BonusTimerLayout;
import com.zenvovan.view.layout.BottomBarLayout;
import com.zenvovan.view.layout.BoxLayout;
import com.zenvovan.view.layout.DrawLayout;
import com.zenvovan.view.layout.FlyingObjectLayout;
import com.zenvovan.view.layout.GameBoardLayout;
import com.zenvovan.view.layout.PreviewLayout;
import com.zenvovan.view.layout.TopicHeaderLayout;
import com.zenvovan.view.layout.WordBoardLayout;
import com.zenvovan.view.layout.window.WindowContainerLayout;
import com.zenvovan.wordsearchuz.R;

import java.util.List;

public class GameFragment extends ScreenFragment {

    /**
     * Event codes sent on start (with topic and level), on resume and on pause.
     */
    public static final int STARTED_MSG = EventFragment.nextId();
    public static final int RESUMED_MSG = EventFragment.nextId();
    public static final int PAUSED_MSG = EventFragment.nextId();
    private static final String TOPIC_KEY = EventFragment.nextExtraKey();
    private static final String LEVEL_KEY = EventFragment.nextExtraKey();

    @BindView(R.id.topicHeaderLayout)
    TopicHeaderLayout topicHeaderLayout;

    @BindView(R.id.wordBoardLayout)
    WordBoardLayout wordBoardLayout;

    @BindView(R.id.previewLayout)
    PreviewLayout previewLayout;

    @BindView(R.id.gameBoardLayout)
    GameBoardLayout gameBoardLayout;

    @BindView(R.id.drawLayout)
    DrawLayout drawLayout;

    @BindView(R.id.bottomBarLayout)
    BottomBarLayout bottomBarLayout;

    @BindView(R.id.bonusTimerLayout)
    BonusTimerLayout bonusTimerLayout;

    @BindView(R.id.flyingObjectLayout)
    FlyingObjectLayout flyingObjectLayout;

    @BindView(R.id.windowPopupContainerLayout)
    WindowContainerLayout windowPopupContainerLayout;

    /**
     * Indexed [column][row] to match Position(j, i); allocated 12 by 12, so a level's horizontal
     * cell count must not exceed 12.
     */
    private BoxLayout[][] boxes;

    private Topic topic;

    private Level level;

    private PuzzleController levelManager;

    private ColorPicker colorManager;

    private MusicPlayer musicPlayer;

    /**
     * Counts exit animations that have ended; onAnimationFinished reads it.
     */
    private int finishedAnimations;

    /**
     * Side of the square board in pixels, set by resizeBoard and divided among the cells by
     * buildBoard.
     */
    private int boardSize;

    private LayoutTracker wordBuilder;

    private LetterPool letterGenerator;

    /**
     * Each change of the selected boxes redraws the selection line and the preview of the word
     * being formed.
     */
    private LayoutTracker.LayoutListener wordBuilderListener = new LayoutTracker.LayoutListener() {
        @Override
        public void onLayoutsChanged(List<BoxLayout> boxes) {
            drawLayout.onSelectionChanged(boxes);
            previewLayout.showCurrentWord(boxes);
        }
    };

    private PuzzleController.CompletionListener levelListener = new PuzzleController.CompletionListener() {
        @Override
        public void onComplete() {
            AnalyticsLogger
                    .getInstance(context)
                    .logLevelDuration(wordBoardLayout.getLevelDurationInMinutes());
            MusicPlayer.playEffect(context, MusicPlayer.SoundEffect.LEVEL_CLEARED);
            // The exit waits 1000 ms after completion; six views animate out, and the end of each
            // one reaches onAnimationFinished.
            gameBoardLayout.postDelayed(() -> {
                windowPopupContainerLayout.hideReadyWindow();
                animateOut(gameBoardLayout);
                animateOut(drawLayout);
                animateOut(previewLayout);
                animateOut(wordBoardLayout);
                animateOut(bottomBarLayout);
                animateOut(bonusTimerLayout);
            }, 1000);
        }
    };

    /**
     * Tints the draw layer's background with the board color of the topic's theme.
     */
    private void applyThemeColor() {
        Theme theme = Theme.fromId(topic.getThemeId());
        ColorStateList tint = ContextCompat.getColorStateList(activity, theme.getBoardBg());
        ViewCompat.setBackgroundTintList(drawLayout, tint);
    }

    private void onAnimationFinished() {
        // The congratulations screen opens once the fourth board view has faded out
        if (++this.finishedAnimations == 4) {
            // The count is compared with ==, so only the fourth end matches, and the fifth and
            // sixth ends of the six exit animations don't show the screen again.
            CongratulationsFragment.show((ObserverActivity) activity, topic, level);
        }
    }

    /**
     * Needs boardSize from resizeBoard. For example, a 1008 px board with 12 cells per side gives
     * 84 px boxes, while integer division drops any remainder, as 1000 / 12 = 83 leaves 4 px
     * unused.
     */
    private void buildBoard() {
        int size = level.getHorizontalCellCount();
        int boxSize = boardSize / size;
        drawLayout.setLineWidth(boxSize);
        drawLayout.setBoard(gameBoardLayout);
        drawLayout.setLevelManager(levelManager);
        drawLayout.setColorManager(colorManager);
        wordBuilder.onResize(size, size);
        levelManager.refreshGrid();
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                String letter;
                boolean isWordLetter = levelManager.isCellFilled(j, i);
                // A cell holding a word letter keeps that letter; every other cell gets a filler
                // from the LetterPool and is marked fake.
                if (isWordLetter) {
                    letter = levelManager.getCellLetter(j, i);
                } else {
                    letter = letterGenerator.nextLetter();
                }
                // Boxes start with their letter hidden; column j and row i go into both the
                // Position and the boxes index.
                BoxLayout boxLayout = new BoxLayout(context, letter, new Position(j, i), boxSize);
                boxLayout.setFake(!isWordLetter);
                boxLayout.hideLetter();
                gameBoardLayout.addView(boxLayout);
                boxes[j][i] = boxLayout;
            }
        }
    }

    /**
     * Board side is the screen width minus 24 dp. For example, 1080 px wide with 24 dp at 72 px
     * gives 1008 px, applied to both the game board and the draw layer so they stay square and the
     * same size.
     */
    private void resizeBoard() {
        int horizontalPadding = DimenUtils.dpToPx(context, 24);
        boardSize = DimenUtils.getScreenWidth(context) - horizontalPadding;
        ViewGroup.LayoutParams gameLayoutParams = gameBoardLayout.getLayoutParams();
        gameLayoutParams.width = gameLayoutParams.height = boardSize;
        ViewGroup.LayoutParams drawLayoutParams = drawLayout.getLayoutParams();
        drawLayoutParams.width = drawLayoutParams.height = boardSize;
    }

    public static void open(ObserverActivity activity, Topic topic, Level level) {
        GameFragment fragment = new GameFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TOPIC_KEY, topic);
        bundle.putSerializable(LEVEL_KEY, level);
        activity.showFragment(fragment, bundle);
    }

    /**
     * Math.random() picks one FillPattern value with equal chance, and the matching GridTraversal
     * method numbers the boxes, which buildBoard must already have filled.
     */
    private void pickRandomPattern() {
        int patternCount = FillPattern.values().length;
        int randomIndex = (int) (Math.random() * patternCount);
        FillPattern pattern = FillPattern.values()[randomIndex];
        if (pattern == FillPattern.SPIRAL) {
            GridTraversal.numberSpiralInward(boxes);
        } else if (pattern == FillPattern.ANTI_SPIRAL) {
            GridTraversal.numberSpiralOuter(boxes);
        } else if (pattern == FillPattern.DIAGONAL) {
            GridTraversal.numberDiagonal(boxes);
        } else if (pattern == FillPattern.LEFT_TO_RIGHT) {
            GridTraversal.numberRowsZigzag(boxes);
        } else if (pattern == FillPattern.ZIG_ZAG) {
            GridTraversal.numberSnake(boxes);
        }
    }

    /**
     * Shrinks the view to 40% and fades it out over 1000 ms; the anticipate curve first moves the
     * scale briefly the other way before it drops.
     */
    public void animateOut(final View view) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 0.4f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 0.4f);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 0f);

        animatorX.setDuration(1000);
        animatorY.setDuration(1000);
        animatorAlpha.setDuration(1000);

        animatorX.setInterpolator(new AnticipateInterpolator(1.1f));
        animatorY.setInterpolator(new AnticipateInterpolator(1.1f));
        animatorAlpha.setInterpolator(new LinearInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.play(animatorX).with(animatorY).with(animatorAlpha);

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The faded view is set to GONE before its end is counted.
                view.setVisibility(View.GONE);
                onAnimationFinished();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        set.start();
    }

    @Override
    public void onEvent(int code, Object... params) {
        super.onEvent(code, params);
        // Each hint tool from the bottom bar maps to one controller action.
        if (code == BottomBarLayout.LUPA_USED_MSG) {
            levelManager.revealHintLetter();
        } else if (code == BottomBarLayout.LAMP_USED_MSG) {
            levelManager.revealRandomWord();
        } else if (code == BottomBarLayout.ERASER_USED_MSG) {
            levelManager.eraseRandomLetters();
        }
    }

    @Override
    public void initViews() {
        // Fixed at 12 by 12 whatever the level size; buildBoard fills only the top-left part.
        boxes = new BoxLayout[12][12];
        topic = (Topic) getArguments().getSerializable(TOPIC_KEY);
        level = (Level) getArguments().getSerializable(LEVEL_KEY);
        musicPlayer = MusicPlayer.getInstance();
        // This one controller instance is handed to the board views in setUpListeners and
        // buildBoard and receives the completion listener in setUpAdapters.
        levelManager = new PuzzleController(level);
        colorManager = new ColorPicker();
        letterGenerator = new LetterPool(level, topic.isLetter());
        wordBuilder = new LayoutTracker(wordBuilderListener);
        musicPlayer.playMusic(context);
        // The board gets the tracker whose listener forwards selections to the draw and preview
        // views.
        gameBoardLayout.setWordBuilder(wordBuilder);
        windowPopupContainerLayout.setAnchorView(bottomBarLayout.getLlAd());
    }

    @Override
    public void onViewUnbind() {
        // musicPlayer is assigned again only in initViews.
        musicPlayer.stop();
        musicPlayer = null;
        bottomBarLayout.stopAdWatch();
        flyingObjectLayout.stopFlying();
        bonusTimerLayout.cancelCountdown();
        previewLayout.freeze();
        super.onViewUnbind();
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        // Boxes must exist before a pattern can number them.
        buildBoard();
        pickRandomPattern();
    }

    @Override
    public void onPaused() {
        super.onPaused();
        sendEvent(PAUSED_MSG);
        musicPlayer.pause();
    }

    @Override
    public void onResumed() {
        super.onResumed();
        sendEvent(RESUMED_MSG);
        musicPlayer.resume();
    }

    @Override
    public void onStarted() {
        super.onStarted();
        sendEvent(STARTED_MSG, topic, level);
    }

    @Override
    public void setUpListeners() {
        // Sets boardSize, which buildBoard later divides among the cells.
        this.resizeBoard();
        wordBoardLayout.bindGame(topic, levelManager);
        previewLayout.setLevelManager(levelManager);
        previewLayout.setColorManager(colorManager);
        gameBoardLayout.setLevelManager(levelManager);
        bottomBarLayout.setLevelManager(levelManager);
        topicHeaderLayout.setTopic(topic);
        bottomBarLayout.applyTheme(topic);
        applyThemeColor();
    }

    @Override
    public void setUpAdapters() {
        // levelListener starts the exit sequence once the controller reports the level complete.
        levelManager.setCompletionListener(levelListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game;
    }
}
