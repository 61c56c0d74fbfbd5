/*
 * Each spin is a chain of short slide animations. scroll() animates one step, and its end listener
 * starts the next step until rotate_count steps are done, then reports through IEventEnd. Two
 * stacked image views share the work: the next symbol slides in from above while the current one
 * slides out below.
 */
package com.renroNo.diamondclash.Jackpot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renroNo.diamondclash.R;

/**
 * One reel of the jackpot: the symbols scroll down through it, one step of animation each,
 * until it comes to rest on the symbol asked for.
 */
public class ImageViewScrolling extends FrameLayout {

    /**
     * Milliseconds per step, so a spin of rotate_count steps lasts about rotate_count × 150 ms;
     * three steps take about 450 ms.
     */
    private static final int ANIMATION_DURATION = 150;
    private static final int[] SYMBOLS = {R.drawable.fruit1, R.drawable.fruit2, R.drawable.fruit3,
            R.drawable.fruit4, R.drawable.fruit5, R.drawable.fruit6};

    private final ImageView current_image, next_image;
    private IEventEnd eventEnd;
    /**
     * Index into SYMBOLS of the symbol now shown. Each intermediate step advances it by one and
     * wraps after the sixth.
     */
    private int last_result = Utils.fruit1;

    public ImageViewScrolling(Context context, AttributeSet attrs) {
        super(context, attrs);
        current_image = new ImageView(context);
        next_image = new ImageView(context);
        addView(current_image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(next_image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        current_image.setImageResource(SYMBOLS[last_result]);
        next_image.setVisibility(INVISIBLE);
    }

    public void setEventEnd(IEventEnd eventEnd) {
        this.eventEnd = eventEnd;
    }

    /**
     * image must be an index into SYMBOLS, from 0 to 5. With rotate_count 3 the steps land on
     * last_result+1, then last_result+2, then image. A count of 1 or less lands on image at the
     * first step.
     */
    public void setValueRandom(final int image, final int rotate_count) {
        scroll(image, rotate_count, 1);
    }

    private void scroll(final int image, final int rotate_count, final int step) {
        final int symbol = step >= rotate_count ? image : (last_result + 1) % SYMBOLS.length;
        next_image.setImageResource(SYMBOLS[symbol]);
        next_image.setVisibility(VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // shift runs from 0 to the view height, so current_image moves down out of view
                // while next_image moves from one height above into place.
                float shift = (float) animation.getAnimatedValue() * getHeight();
                current_image.setTranslationY(shift);
                next_image.setTranslationY(shift - getHeight());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end the view is reset so it looks the same using one image: current_image
                // takes the new symbol back at offset 0, and next_image is hidden, ready for the
                // next step.
                last_result = symbol;
                current_image.setImageResource(SYMBOLS[symbol]);
                current_image.setTranslationY(0);
                next_image.setVisibility(INVISIBLE);
                if (step < rotate_count) {
                    scroll(image, rotate_count, step + 1);
                } else if (eventEnd != null) {
                    eventEnd.eventEnd(getId(), last_result);
                }
            }
        });
        animator.start();
    }

    /**
     * During a spin this is the symbol of the last finished step. It holds the requested result
     * only once eventEnd has fired.
     */
    public int getValue() {
        return last_result;
    }
}
