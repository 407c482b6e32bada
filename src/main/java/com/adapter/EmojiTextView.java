/*
 * Adds no behaviour of its own. The three constructors pass straight through to TextView, so the
 * class can be built in code or inflated from layout XML with or without a style attribute.
 */
package com.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for emoji and hint cells; emoji are drawn by the system font like any other text.
 */
public class EmojiTextView extends TextView {

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
