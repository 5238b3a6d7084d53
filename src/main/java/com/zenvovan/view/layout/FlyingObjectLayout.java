package com.zenvovan.view.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.base.ObserverActivity;
import com.zenvovan.base.EventActivity;
import com.zenvovan.constant.BonusEffect;
import com.zenvovan.feedback.AnalyticsLogger;
import com.zenvovan.feedback.SpawnScheduler;
import com.zenvovan.util2.DimenUtils;
import com.zenvovan.wordsearchuz.R;

/**
 * Shows a bonus object flying across the screen.
 * The object is moved by changing its translation X continuously with the animator value,
 * while its translation Y follows a sine wave whose period is half the horizontal distance.
 * Tapping the object makes it blast and dispatches the bonus event.
 */
public class FlyingObjectLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Event ids come from EventActivity.nextId when the class is initialized, so they are unique
     * among ids handed out that way.
     */
    public static final int BLAST_REQUEST_CODE = EventActivity.nextId();

    @BindView(R.id.flAnimationContainer)
    FrameLayout flAnimationContainer;

    @BindView(R.id.ivFlyingObject)
    ImageView ivFlyingObject;

    @BindView(R.id.ivBlast)
    ImageView ivBlast;

    private SpawnScheduler flyingController;
    private ObserverActivity activity;
    private ValueAnimator animator;
    private AnimationDrawable flyingAnimation;
    private AnimationDrawable blastAnimation;
    private int amplitude;
    private int travelDistance;
    private int horizontalOffset;
    private float halfDistance;
    private boolean clicked;
    private BonusEffect currentObject;

    public FlyingObjectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_flying_bonus, this);
        ButterKnife.bind(this);
        activity = (ObserverActivity) context;
        flyingController = new SpawnScheduler(activity);
        amplitude = DimenUtils.dpToPx(context, 40);
        horizontalOffset = DimenUtils.dpToPx(context, 64);
        // Horizontal travel is the screen width plus two offsets, so the object crosses the whole
        // screen. For example, a 720px screen and a 192px offset give 1104px, so halfDistance is 552.
        travelDistance = DimenUtils.getScreenWidth(context) + horizontalOffset * 2;
        halfDistance = travelDistance / 2f;
        flAnimationContainer.setOnClickListener(this);
        flyingController.setListener(this::onObjectSpawned);
        // The first spawn is requested 6 seconds after construction.
        postDelayed(() -> {
            if (flyingController != null) {
                flyingController.schedule();
            }
        }, 6000);
        setClipToPadding(false);
        setClipChildren(false);
        resetPosition();
    }

    private void startBlast() {
        ivBlast.setImageResource(R.drawable.anim_blast);
        blastAnimation = (AnimationDrawable) ivBlast.getDrawable();
        blastAnimation.setOneShot(true);
        blastAnimation.start();
        activity.dispatchEvent(BLAST_REQUEST_CODE, currentObject);
        // The flying object is hidden 400 ms into the blast, and everything is reset at 1500 ms.
        postDelayed(() -> ivFlyingObject.setVisibility(GONE), 400);
        postDelayed(this::resetAnimations, 1500);
    }

    private void resetAnimations() {
        ivFlyingObject.setVisibility(GONE);
        if (blastAnimation != null && blastAnimation.isRunning()) {
            blastAnimation.stop();
        }
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        if (flyingAnimation != null && flyingAnimation.isRunning()) {
            flyingAnimation.stop();
        }
        resetPosition();
    }

    private void resetPosition() {
        // Recomputes the same 64dp offset that the constructor stores in horizontalOffset, so the
        // container starts one offset off the left edge.
        int horizontalOffset = DimenUtils.dpToPx(activity, 64);
        flAnimationContainer.setX(-horizontalOffset);
    }

    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int val = (int) animation.getAnimatedValue();
            // Keeps only the fractional part of val / halfDistance, which lies in [0, 1), so the
            // sine completes one cycle every halfDistance pixels. With halfDistance 552 and val
            // 828, the result is 1.5 - 1 = 0.5, so sin(pi) = 0 and the object sits at mid height.
            float relativeValue = (val / halfDistance) - (int) (val / halfDistance);
            flAnimationContainer.setTranslationY((float) (amplitude * Math.sin(2 * relativeValue * Math.PI)));
            // At val 0 the container sits at -horizontalOffset, matching resetPosition.
            flAnimationContainer.setTranslationX(val - horizontalOffset);
        }
    };

    public void onObjectSpawned(BonusEffect object) {
        currentObject = object;
        // Reset Everything
        resetAnimations();
        // One flight covers travelDistance pixels in 10 seconds.
        animator = ValueAnimator.ofInt(0, travelDistance);
        animator.setDuration(10000);
        animator.addUpdateListener(updateListener);
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                resetAnimations();
                // Whether the object was tapped decides between consuming the bonus and simply
                // rescheduling. The flag is cleared afterwards so the next flight starts untapped.
                if (clicked) {
                    flyingController.consumeAndReschedule();
                    AnalyticsLogger.getInstance(activity).logHelicopterSmashed();
                } else {
                    flyingController.schedule();
                    AnalyticsLogger.getInstance(activity).logHelicopterSkipped();
                }
                clicked = false;
            }
        });

        animator.setTarget(flAnimationContainer);
        animator.start();

        int objectImage = object.getIconRes();
        ivFlyingObject.setVisibility(VISIBLE);
        ivFlyingObject.setImageResource(objectImage);
        if (object.isAnimated()) {
            // The cast assumes that animated objects use an AnimationDrawable as their icon.
            flyingAnimation = (AnimationDrawable) ivFlyingObject.getDrawable();
            flyingAnimation.start();
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked flag limits the blast and its event dispatch to once per flight.
        if (flAnimationContainer == v && !clicked) {
            clicked = true;
            startBlast();
        }
    }

    public void stopFlying() {
        if (flyingController != null) {
            flyingController.cancelTimer();
        }
    }
}
