/*
 * Clips a CardView to a rounded rectangle whose four corners can each have their own radius, read
 * from layout attributes. The constructor turns off CardView's uniform corner radius and loads the
 * four radii. onDraw rebuilds one reusable Path from the cached bounds and those radii, then clips
 * the canvas to it before the card draws.
 */
package com.qualezo.family.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.qualezo.family.R;

public class RadiusCardView extends CardView {
    public float topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius;
    public Path clipPath;
    public RectF bounds;

    public RadiusCardView(Context context) {
        this(context, null);
    }

    public RadiusCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.materialCardViewStyle);
    }

    public RadiusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With the built-in radius at 0, the corner shape comes only from the clip path in onDraw.
        setRadius(0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadiusCardView);
        topLeftRadius = typedArray.getDimension(R.styleable.RadiusCardView_rcv_topLeftRadius, 0);
        topRightRadius = typedArray.getDimension(R.styleable.RadiusCardView_rcv_topRightRadius, 0);
        bottomRightRadius = typedArray.getDimension(R.styleable.RadiusCardView_rcv_bottomRightRadius, 0);
        bottomLeftRadius = typedArray.getDimension(R.styleable.RadiusCardView_rcv_bottomLeftRadius, 0);
        // Replaces the card's background with a ColorDrawable built without a color.
        setBackground(new ColorDrawable());
        clipPath = new Path();
        typedArray.recycle();
    }

    private RectF getRectF() {
        Rect rect = new Rect();
        // getDrawingRect includes the current scroll offsets, so the rectangle follows the visible
        // area.
        getDrawingRect(rect);
        return new RectF(rect);
    }


    @Override
    public void onDraw(Canvas canvas) {
        // The bounds are taken on the first draw and kept until the card's size changes.
        if (null == bounds || bounds.width() != getWidth() || bounds.height() != getHeight()) {
            bounds = getRectF();
        }
        // Path.addRoundRect takes x and y radius pairs in clockwise order starting top-left. Each
        // corner uses the same value for both, so the corners are circular.
        float[] radius = new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius};
        // Reset first so the shared path holds only this frame's shape.
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, Path.Direction.CW);
        canvas.clipPath(clipPath, Region.Op.INTERSECT);
        super.onDraw(canvas);
    }
}
