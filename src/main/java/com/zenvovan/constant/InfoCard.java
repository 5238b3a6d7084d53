/*
 * The info cards, each bundling four Android resource ids: a title string, an icon drawable, a
 * text color and a background drawable. Callers pick a constant, read the ids through the getters
 * and resolve them against resources themselves, because the enum stores only integers, not loaded
 * resources. A small set of color and background pairs repeats across the list, and in each card
 * the color and background belong to the same hue (blue with blue, pink with pink and so on).
 */
package com.zenvovan.constant;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.zenvovan.wordsearchuz.R;

public enum InfoCard {

    TELEGRAM(
            R.string.info_telegram,
            R.drawable.vector_logo_telegram,
            R.color.info_blue_text,
            R.drawable.shape_info_card_bg_blue),

    NEW_LEVELS(
            R.string.info_new_levels_cosmos,
            R.drawable.vector_astronaut,
            R.color.info_red_text,
            R.drawable.shape_info_card_bg_red),

    SHARE(
            R.string.info_share,
            R.drawable.vector_share,
            R.color.info_pink_text,
            R.drawable.shape_info_card_bg_pink),

    RATE(
            R.string.info_rate,
            R.drawable.vector_rate_star,
            R.color.into_orange_text,
            R.drawable.shape_info_card_bg_orange),

    KING(
            R.string.info_omega,
            R.drawable.vector_king,
            R.color.info_light_blue_text,
            R.drawable.shape_info_card_bg_light_blue),

    DIAMONDS(
            R.string.info_diamonds, R.drawable.diamond,
            R.color.info_pink_text,
            R.drawable.shape_info_card_bg_pink),

    LUPA(
            R.string.info_lupa,R.drawable.vector_lupa,
            R.color.info_blue_text,
            R.drawable.shape_info_card_bg_blue),

    ERASER(
            R.string.info_eraser,
            R.drawable.vector_eraser,
            R.color.info_red_text,
            R.drawable.shape_info_card_bg_red),

    LAMP(
            R.string.info_lamp,
            R.drawable.vector_lamp,
            R.color.info_light_blue_text,
            R.drawable.shape_info_card_bg_light_blue),

    /**
     * Reuses the KING icon, so the two cards differ only in title text and color pair.
     */
    QUOTE_FROM_PRESIDENT(
            R.string.info_quote_from_president,
            R.drawable.vector_king, R.color.into_orange_text,
            R.drawable.shape_info_card_bg_orange),

    OMEGA_TV(
            R.string.info_tv_gives_diamonds,
            R.drawable.vector_tv_ad,
            R.color.info_pink_text,
            R.drawable.shape_info_card_bg_pink),

    THIEVE(
            R.string.info_catch_thieves,
            R.drawable.img_helicopter_001,
            R.color.info_pink_text,
            R.drawable.shape_info_card_bg_pink),

    DISCOUNT(
            R.string.info_discount,
            R.drawable.vector_sale_increase_icon,
            R.color.info_blue_text,
            R.drawable.shape_info_card_bg_blue),

    INTERNET(
            R.string.info_internet,
            R.drawable.vector_wifi, R.color.into_orange_text,
            R.drawable.shape_info_card_bg_orange),

    DARK_MODE(
            R.string.info_dark_mode,
            R.drawable.vector_moon,
            R.color.info_light_blue_text,
            R.drawable.shape_info_card_bg_light_blue),

    CREDIT(
            R.string.info_credit,
            R.drawable.img_note,
            R.color.into_orange_text,
            R.drawable.shape_info_card_bg_orange);


    private int backgroundRes;
    private int colorRes;
    private int iconRes;
    private int titleRes;

    /**
     * The argument order is title, icon, color, background, which is the reverse of the field
     * declaration order above; new constants must pass their ids in this argument order or the
     * getters return the wrong kind of resource.
     */
    InfoCard(@StringRes int titleRes, @DrawableRes int iconRes, @ColorRes int colorRes, @DrawableRes int backgroundRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.backgroundRes = backgroundRes;
    }

    /**
     * Each getter returns the raw id fixed at construction, so the values never change while the
     * app runs.
     */
    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
