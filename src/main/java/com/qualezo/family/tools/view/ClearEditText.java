/*
 * An EditText that shows a clear icon at its right end while it has focus and holds text, and
 * empties itself when that icon is tapped. The focus listener and the text watcher both route to
 * setClearIconVisible, which swaps only the right compound drawable; onTouchEvent hit-tests each
 * release against that drawable's area.
 */
package com.qualezo.family.tools.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import app.track.auto.click.ClickTracker;
import com.qualezo.family.R;

public class ClearEditText extends EditText implements View.OnFocusChangeListener,
        TextWatcher {
    public Drawable clearIcon;
    /**
     * Last focus state seen by onFocusChange; afterTextChanged reads it so that text set while
     * unfocused does not bring up the icon.
     */
    public boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearIcon();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void initClearIcon() {
        // Index 2 is the right drawable, taken from the layout when one is given, otherwise a
        // default icon.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null)
            clearIcon = getResources().getDrawable(R.drawable.icon_cancel_edit);
        // setCompoundDrawables uses the drawable's current bounds, so they are set to its
        // intrinsic size here.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                int eventX = (int) event.getX();
                int eventY = (int) event.getY();
                int drawableHeight = getCompoundDrawables()[2].getBounds().height();
                // Hit area: x between the start of the total right padding and the inner padding
                // edge, y within a band of the drawable's height centred vertically. For width
                // 300, total right padding 60, right padding 10, height 48 and drawable height 24,
                // x must lie in (240, 290) and y in (12, 36).
                int y = (getHeight() - drawableHeight) / 2;
                boolean isInnerWidth = (eventX > (getWidth() - getTotalPaddingRight()))
                        && (eventX < ((getWidth() - getPaddingRight())));
                boolean isInnerHeight = (eventY > y) && (eventY < (y + drawableHeight));
                if (isInnerWidth && isInnerHeight) {
                    setText("");
                }
            }
        }
        // The event still goes on to EditText, so its own touch handling runs after the text is
        // cleared.
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (hasFocus) {
            setClearIconVisible(!TextUtils.isEmpty(editable.toString()));
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        ClickTracker.trackFocusChange(view, hasFocus);
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(!TextUtils.isEmpty(getText()));
        } else {
            setClearIconVisible(false);
        }
    }

    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }
}
