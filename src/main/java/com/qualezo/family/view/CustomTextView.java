/*
 * Places one bitmap, read from layout attributes, beside a TextView's text, optionally resized to
 * an exact pixel width and height. The constructor collects the bitmap, the target size and the
 * side from the attributes, then calls setupDrawable. setupDrawable makes either an unscaled copy
 * or a scaleBitmap result and attaches it as a compound drawable on one of the four sides.
 */
package com.qualezo.family.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.qualezo.family.R;

public class CustomTextView extends TextView {

    /**
     * Decoded from the drawableSrc resource; stays null when that attribute is absent, and then
     * setupDrawable does nothing.
     */
    public Bitmap drawableBitmap;
    /**
     * 自定义高度
     */
    public int targetHeight;
    /**
     * 自定义宽度
     */
    public int targetWidth;
    /**
     * 图片位置
     */
    public int drawablePosition;

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The index loop below visits only attributes actually present in the layout or style. Any
        // absent one leaves its field at the Java default of 0, which means no resizing and the
        // left side.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MoreTextView, defStyleAttr, 0);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case R.styleable.MoreTextView_mtv_drawableSrc:
                    drawableBitmap = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(attr, 0));
                    break;
                case R.styleable.MoreTextView_mtv_drawableHeight:
                    // The fallback converts 0 sp and so is 0 px; a 0 here later selects the
                    // unscaled path.
                    targetHeight = typedArray.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 0,
                                    getResources().getDisplayMetrics()));
                    break;
                case R.styleable.MoreTextView_mtv_drawableWidth:
                    targetWidth = typedArray.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 0,
                                    getResources().getDisplayMetrics()));
                    break;
                case R.styleable.MoreTextView_mtv_drawablePosition:
                    drawablePosition = typedArray.getInt(attr, 0);
                    break;
                default:
                    break;
            }
        }
        typedArray.recycle();
        // Runs once with the collected values; later changes to the public fields take effect only
        // if setupDrawable is called again.
        setupDrawable();
    }

    public final void setupDrawable() {
        if (drawableBitmap != null) {
            BitmapDrawable drawable;
            // If either target dimension is 0, resizing is off, so setting only one of them keeps
            // the bitmap's original size.
            if (targetHeight == 0 || targetWidth == 0) {
                drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(drawableBitmap, drawableBitmap.getWidth(), drawableBitmap.getHeight(), true));
            } else {
                drawable = new BitmapDrawable(getResources(), scaleBitmap(drawableBitmap));
            }
            // Positions 0 to 3 map to left, top, right and bottom, matching the argument order of
            // setCompoundDrawablesWithIntrinsicBounds; any other value attaches nothing. Each call
            // replaces all four compound drawables, so the other sides are cleared.
            switch (drawablePosition) {
                case 0:
                    setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    break;
                case 1:
                    setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    break;
                case 2:
                    setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    break;
                case 3:
                    setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                    break;
                default:
                    break;
            }
        }
    }

    public final Bitmap scaleBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Width and height are scaled independently, so the aspect ratio is not kept: a 48x24
        // bitmap with a 24x24 target gets factors 0.5 and 1.0 and comes out 24x24.
        float scaleWidth = (float) targetWidth / width;
        float scaleHeight = (float) targetHeight / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
