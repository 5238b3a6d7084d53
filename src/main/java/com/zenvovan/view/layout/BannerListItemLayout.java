/*
 * One banner page. bind copies an InfoCard's title, text color, icon and background into the views
 * and keeps the card. A tap on the container then runs that card's action: opening the Telegram
 * channel, rating the app, dispatching shareCode through the activity or starting CreditActivity.
 * Taps on KING, NEW_LEVELS and QUOTE_FROM_PRESIDENT do nothing.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.base.ObserverActivity;
import com.zenvovan.base.EventActivity;
import com.zenvovan.constant.InfoCard;
import com.zenvovan.controller.activity.CreditActivity;
import com.zenvovan.util2.ShareHelper;
import com.zenvovan.wordsearchuz.R;

public class BannerListItemLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * Event id from EventActivity.nextId(), sent to the activity when a SHARE card is tapped.
     */
    public static final int shareCode = EventActivity.nextId();
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.ivInfo)
    ImageButton ivInfo;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    /**
     * Null until bind is called; a tap before that matches no branch and does nothing.
     */
    private InfoCard bannerType;
    private ObserverActivity activity;

    public BannerListItemLayout(Context context) {
        super(context);
        inflate(context, R.layout.layout_banner_list_item, this);
        ButterKnife.bind(this);
        // The context must be an ObserverActivity, or this cast throws ClassCastException.
        activity = (ObserverActivity) context;
        llContainer.setOnClickListener(this);
        // Makes the page fill its parent in both directions.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * May be called again with another card; onClick always acts on the card bound last.
     */
    public void bind(InfoCard infoCard) {
        bannerType = infoCard;
        tvInfo.setText(infoCard.getTitleRes());
        tvInfo.setTextColor(ContextCompat.getColor(getContext(), infoCard.getColorRes()));
        ivInfo.setImageResource(infoCard.getIconRes());
        llContainer.setBackgroundResource(infoCard.getBackgroundRes());
    }

    @Override
    public void onClick(View view) {
        if (llContainer == view) {
            // These two card types are display-only and exit before any action.
            if (bannerType == InfoCard.KING || bannerType == InfoCard.NEW_LEVELS) {
                return;
            }
            if (bannerType == InfoCard.TELEGRAM) {
                ShareHelper.openTelegramChannel(activity);
            } else if (bannerType == InfoCard.RATE) {
                ShareHelper.rateApp(activity);
            } else if (bannerType == InfoCard.SHARE) {
                activity.dispatchEvent(shareCode);
            } else if (bannerType == InfoCard.QUOTE_FROM_PRESIDENT) {
            } else if (bannerType == InfoCard.CREDIT) {
                CreditActivity.start(activity);
            }
        }
    }
}
