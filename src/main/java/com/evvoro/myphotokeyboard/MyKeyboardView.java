/*
 * Replaces KeyboardView's key drawing with its own and adds swipe input on top of the framework's
 * touch handling. onTouchEvent passes touches to the framework until the finger has crossed two
 * different letter keys. From then on it keeps the moves for itself, grows the trail and the
 * letter list, and hands the letters to the listener on lift. onDraw paints the keys of the
 * current Keyboard and, during a swipe, the trail over them.
 */
package com.evvoro.myphotokeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The KeyboardView of the keyboard layout, which shows a MyKeyBoard. It draws the keys itself so
 * that the theme's key background, text colour and font apply: labels in keyTextColor and
 * keyTypeface, icons tinted with keyTextColor. The view background (photo or colour) shows
 * through. A finger drawn across two or more letter keys is a swipe: its trail is drawn in
 * Utils.swipeColorCode and, on lift, the letters passed are handed to the OnSwipeListener instead
 * of a key press.
 */
public class MyKeyboardView extends KeyboardView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable keyBackground;
    private int keyTextColor = Color.WHITE;
    private Typeface keyTypeface = Typeface.DEFAULT;
    private final Paint trailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path trail = new Path();
    /**
     * Letters passed in the current touch, with no letter repeated twice in a row.
     */
    private final StringBuilder swiped = new StringBuilder();
    private boolean swiping;
    private OnSwipeListener swipeListener;

    /** Told the letters a swipe passed over, in order, when the finger lifts. */
    public interface OnSwipeListener {
        void onSwipe(String letters);
    }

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

    public void setOnSwipeListener(OnSwipeListener listener) {
        swipeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        // Without a listener or a keyboard, touches go to the framework unchanged and no swipe is
        // tracked.
        if (swipeListener == null || getKeyboard() == null)
            return super.onTouchEvent(me);
        switch (me.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every touch starts a new letter list and trail at the down point, with the key
                // under the finger as the first letter.
                swiped.setLength(0);
                swiping = false;
                trail.reset();
                trail.moveTo(me.getX(), me.getY());
                addSwipedLetter(me);
                break;
            case MotionEvent.ACTION_MOVE:
                trail.lineTo(me.getX(), me.getY());
                addSwipedLetter(me);
                // Example: pressing "q" and sliding onto "w" gives "qw", two letters, so the swipe
                // begins; staying on "q" keeps one letter and the touch stays a normal key press.
                if (!swiping && swiped.length() > 1) {
                    // From here the touch is a swipe: the pressed key is let go without typing.
                    swiping = true;
                    MotionEvent cancel = MotionEvent.obtain(me);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Ending a swipe clears the trail and redraws before the listener gets the
                // letters; the up event is not passed on, so no key is typed.
                if (swiping) {
                    swiping = false;
                    trail.reset();
                    invalidate();
                    swipeListener.onSwipe(swiped.toString());
                    return true;
                }
                break;
        }
        return super.onTouchEvent(me);
    }

    /** Adds the letter of the key under the finger unless it is the last one added. */
    private void addSwipedLetter(MotionEvent me) {
        // Key bounds are relative to the keyboard area, so the padding is taken off here, just as
        // onDraw adds it back.
        int x = (int) me.getX() - getPaddingLeft();
        int y = (int) me.getY() - getPaddingTop();
        for (Keyboard.Key key : getKeyboard().getKeys()) {
            if (key.isInside(x, y)) {
                char letter = (char) key.codes[0];
                // Only keys whose first code is a letter count. Sliding over h, e, l, o for
                // "hello" gives "helo", because staying on one key adds its letter only once.
                if (Character.isLetter(letter) && (swiped.length() == 0
                        || swiped.charAt(swiped.length() - 1) != letter))
                    swiped.append(letter);
                return;
            }
        }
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
                // Each key background is inset 2 px per side, leaving a 4 px gap between
                // neighbouring keys.
                keyBackground.setBounds(x + 2, y + 2, x + key.width - 2, y + key.height - 2);
                keyBackground.draw(canvas);
            }
            if (key.label != null) {
                String label = key.label.toString();
                // Single letters follow shift, as the framework's KeyboardView draws them.
                if (label.length() == 1 && keyboard.isShifted())
                    label = label.toUpperCase();
                // Example: a 140 px key gets 40 px text for a longer label and 56 px text for a
                // single character.
                paint.setTextSize(label.length() > 1 ? key.height / 3.5f : key.height / 2.5f);
                // ascent is negative, so this puts the middle of the text at the middle of the
                // key.
                float baseline = y + key.height / 2f - (paint.descent() + paint.ascent()) / 2f;
                canvas.drawText(label, x + key.width / 2f, baseline, paint);
            } else if (key.icon != null) {
                // Icons fill a centred square half the key's shorter side: a 100 by 140 key gets a
                // 50 px icon placed 25 px from its left and 45 px from its top.
                int size = Math.min(key.width, key.height) / 2;
                int iconLeft = x + (key.width - size) / 2;
                int iconTop = y + (key.height - size) / 2;
                key.icon.setColorFilter(new PorterDuffColorFilter(keyTextColor, PorterDuff.Mode.SRC_IN));
                key.icon.setBounds(iconLeft, iconTop, iconLeft + size, iconTop + size);
                key.icon.draw(canvas);
            }
        }
        if (swiping) {
            // The trail is drawn last so it lies over the keys, with a stroke 6 dp wide.
            trailPaint.setColor(Utils.swipeColorCode);
            trailPaint.setStyle(Paint.Style.STROKE);
            trailPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 6);
            trailPaint.setStrokeCap(Paint.Cap.ROUND);
            trailPaint.setStrokeJoin(Paint.Join.ROUND);
            canvas.drawPath(trail, trailPaint);
        }
    }
}
