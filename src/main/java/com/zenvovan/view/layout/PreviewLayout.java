/*
 * Shows the letters the player is selecting and plays a short banner for each found or wrong word.
 * A PuzzleController reports words through the WordListener methods once setLevelManager registers
 * this view. Found words that arrive while a banner is playing wait in pendingWords; each banner's
 * end action calls showNextPendingWord, so they are shown one at a time. A wrong selection shakes
 * a red banner and then fades it out. setColorManager must be called before the first found word,
 * because the banner tint comes from the color provider.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.crossword.ColorPicker;
import com.zenvovan.crossword.PuzzleController;
import com.zenvovan.feedback.MusicPlayer;
import com.zenvovan.model.core.Word;
import com.zenvovan.wordsearchuz.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreviewLayout extends FrameLayout implements PuzzleController.WordListener {
    @BindView(R.id.tvWord)
    TextView tvWord;
    @BindView(R.id.flFoundWordBg)
    View flFoundWordBg;
    @BindView(R.id.tvFoundWord)
    TextView tvFoundWord;
    @BindView(R.id.flFoundWordContainer)
    FrameLayout flFoundWordContainer;
    /**
     * Receives the same text as tvFoundWord in both kinds of banner.
     */
    @BindView(R.id.dummyWordUsedToMeasure)
    TextView tvDummyWordToMeasureBg;
    private PuzzleController levelManager;
    private ColorPicker colorProvider;
    private Context context;

    /**
     * Found words waiting while isShowingWord is true, kept in arrival order.
     */
    private List<Word> pendingWords;
    /**
     * Set by freeze. It stops only queued words; a word that onWordFound shows directly is not
     * checked against it.
     */
    private boolean isFrozen;
    private boolean isShowingWord;

    public PreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater
                .from(context)
                .inflate(R.layout.layout_preview, this);

        ButterKnife.bind(this);

        this.context = context;
        pendingWords = new ArrayList<>();
    }

    private void showNextPendingWord() {
        if (!pendingWords.isEmpty() && !isFrozen) {
            // The oldest queued word is shown first.
            final Word currentWord = pendingWords.get(0);

            showFoundWord(currentWord);
            pendingWords.remove(currentWord);
        }
    }

    private void showWrongWord(final List<BoxLayout> boxArray) {
        // reverse reorders the caller's list in place, so the letters are read from the end of the
        // selection back to its start.
        Collections.reverse(boxArray);

        final StringBuilder wordBuilder = new StringBuilder();

        for (final BoxLayout box : boxArray) {
            // Letters are separated by two spaces and trim drops the trailing pair, so A, B, C
            // becomes "A  B  C".
            wordBuilder.append(box.getLetter().toUpperCase()).append("  ");
        }

        // The background stays hidden while its red tint is applied, then is shown.
        flFoundWordBg.setVisibility(INVISIBLE);
        flFoundWordContainer.setVisibility(VISIBLE);
        tvFoundWord.setText(wordBuilder.toString().trim());
        tvDummyWordToMeasureBg.setText(wordBuilder.toString().trim());

        final ColorStateList color = ContextCompat
                .getColorStateList(getContext(), R.color.line_color_red);

        ViewCompat.setBackgroundTintList(flFoundWordBg, color);
        tvFoundWord.setTextColor(Color.RED);
        flFoundWordBg.setVisibility(VISIBLE);

        final Animation shakeAnim = AnimationUtils
                .loadAnimation(getContext(), R.anim.shake);

        shakeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the shake, the text and background fade out over 500 ms. The end action
                // then hides the container and restores alpha and the dark text color, so the next
                // banner starts from its normal look.
                tvFoundWord.animate()
                        .alpha(0)
                        .setDuration(500)
                        .start();

                flFoundWordBg.animate()
                        .alpha(0)
                        .setDuration(500)
                        .withEndAction(
                                () -> {
                                    flFoundWordContainer.setVisibility(INVISIBLE);
                                    flFoundWordBg.setVisibility(INVISIBLE);
                                    flFoundWordBg.setAlpha(1);
                                    tvFoundWord.setAlpha(1);
                                    tvFoundWord.setTextColor(ContextCompat.getColor(
                                            getContext(),
                                            R.color.primary_dark_text));
                                })
                        .start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        flFoundWordContainer.startAnimation(shakeAnim);
    }

    private void showFoundWord(final Word currentWord) {
        // Set before animating, so words found during this banner are queued by onWordFound.
        isShowingWord = true;
        MusicPlayer.playEffect(context, MusicPlayer.SoundEffect.WORD_FOUND);

        final StringBuilder wordBuilder = new StringBuilder();
        final String[] letters = currentWord.getLettersArray();

        for (final String letter : letters) {
            wordBuilder.append(letter.toUpperCase()).append("  ");
        }

        tvFoundWord.setText(wordBuilder.toString().trim());
        tvDummyWordToMeasureBg.setText(wordBuilder.toString().trim());
        flFoundWordBg.setVisibility(INVISIBLE);
        flFoundWordContainer.setVisibility(VISIBLE);

        final ColorStateList color = ContextCompat.getColorStateList(getContext(), colorProvider.getSelectedColor());

        ViewCompat.setBackgroundTintList(flFoundWordBg, color);
        // The background starts transparent and fades in during the first phase.
        flFoundWordBg.setAlpha(0);
        tvFoundWord.setTextColor(ContextCompat.getColor(context, R.color.primary_dark_text));
        tvFoundWord.setVisibility(VISIBLE);
        flFoundWordBg.setVisibility(VISIBLE);
        // The banner runs two chained 500 ms phases. First the background fades in while widening
        // to 1.2x, then it fades out while widening to 1.4x. Only scaleX animates, but both scales
        // are reset at the end.
        flFoundWordBg.animate()
                .alpha(1)
                .scaleX(1.2f)
                .setDuration(500)
                .withEndAction(
                        () -> flFoundWordBg.animate()
                                .alpha(0)
                                .scaleX(1.4f)
                                .setDuration(500)
                                .withEndAction(
                                        () -> {
                                            flFoundWordContainer.setVisibility(INVISIBLE);
                                            flFoundWordBg.setVisibility(INVISIBLE);
                                            flFoundWordBg.setScaleX(1);
                                            flFoundWordBg.setScaleY(1);
                                            flFoundWordBg.setAlpha(1);
                                            tvFoundWord.setAlpha(1);
                                            // Cleared before showNextPendingWord, so the next word
                                            // is shown rather than queued again; showFoundWord
                                            // sets the flag back.
                                            isShowingWord = false;
                                            showNextPendingWord();
                                        })
                                .start())
                .start();
    }

    @Override
    public void onWordFound(final Word wordFound) {
        if (isShowingWord) {
            pendingWords.add(wordFound);
        } else {
            showFoundWord(wordFound);
        }
    }

    @Override
    public void onWrongSelection(final List<BoxLayout> boxArray) {
        MusicPlayer.playEffect(context, MusicPlayer.SoundEffect.WORD_ERROR);
        showWrongWord(boxArray);
    }

    /**
     * Shows the live selection in selection order, using the same letter spacing as the banners.
     */
    public void showCurrentWord(final List<BoxLayout> boxArray) {
        final StringBuilder wordBuilder = new StringBuilder();

        for (final BoxLayout box : boxArray) {
            wordBuilder.append(box.getLetter().toUpperCase()).append("  ");
        }

        tvWord.setText(wordBuilder.toString().trim());
    }

    public void freeze() {
        isFrozen = true;
        // Dropping the queue and setting isFrozen means no queued word is shown after this.
        pendingWords.clear();
    }

    public void setColorManager(ColorPicker colorProvider) {
        this.colorProvider = colorProvider;
    }

    public void setLevelManager(final PuzzleController levelManager) {
        this.levelManager = levelManager;
        // Registers this view with the controller so found and wrong words are reported to it.
        levelManager.addWordListener(this);
    }
}
