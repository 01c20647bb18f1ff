// Stand-in for com.yinglan.scrolllayout.ScrollLayout (the yinglan ScrollLayout library, not served): a frame
// whose children slide between three heights, OPENED (their top at the frame's top), CLOSED (top at maxOffset)
// and EXIT (only the bottom exitOffset px of the frame show them, or all of it when it is not taller). A move takes 300 ms; the listener hears the
// progress (0 when opened, 1 at exit), the top of the children and the state reached. The frame's own
// background does not move (by default a dark veil over what is behind).
package com.yinglan.scrolllayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Unlike the library, this stub has no touch handling: the children move only through setToOpen,
 * setToClosed and setToExit.
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    private int maxOffset;
    private int exitOffset;
    private boolean supportExit;
    private Status status = Status.OPENED;
    private OnScrollChangedListener listener;
    private ValueAnimator animator;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackground(new ColorDrawable(0x99000000));
        }
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean supportExit) {
        this.supportExit = supportExit;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public void setToOpen() {
        scrollTo(Status.OPENED);
    }

    public void setToClosed() {
        scrollTo(Status.CLOSED);
    }

    /** Does nothing unless exit is supported. */
    public void setToExit() {
        if (supportExit) {
            scrollTo(Status.EXIT);
        }
    }

    private int topFor(Status s) {
        return s == Status.OPENED ? 0 : s == Status.CLOSED ? maxOffset : Math.max(0, getHeight() - exitOffset);
    }

    /** Before the first layout the children are placed by onLayout, without a move. */
    private void scrollTo(final Status target) {
        if (animator != null) {
            animator.cancel();
        }
        status = target;
        if (getHeight() == 0 || getChildCount() == 0) {
            return;
        }
        animator = ValueAnimator.ofFloat(getChildAt(0).getTranslationY(), topFor(target));
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            moveChildren((float) animation.getAnimatedValue());
            if (animation.getAnimatedFraction() == 1f && listener != null) {
                listener.onScrollFinished(target);
            }
        });
        animator.start();
    }

    private void moveChildren(float top) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(top);
        }
        if (listener != null) {
            int exitTop = topFor(Status.EXIT);
            listener.onScrollProgressChanged(exitTop > 0 ? top / exitTop : 0f);
            listener.onChildScroll((int) top);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        boolean moving = animator != null && animator.isRunning();
        if (!moving && getChildCount() > 0 && getChildAt(0).getTranslationY() != topFor(status)) {
            moveChildren(topFor(status));
            if (listener != null) {
                listener.onScrollFinished(status);
            }
        }
    }
}
