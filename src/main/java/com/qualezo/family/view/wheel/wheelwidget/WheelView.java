package com.qualezo.family.view.wheel.wheelwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.ui.picker.adapter.NumericWheelAdapter;
import app.ui.picker.listener.OnWheelChangedListener;

/**
 * A vertical wheel of items, the current one in the middle row. Dragging moves it by rows; a tap
 * above or below the middle row moves to the tapped item. A cyclic wheel wraps around its ends.
 */
public class WheelView extends View {
    /**
     * Odd, so there is one middle row: VISIBLE_ITEMS / 2 = 2 rows sit above it and 2 below.
     */
    public static final int VISIBLE_ITEMS = 5;
    public NumericWheelAdapter viewAdapter;
    public int currentItem;
    public boolean cyclic;
    public List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float downY;
    public int downItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count > 0) {
            // Example with 12 items: in a cyclic wheel, -1 becomes ((-1 % 12) + 12) % 12 = 11.
            // Otherwise it is clamped to 0..11. With no items the index passes unchanged.
            index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        }
        // Listeners hear only real changes, and get the previous item and the new one.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    /**
     * Jumps straight to the item whatever animated says.
     */
    public void scrollToItem(int index, boolean animated) {
        setCurrentItem(index);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        viewAdapter = adapter;
        // The adapter must be non-null. A shorter adapter pulls the current item to its last one
        // and notifies listeners. An empty adapter sets currentItem to -1, because setCurrentItem
        // leaves the index as is when count is 0.
        if (currentItem >= adapter.getItemsCount()) {
            setCurrentItem(adapter.getItemsCount() - 1);
        }
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 16 sp at scaledDensity 3 gives 48 px text, 120 px rows and 600 px for five
        // rows, unless the parent fixes the height.
        int rowHeight = (int) (paint.getTextSize() * 2.5f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // Rows divide the actual height, which can differ from the measured 2.5 times the text
        // size.
        float rowHeight = getHeight() / (float) VISIBLE_ITEMS;
        for (int row = 0; row < VISIBLE_ITEMS; row++) {
            // Row 2 shows currentItem, rows 0 and 1 the two items before it.
            int index = currentItem + row - VISIBLE_ITEMS / 2;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            boolean middle = row == VISIBLE_ITEMS / 2;
            paint.setColor(middle ? Color.BLACK : Color.GRAY);
            paint.setFakeBoldText(middle);
            // ascent is negative, so subtracting half of descent + ascent centres the text on the
            // row's middle.
            float baseline = rowHeight * row + rowHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(viewAdapter.getItemText(index), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rowHeight = getHeight() / (float) VISIBLE_ITEMS;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, so rounding does not build up. Moving the finger
                // up one row height advances one item.
                setCurrentItem(downItem + Math.round((downY - event.getY()) / rowHeight));
                return true;
            case MotionEvent.ACTION_UP:
                // A tap is movement under a quarter row. The tapped row minus 2 is the offset, so
                // a tap in row 0 goes back two items.
                if (Math.abs(event.getY() - downY) < rowHeight / 4) {
                    setCurrentItem(downItem + (int) (event.getY() / rowHeight) - VISIBLE_ITEMS / 2);
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
