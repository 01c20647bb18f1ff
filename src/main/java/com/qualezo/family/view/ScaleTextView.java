/*
 * Makes a text view pulse in size while it is attached and draws its left compound drawable and
 * text as one horizontally centered group. initAnimator builds a repeating animator whose updates
 * feed updateScale. Attaching to a window starts it, and detaching ends it.
 */
package com.qualezo.family.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自定义按钮，依赖于前置DRAWABLE位置
 */
public class ScaleTextView extends AppCompatTextView {
    public ValueAnimator scaleAnimator;

    public ScaleTextView(Context context) {
        super(context);
        initAnimator();
    }

    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimator();
    }

    public ScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimator();
    }

    public final void initAnimator() {
        // Each 1000 ms cycle shrinks the view to 90% and returns it to full size, repeating
        // without end.
        scaleAnimator = ValueAnimator.ofFloat(1f, 0.9f, 1f);
        scaleAnimator.setDuration(1000);
        scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimator.addUpdateListener(animation -> updateScale(this, animation));
    }

    public final void updateScale(ScaleTextView scaleTextView, ValueAnimator animation) {
        // Both axes get the same value, so the view shrinks uniformly around its pivot.
        scaleTextView.setScaleX((Float) animation.getAnimatedValue());
        scaleTextView.setScaleY((Float) animation.getAnimatedValue());
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scaleAnimator != null && !scaleAnimator.isRunning()) {
            scaleAnimator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scaleAnimator != null && scaleAnimator.isRunning()) {
            // end() jumps to the final value 1, so the view is left at full size when detached.
            scaleAnimator.end();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Only the left drawable (index 0) counts; with no left drawable the text is drawn without
        // shifting.
        Drawable[] drawables = getCompoundDrawables();
        if (null != drawables) {
            Drawable startDrawable = drawables[0];
            // With a 300 px wide view, text measuring 100 px, a 24 px drawable and 8 px padding,
            // the group is 132 px wide and the canvas shifts right by 84 px.
            if (null != startDrawable) {
                //获取字符串的长度
                float textLength = getPaint().measureText(getText().toString());
                //获取图片与字符串之间的间距
                int drawablePadding = getCompoundDrawablePadding();
                //获取图片的宽度
                int drawableWidth = startDrawable.getIntrinsicWidth();
                //获取图片、字符串、间距的总长度
                float bodyWidth = textLength + drawableWidth + drawablePadding;
                //平移canvas，使图片与文字整体水平居中
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
