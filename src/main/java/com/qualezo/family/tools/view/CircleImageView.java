/*
 * Draws an ImageView with all four corners cut round. Each draw renders the normal view into an
 * offscreen bitmap, then four corner paths paint over it with a DST_OUT mask paint, which erases
 * the pixels they cover, and the result is copied to the real canvas. Corner size starts in dp and
 * is converted to pixels once during construction, so any later change to the fields is read as
 * pixels.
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
public class CircleImageView extends ImageView {

    /**
     * Horizontal and vertical corner radius; after initAttrs they hold whole pixels, so 10 dp at
     * density 2.75 becomes 27 px.
     */
    public int cornerWidth = 10;// dp
    public int cornerHeight = 10;// dp

    /**
     * maskPaint erases wherever it draws; bitmapPaint copies the finished bitmap without a blend
     * mode.
     */
    public Paint maskPaint;
    public Paint bitmapPaint;

    public CircleImageView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }


    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    public final void drawBottomLeftCorner(Canvas canvas) {
        // Encloses the region between the corner point and a quarter arc of the ellipse fitted
        // into the 2*cornerWidth by 2*cornerHeight box at that corner; filling it with the mask
        // leaves a rounded edge.
        Path path = new Path();
        path.moveTo(0, getHeight() - cornerHeight);
        path.lineTo(0, getHeight());
        path.lineTo(cornerWidth, getHeight());
        RectF oval = new RectF(0, getHeight() - 2 * cornerHeight, 2 * cornerWidth, getHeight());
        // Starts at 90 degrees, the bottom of the oval at (cornerWidth, height), and sweeps to 180
        // degrees, its left side, ending at (0, height - cornerHeight) where the path began.
        path.arcTo(oval, 90, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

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

    public final void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - cornerWidth, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - cornerHeight);
        RectF oval = new RectF(getWidth() - 2 * cornerWidth, getHeight() - 2 * cornerHeight,
                getWidth(), getHeight());
        path.arcTo(oval, 0, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    public final void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), cornerHeight);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - cornerWidth, 0);
        RectF oval = new RectF(getWidth() - 2 * cornerWidth, 0, getWidth(), 0 + 2 * cornerHeight);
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
        // Drawing into a separate bitmap with alpha limits the erasing to this view's own pixels
        // before they are composited onto the real canvas.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        Canvas bitmapCanvas = new Canvas(bitmap);
        super.draw(bitmapCanvas);
        drawTopLeftCorner(bitmapCanvas);
        drawTopRightCorner(bitmapCanvas);
        drawBottomLeftCorner(bitmapCanvas);
        drawBottomRightCorner(bitmapCanvas);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        // The bitmap is freed right after use, so every draw allocates a new one the size of the
        // view.
        bitmap.recycle();
    }

    @SuppressLint("Recycle")
    public final void initAttrs(Context context, AttributeSet attrs) {
        float density = context.getResources().getDisplayMetrics().density;
        // The compound assignment casts the scaled value back to int, dropping its fraction.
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
