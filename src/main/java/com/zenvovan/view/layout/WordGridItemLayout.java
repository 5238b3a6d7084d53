/*
 * Renders one word cell on the board. The text is measured so a strike line can be sized to it,
 * and the word's found and bonus flags decide its styling. A found word is dimmed and struck
 * through. A bonus word that is not found yet is shown masked.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.base.ObserverActivity;
import com.zenvovan.model.core.Word;
import com.zenvovan.wordsearchuz.R;

public class WordGridItemLayout extends RelativeLayout {
    @BindView(R.id.tvWord)
    TextView tvWord;
    @BindView(R.id.vWordFoundLine)
    View vWordFoundLine;

    private ObserverActivity activity;
    private Word word;

    /**
     * The host context must be an ObserverActivity or the cast below throws.
     */
    public WordGridItemLayout(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.layout_word_grid_item, this);
        ButterKnife.bind(this);

        this.activity = (ObserverActivity) context;
    }

    /**
     * Keeps the first character and stars out the rest, then adds the letter count; a three-letter
     * word starting with C gives "C**(3)". An empty string makes the index throw.
     */
    private String maskWord(Word word) {
        String fullWord = word.getWordAsString();
        char firstLetter = fullWord.toCharArray()[0];

        int length = word.getLettersArray().length;

        StringBuilder sb = new StringBuilder();
        sb.append(firstLetter);
        for (int i = 0; i < length - 1; i++) {
            sb.append("*");
        }
        sb.append("(");
        sb.append(length);
        sb.append(")");

        return sb.toString();
    }

    public void bind(Word word) {
        this.word = word;
        tvWord.setText(word.getWordAsString());
        // Measuring with an unspecified size gives the text's natural width, which the next line
        // uses before any layout pass.
        tvWord.measure(0, 0);       //must call measure!
        // The strike line is 10 px wider than the measured text.
        vWordFoundLine.getLayoutParams().width = tvWord.getMeasuredWidth() + 10;//get width

        // Found bonus words use the green text colour and other found words the found colour; both
        // are dimmed to 0.6.
        if (word.isFound()) {
            vWordFoundLine.setVisibility(VISIBLE);
            vWordFoundLine.setAlpha(0.6f);
            tvWord.setAlpha(0.6f);
            if (word.isBonus()) {
                tvWord.setTextColor(ContextCompat.getColor(activity, R.color.green_topic_text_color));
            } else {
                tvWord.setTextColor(ContextCompat.getColor(activity, R.color.word_board_found_word_textcolor));
            }
        } else {
            if (word.isBonus()) {
                tvWord.setAlpha(1.0f);
                // Replaces the full text set above, so the line width was measured on the unmasked
                // word.
                tvWord.setText(maskWord(word));
                tvWord.setTextColor(ContextCompat.getColor(activity, R.color.green_topic_text_color));
            } else {
                tvWord.setAlpha(1.0f);
                tvWord.setTextColor(ContextCompat.getColor(activity, R.color.blue_topic_text_color));
            }
            vWordFoundLine.setVisibility(GONE);
        }
    }
}
