/*
 * Implements a checkable image button, always measured as a 16 dp square, whose drawable state
 * includes state_checked while it is checked. A click toggles the state through setChecked, which
 * refreshes the drawable state and reports the new value to the listener; setting the same value
 * again does nothing. Once attached, the button widens its tap area to at least 44 dp on each axis
 * through a TouchDelegate on its parent.
 */
package com.bytedance.sdk.open.aweme.openverifiedexchange.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.SoundEffectConstants;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageButton;

import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR;

import jaldalix.android.support.annotation.Nullable;
import jaldalix.android.support.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class DuxCheckBox extends ImageButton implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    OnCheckedChangeListener onCheckedChangeListener;

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    boolean isChecked = false;

    public DuxCheckBox(Context context) {
        super(context);
        init();
    }

    public DuxCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DuxCheckBox(Context context, @Nullable AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setImageDrawable(getResources().getDrawable(DynamicR.getResId("aweme_open_dux_checkbox_circle_always_light", "drawable")));
        // Removes the default button background so only the drawable shows.
        setBackground(null);
        setClickable(true);
    }

    @Override
    public void setChecked(boolean isChecked) {
        // Unchanged values are skipped, so repeated calls neither redraw nor notify. The listener
        // must be set before the state first changes, because it is called without a check.
        if (this.isChecked != isChecked) {
            this.isChecked = isChecked;
            // Makes the view rebuild its drawable state through onCreateDrawableState, which reads
            // the new flag.
            refreshDrawableState();
            onCheckedChangeListener.onCheckedChanged(this.isChecked);
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }

    @Override
    public boolean performClick() {
        // Toggles before super.performClick, so any click listener already sees the new state.
        toggle();
        boolean handled = super.performClick();
        // View.performClick plays the click sound itself when a click listener handled the click,
        // so the sound is played here only in the other case, once per click either way.
        if (!handled) {
            playSoundEffect(SoundEffectConstants.CLICK);
        }
        return handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and forces 16 dp by 16 dp; for example, at density
        // 2.0 that is a 32 px square.
        super.onMeasure(MeasureSpec.makeMeasureSpec(getDp(16), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getDp(16), MeasureSpec.EXACTLY));
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one spare slot so mergeDrawableStates has room to add state_checked.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked) {
            mergeDrawableStates(drawableState, new int[] {
                    // 这个 checked 就是刚刚加上去的真正起作用的代码
                    android.R.attr.state_checked }
            );
        }
        return drawableState;
    }

    private ColorMatrixColorFilter createTintBlackColorFilter(int color) {
        float[] colorMatrixValues = {
                1, 0, 0, 0, Integer.valueOf(Color.red(color)).floatValue(),
                0, 1, 0, 0, Integer.valueOf(Color.green(color)).floatValue(),
                0, 0, 1, 0, Integer.valueOf(Color.blue(color)).floatValue(),
                0, 0, 0, (float) Color.alpha(color) * 1f / 255, 0f
        };

        return new ColorMatrixColorFilter(colorMatrixValues);
    }

    private int getDp(int dp) {
        // Uses the system display metrics rather than the view's context, and rounds to whole
        // pixels; for example, 44 dp at density 2.75 is 121 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Integer.valueOf(dp).floatValue(), Resources.getSystem().getDisplayMetrics()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 扩大可点击区域
        int minTouch = getDp(44);
        int minTouchWidth = minTouch;
        int minTouchHeight = minTouch;
        final View view = this;
        // The parent must be a ViewGroup at attach time, because the delegate is installed on it.
        final ViewGroup parentView = (ViewGroup) view.getParent();
        // Posted to the parent so that getHitRect runs after pending layout, when the button has
        // its real position and size.
        parentView.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                getHitRect(rect);

                // Half the shortfall is added on each side: a 32 px hit rect and an 88 px minimum
                // give 28 px per side, making an 88 px area. Integer division drops an odd pixel,
                // and a rect already larger gives a negative difference, which is clamped to 0.
                int widthDiff = (minTouchWidth - rect.width()) / 2;
                int heightDiff = (minTouchHeight - rect.height()) / 2;
                int topHeight = heightDiff >= 0 ? heightDiff : 0;
                int bottomHeight = heightDiff >= 0 ? heightDiff : 0;
                int leftWidth = widthDiff >= 0 ? widthDiff : 0;
                int rightWidth = widthDiff >= 0 ? widthDiff : 0;

                rect.left -= leftWidth;
                rect.top -= topHeight;
                rect.right += rightWidth;
                rect.bottom += bottomHeight;
                // A parent holds only one TouchDelegate, so this replaces any delegate it already
                // had.
                parentView.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }
}
