/*
 * Draws a pill-shaped button whose filled bar grows from left to right with a percentage, and
 * whose label can show that percentage. Colors, label and text size come from layout attributes in
 * the constructor, and onSizeChanged stores the size and derives the corner radius. setProgress
 * and updateLabel change state and request a redraw. onDraw then paints the background, the bar
 * and the centered text from those shared fields.
 */
package com.qualezo.family.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.qualezo.family.R;

public class ProgressButton extends View {
    /**
     * 显示进度时的按钮颜色
     */
    public int progressColor;
    /**
     * 默认按钮颜色
     */
    public int baseColor;
    /**
     * 按钮圆角大小
     */
    public int radius;
    /**
     * 按钮文字
     */
    public String text;
    /**
     * 文字颜色
     */
    public int textColor;
    /**
     * 文字大小
     */
    public int textSize;

    public Paint backgroundPaint, progressPaint, textPaint;

    /**
     * Filled in by onSizeChanged, which also sets radius to h / 2, so radius never comes from
     * attributes and the ends are semicircles.
     */
    public int width, height;

    /**
     * 当前进度
     */
    public float progress;
    /**
     * 按钮状态
     */
    public boolean showProgress;



    public ProgressButton(Context context) {
        this(context, null);

    }

    public ProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);
        if (typedArray != null) {
            progressColor = typedArray.getColor(R.styleable.ProgressButton_pb_progressColor, getResources().getColor(R.color.progress_button_progress));
            baseColor = typedArray.getColor(R.styleable.ProgressButton_pb_baseColor, getResources().getColor(R.color.progress_button_base));
            // Without the text attribute the label is empty.
            text = typedArray.hasValue(R.styleable.ProgressButton_pb_text) ? typedArray.getString(R.styleable.ProgressButton_pb_text) : "";
            // The fallback 16 is raw pixels, not sp.
            textSize = (int) typedArray.getDimension(R.styleable.ProgressButton_pb_textSize, 16);
            textColor = typedArray.getColor(R.styleable.ProgressButton_pb_textColor, getResources().getColor(R.color.progress_button_text));
        }
        typedArray.recycle();


        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        progressPaint = new Paint();
        // The bar always uses baseColor; onDraw switches only the background between baseColor and
        // progressColor, so the bar stands out while progress is shown.
        progressPaint.setColor(baseColor);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        showProgress = false;
        invalidate();

    }

    @Override
    public void onDraw(Canvas canvas) {
        RectF rectF = new RectF(0, 0, width, height);
        if (!showProgress) {
            backgroundPaint.setColor(baseColor);
        } else {
            backgroundPaint.setColor(progressColor);
        }
        canvas.drawRoundRect(rectF, radius, radius, backgroundPaint);

        float angle;
        // The bar length is width * progress / 100. With width 400 and height 80 (radius 40), 5%
        // gives a length of 20, inside the left cap. Then angle = 180 - (20/40*180)/2 = 135, and a
        // 90-degree chord segment of the left circle is filled; at 0% the sweep is 0.
        if (width * progress / 100 <= radius) {
            rectF = new RectF(0, 0, height, height);
            angle = 180 - (width * progress / 100 / radius * 180) / 2;
            canvas.drawArc(rectF, angle, 360 - 2 * angle, false, progressPaint);
        } else if (width * progress / 100 < width - radius) {
            rectF = new RectF(0, 0, height, height);
            canvas.drawArc(rectF, 90, 180, false, progressPaint);
            rectF = new RectF(radius, 0, width * progress / 100, height);
            canvas.drawRect(rectF, progressPaint);
        } else {
            rectF = new RectF(0, 0, height, height);
            canvas.drawArc(rectF, 90, 180, false, progressPaint);
            rectF = new RectF(radius, 0, width - radius, height);
            canvas.drawRect(rectF, progressPaint);
            // Past width - radius the right cap is filled too. At 95% the length 380 gives angle =
            // 90 - (20/40*180)/2 = 45 and a 270-degree sweep; at 100% the angle is 0 and the right
            // circle is filled completely.
            angle = (90 - (width * progress / 100 - (width - radius)) / radius * 180 / 2);
            rectF = new RectF(width - 2 * radius, 0, width, height);
            canvas.drawArc(rectF, angle, 360 - 2 * angle, false, progressPaint);
        }

        // The percentage is appended with float formatting, so 42.5 shows as label 42.5%.
        String tempText = showProgress ? (text + " " + progress + "%") : text;
        //绘制文字
        Rect textRect = new Rect();
        textPaint.getTextBounds(tempText, 0, tempText.length(), textRect);
        int textWidth = textRect.width();
        int textHeight = textRect.height();
        int x = (width - textWidth) / 2;
        // The text bounds center the text horizontally and place the baseline so the glyph box
        // sits roughly centered vertically.
        int y = (height + textHeight) / 2;
        canvas.drawText(tempText, x, y, textPaint);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        radius = h / 2;
    }

    public void setProgress(float percent) {
        // Values above 100 are ignored and the previous progress stays; values at or below 100,
        // negatives included, are stored as given.
        if (percent > 100) return;
        progress = percent;
        invalidate();
    }

    public void updateLabel(String label, boolean isProgress) {
        text = label;
        // Switching isProgress to true moves the background to progressColor and appends the
        // percentage to the label.
        if (showProgress != isProgress) {
            showProgress = isProgress;
        }
        invalidate();
    }
}
