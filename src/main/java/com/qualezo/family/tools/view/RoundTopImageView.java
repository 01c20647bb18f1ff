/*
 * Draws an ImageView with only its top two corners rounded, leaving the bottom corners square.
 * Each draw paints the view into an offscreen bitmap, erases the two top corner regions with a
 * DST_OUT mask paint and copies the bitmap to the real canvas. Corner size is given in dp and
 * turned into whole pixels once during construction.
 */
package com.qualezo.family.tools.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class RoundTopImageView extends ImageView {

    /**
     * Default radius of 12 dp; at density 3, initAttrs turns it into 36 px.
     */
    public int cornerWidth = 12;// dp
    public int cornerHeight = 12;// dp

    public Paint maskPaint;
    public Paint bitmapPaint;

    public RoundTopImageView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public RoundTopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public RoundTopImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    /**
     * Fills the area between the top-left corner and the quarter arc of the ellipse inside the box
     * from (0, 0) to (2*cornerWidth, 2*cornerHeight); the arc runs from -90 degrees (top) back to
     * -180 degrees (left), ending where the path began.
     */
    public final void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, cornerHeight);
        path.lineTo(0, 0);
        path.lineTo(cornerWidth, 0);
        RectF oval = new RectF(0, 0, 2 * cornerWidth, 2 * cornerHeight);
        path.arcTo(oval, -90, -90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    public final void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), cornerHeight);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - cornerWidth, 0);
        RectF oval = new RectF(getWidth() - 2 * cornerWidth, 0, getWidth(), 0 + 2 * cornerHeight);
        // Starts at the top of the oval, (width - cornerWidth, 0), and sweeps clockwise to its
        // right side at (width, cornerHeight).
        path.arcTo(oval, -90, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        // A view with no area has no corners to cut, and no bitmap can be made for it.
        if (getWidth() == 0 || getHeight() == 0) {
            super.draw(canvas);
            return;
        }
        // Sized to the view and freed after use, so every draw allocates a fresh bitmap.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        Canvas bitmapCanvas = new Canvas(bitmap);
        super.draw(bitmapCanvas);
        drawTopLeftCorner(bitmapCanvas);
        drawTopRightCorner(bitmapCanvas);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        bitmap.recycle();
    }

    @SuppressLint("Recycle")
    public final void initAttrs(Context context, AttributeSet attrs) {
        float density = context.getResources().getDisplayMetrics().density;
        cornerWidth *= density;
        cornerHeight *= density;
        maskPaint = new Paint();
        maskPaint.setColor(Color.WHITE);
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

}
