/*
 * Draws a circular progress indicator made of four layers: a ring in ringColor, a filled inner
 * disc, a progress arc or sector that starts at the top, and optional centered percentage text.
 * The three-argument constructor reads colors, max, text size, text visibility and style once from
 * XML attributes. setProgress keeps the value between 0 and max and asks for a redraw. onDraw
 * works out all sizes from the view width on every pass.
 */
package com.qualezo.accessibilitylib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.qualezo.family.R;

/**
 * 自定义进度view 外圆是背景圆色,中间是进度
 */

public class RingProgressBar extends View {
    //画笔对象
    public Paint paint;

    //进度的颜色
    public int progressColor;
    //圆环的颜色
    public int ringColor;
    //文字的颜色
    public int textColor;
    //中心圆的颜色
    public int circleColor;

    //进度的风格，空心或者实心
    public int style;

    //最大进度
    public int max;
    //当前进度
    public int progress;
    //是否显示进度文字
    public boolean textVisible;
    //进度文字大小
    public float textSize;

    /**
     * Passes no attributes to the next constructor, so every field gets its default from the
     * three-argument constructor.
     */
    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * With no XML values the defaults are max 100, green text of 40 pixels, a transparent ring and
     * inner disc, blue progress, text shown and style 0. Changing the public fields later does not
     * redraw the view; only setProgress asks for a redraw.
     */
    public RingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every drawing step in onDraw uses this one Paint, so each step sets its own style, color
        // and stroke width instead of keeping the previous step's values.
        paint = new Paint();
        paint.setAntiAlias(false);  //关闭抗锯齿

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RingProgressBar);
        //获取自定义属性并赋给相应变量
        max = typedArray.getInteger(R.styleable.RingProgressBar_rMax,100);
        textColor = typedArray.getColor(R.styleable.RingProgressBar_rTextColor,Color.GREEN);
        textSize = typedArray.getDimension(R.styleable.RingProgressBar_rTextSize,40);
        circleColor = typedArray.getColor(R.styleable.RingProgressBar_rCircleColor,Color.TRANSPARENT);
        ringColor = typedArray.getColor(R.styleable.RingProgressBar_rRingColor,Color.TRANSPARENT);
        progressColor = typedArray.getColor(R.styleable.RingProgressBar_rProgressColor,Color.BLUE);
        textVisible = typedArray.getBoolean(R.styleable.RingProgressBar_rTextIsVisibility,true);
        style = typedArray.getInt(R.styleable.RingProgressBar_style, 0);
        // Recycled only after every attribute has been read, because the array goes back to a
        // shared pool.
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //1.设置居中
        int circleWidth = getWidth()/9;
        // The vertical center also uses the width, so the drawing fills a square at the top of the
        // view.
        int centerX = getWidth()/2;

        // For a width of 180, the stroke is 20 wide, the center is at 90 and the radius is 80, so
        // the stroke spans 70 to 90 and its outer edge meets the view edge.
        int radius = centerX - circleWidth/2;

        //2. 画圆环
        paint.setStrokeWidth(circleWidth);//设置圆环的宽度
        paint.setColor(ringColor);//设置颜色
        paint.setStyle(Paint.Style.STROKE);//设置为空心的
        canvas.drawCircle(centerX,centerX,radius,paint);

        //画中心的圆，位于圆环内侧
        paint.setColor(circleColor);//设置中心圆的颜色
        paint.setStyle(Paint.Style.FILL);
        // The inner disc's radius is centerX minus the stroke width (70 in the example above),
        // which is the ring's inner edge.
        canvas.drawCircle(centerX,centerX,centerX -circleWidth,paint);

        paint.setColor(progressColor);//设置进度圆环的颜色
        paint.setStrokeWidth(circleWidth);//设置圆环的宽度
        // The bounds use the ring's radius, so the progress arc lies exactly over the ring.
        RectF oval = new RectF(centerX - radius,centerX - radius,centerX + radius,centerX + radius);//用于定义的圆弧的形状和大小的界限
        switch(style){
            case 0:
                paint.setStyle(Paint.Style.STROKE);//设置空心
                // Starts at -90 degrees, which is the top, and sweeps clockwise. The sweep uses
                // integer math, so 25 of 100 gives 90 degrees.
                canvas.drawArc(oval, -90, 360 * progress / max, false, paint);//绘制圆弧
                break;
            case 1:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);//设置实心
                // Nothing is drawn at zero progress. Style values other than 0 and 1 draw no
                // progress at all.
                if(progress != 0)
                    canvas.drawArc(oval, -90, 360 * progress / max, true, paint);  //根据进度画扇形
                break;

        }

        if(textVisible){
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(textSize);
            paint.setColor(textColor);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            //进度百分比
            int percent = (int) ((float) progress / max * 100);
            // The percent uses float division and is then cut to an int, so a progress of 2 of 3
            // shows 66%.
            float textWidth = paint.measureText(percent+"%");
            // Centers the text across by its measured width. The baseline sits half the text size
            // below center, which roughly centers it up and down.
            canvas.drawText(percent+"%",centerX - textWidth/2,centerX+(textSize/2), paint);
        }

    }
    
    /**
     * Negative values throw. Values above max are set to max, so the value is always stored and
     * redrawn. postInvalidate lets this be called from any thread.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }


}
