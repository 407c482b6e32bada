package com.evvoro.myphotokeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The KeyboardView of the keyboard layout, which shows a MyKeyBoard. It draws the keys itself so
 * that the theme's key background, text colour and font apply: labels in keyTextColor and
 * keyTypeface, icons tinted with keyTextColor. The view background (photo or colour) shows
 * through.
 */
public class MyKeyboardView extends KeyboardView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable keyBackground;
    private int keyTextColor = Color.WHITE;
    private Typeface keyTypeface = Typeface.DEFAULT;

    public MyKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public MyKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Drawn behind every key; null draws none. */
    public void setKeyBackground(Drawable keyBackground) {
        this.keyBackground = keyBackground;
        invalidate();
    }

    public void setKeyTextColor(int color) {
        keyTextColor = color;
        invalidate();
    }

    public int getKeyTextColor() {
        return keyTextColor;
    }

    public void setKeyTypeface(Typeface typeface) {
        keyTypeface = typeface != null ? typeface : Typeface.DEFAULT;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Keyboard keyboard = getKeyboard();
        if (keyboard == null)
            return;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        paint.setColor(keyTextColor);
        paint.setTypeface(keyTypeface);
        for (Keyboard.Key key : keyboard.getKeys()) {
            int x = left + key.x;
            int y = top + key.y;
            if (keyBackground != null) {
                keyBackground.setBounds(x + 2, y + 2, x + key.width - 2, y + key.height - 2);
                keyBackground.draw(canvas);
            }
            if (key.label != null) {
                String label = key.label.toString();
                // Single letters follow shift, as the framework's KeyboardView draws them.
                if (label.length() == 1 && keyboard.isShifted())
                    label = label.toUpperCase();
                paint.setTextSize(label.length() > 1 ? key.height / 3.5f : key.height / 2.5f);
                float baseline = y + key.height / 2f - (paint.descent() + paint.ascent()) / 2f;
                canvas.drawText(label, x + key.width / 2f, baseline, paint);
            } else if (key.icon != null) {
                int size = Math.min(key.width, key.height) / 2;
                int iconLeft = x + (key.width - size) / 2;
                int iconTop = y + (key.height - size) / 2;
                key.icon.setColorFilter(new PorterDuffColorFilter(keyTextColor, PorterDuff.Mode.SRC_IN));
                key.icon.setBounds(iconLeft, iconTop, iconLeft + size, iconTop + size);
                key.icon.draw(canvas);
            }
        }
    }
}
