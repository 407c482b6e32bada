/*
 * Extends the platform Keyboard so that every key gets one height and the rows are restacked from
 * the top to fill the stored keyboard height. The four-argument constructor and setkeyBoardHeight
 * choose five or four rows from the layout set and Utils.CurrentLang, then pass the result to
 * setKeyHeight. getHeight reports the stored height.
 */
package com.evvoro.myphotokeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;

import java.util.List;

/**
 * Keyboard whose total height comes from the caller (the two-argument constructor keeps the layout's
 * own). Key height is that height split evenly across the rows.
 */
public class MyKeyBoard extends Keyboard {

    int margin;
    Context c = null;
    int mKeyHeight;
    int mVerticleGap;
    int keyboardHeight;
    int set = 0;
    int lastHeight = 0;

    public MyKeyBoard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
        // super.getHeight is called directly because the overridden getHeight would still return
        // the unset field, zero, at this point.
        keyboardHeight = super.getHeight();
        mKeyHeight = getKeyHeight();
        lastHeight = getKeyHeight() + getVerticalGap();
        setKeyHeight(mKeyHeight);
        c = context;
    }

    public MyKeyBoard(Context context, int xmlLayoutResId, int height, int set) {
        super(context, xmlLayoutResId);
        this.set = set;
        this.keyboardHeight = height;
        // With set 0 the row count depends on CurrentLang, and any other set divides by four.
        // Integer division drops the remainder, so 802 pixels over four rows gives keys of 200 and
        // leaves 2 pixels unused.
        if (set == 0) {

            // these languages use a five-row layout
            boolean fiveRowLayout = (Utils.CurrentLang == 21) | (Utils.CurrentLang == 37) | (Utils.CurrentLang == 44);
            if (fiveRowLayout) {
                mKeyHeight = keyboardHeight / 5;
            } else {
                mKeyHeight = keyboardHeight / 4;
            }

        } else {
            mKeyHeight = keyboardHeight / 4;
        }
        mVerticleGap = 0;
        lastHeight = getKeyHeight() + getVerticalGap();
        setKeyHeight(mKeyHeight);
        getNearestKeys(0, 0);


    }

    /**
     * Recomputes the key height for a new total height, using the set given at construction, and
     * restacks the rows from their current positions.
     */
    void setkeyBoardHeight(int height) {
        keyboardHeight = height;
        if (set == 0) {
            // these languages use a five-row layout
            boolean fiveRowLayout = (Utils.CurrentLang == 21) | (Utils.CurrentLang == 37) | (Utils.CurrentLang == 44);
            if (fiveRowLayout) {
                mKeyHeight = keyboardHeight / 5;
            } else {
                mKeyHeight = keyboardHeight / 4;
            }
        } else {
            mKeyHeight = keyboardHeight / 4;
        }
        mVerticleGap = 0;
        lastHeight = getKeyHeight() + getVerticalGap();
        setKeyHeight(mKeyHeight);
        getNearestKeys(0, 0);
    }

    @Override
    public int getHeight() {
        return keyboardHeight;
    }

    /**
     * Keys must come in row order. Each key whose y is larger than the last row's moves the
     * running offset down by one key height plus the gap, and every key with a nonzero y is placed
     * at that offset. With 200-pixel keys, rows at 0, 54, 108 and 162 move to 0, 200, 400 and 600.
     * The spacing comes from mKeyHeight, not from the height argument.
     */
    @Override
    protected void setKeyHeight(int height) {
        int lastKeyY = 0;
        margin = 0;
        final List<Key> keys = getKeys();

        for (Key key : keys) {
            key.height = height;
            if (key.y != 0) {
                if ((key.y - lastKeyY) > 0) {
                    margin = margin + mKeyHeight + mVerticleGap;
                    lastKeyY = key.y;

                }
                key.y = margin;
            }
        }
        super.setKeyHeight(height);
    }

    @Override
    protected Key createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
        return super.createKeyFromXml(res, parent, x, y, parser);
    }

    /**
     * Returns the index of the first key containing the point as a one-element array, or an empty
     * array when no key contains it.
     */
    @Override
    public int[] getNearestKeys(int x, int y) {

        List<Key> keys = getKeys();
        Key[] allKeys = keys.toArray(new Key[keys.size()]);
        int i = 0;
        for (Key key : allKeys) {
            if (key.isInside(x, y)) {
                return new int[]{i};
            }
            i = i + 1;

        }


        return new int[]{};
    }

}
