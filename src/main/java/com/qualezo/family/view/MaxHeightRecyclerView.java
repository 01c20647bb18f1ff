/*
 * Caps a RecyclerView's measured height at a pixel limit from layout attributes, which
 * readAttributes loads during construction before any measure pass.
 */
package com.qualezo.family.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.qualezo.family.R;

public class MaxHeightRecyclerView extends RecyclerView {
    /**
     * Limit in pixels; 0 when the attribute is absent, which turns the cap off.
     */
    public int mMaxHeight;

    public MaxHeightRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxLimitRecyclerView);
        mMaxHeight = array.getDimensionPixelSize(R.styleable.MaxLimitRecyclerView_limit_maxHeight, 0);
        array.recycle();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is replaced, not combined. With a 300 px limit, content needing
        // 500 px measures 300 and content needing 120 px measures 120, even if the parent asked
        // for an exact height.
        if (mMaxHeight > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
