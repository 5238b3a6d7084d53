/*
 * Shows a topic's header: the name, the punch line and a background tint on the collapsed block
 * taken from the topic's theme. The layout inflates itself and binds its child views in the
 * constructor, so they are ready before setTopic runs. setTopic stores the topic, resolves its
 * theme and then applies the tint, so the theme is always set before applyTheme reads it.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.base.ObserverActivity;
import com.zenvovan.constant.Theme;
import com.zenvovan.model.core.Topic;
import com.zenvovan.wordsearchuz.R;

public class TopicHeaderLayout extends FrameLayout {
    private Topic topic;
    /**
     * Stays null until setTopic runs, and applyTheme dereferences it, so setTopic is the only safe
     * way to apply a theme.
     */
    private Theme theme;

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPunchLine)
    TextView tvPunchLine;
    @BindView(R.id.rlCollapsed)
    RelativeLayout rlCollapsed;

    private ObserverActivity activity;

    /**
     * Inflated from XML. The host context must be an ObserverActivity or the cast below throws.
     */
    public TopicHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view first puts the child views under it, so ButterKnife.bind on the
        // next line can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_topic_header, this, true);
        ButterKnife.bind(this);
        activity = (ObserverActivity) context;
    }

    private void applyTheme() {
        // Theme supplies a colour-state resource id; resolving it through the activity uses that
        // activity's resources and current theme.
        ColorStateList list = ContextCompat.getColorStateList(activity, theme.getTopicBg());
        ViewCompat.setBackgroundTintList(rlCollapsed, list);
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
        // The theme must be resolved here, before applyTheme on the last line reads it.
        theme = Theme.fromId(topic.getThemeId());
        tvName.setText(topic.getName());
        tvPunchLine.setText(topic.getPunchLine());
        applyTheme();
    }
}
