package com.keypad.prediction;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * Makes a NinePatchDrawable from a bitmap read off disk. A compiled nine-patch keeps its chunk; a
 * raw ".9.png" has its one-pixel border read for the stretch lines (top, left) and the content
 * padding (bottom, right), and the border is then cut off.
 */
public class NinePatchDrawableFactory {

    private static final int NO_COLOR = 0x00000001;

    /** Returns null for a null bitmap. */
    public static NinePatchDrawable convertBitmap(Resources res, Bitmap bitmap, String srcName) {
        if (bitmap == null) {
            return null;
        }
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            return new NinePatchDrawable(res, bitmap, chunk, new Rect(), srcName);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w < 3 || h < 3) {
            return new NinePatchDrawable(res, bitmap, buildChunk(new int[]{0, w}, new int[]{0, h},
                    new Rect()), new Rect(), srcName);
        }
        Bitmap content = Bitmap.createBitmap(bitmap, 1, 1, w - 2, h - 2);
        int[] xDivs = markedRuns(bitmap, true, 0, content.getWidth());
        int[] yDivs = markedRuns(bitmap, false, 0, content.getHeight());
        int[] xPad = markedRuns(bitmap, true, h - 1, content.getWidth());
        int[] yPad = markedRuns(bitmap, false, w - 1, content.getHeight());
        Rect padding = new Rect();
        if (xPad.length >= 2) {
            padding.left = xPad[0];
            padding.right = content.getWidth() - xPad[xPad.length - 1];
        }
        if (yPad.length >= 2) {
            padding.top = yPad[0];
            padding.bottom = content.getHeight() - yPad[yPad.length - 1];
        }
        if (xDivs.length == 0) {
            xDivs = new int[]{0, content.getWidth()};
        }
        if (yDivs.length == 0) {
            yDivs = new int[]{0, content.getHeight()};
        }
        return new NinePatchDrawable(res, content, buildChunk(xDivs, yDivs, padding), padding,
                srcName);
    }

    /**
     * Start/end pairs (in content pixels) of the black runs along one border line: a row at y
     * when horizontal, otherwise a column at that x.
     */
    private static int[] markedRuns(Bitmap bitmap, boolean horizontal, int line, int length) {
        ArrayList<Integer> runs = new ArrayList<Integer>();
        boolean inRun = false;
        for (int i = 0; i < length; i++) {
            int pixel = horizontal ? bitmap.getPixel(i + 1, line) : bitmap.getPixel(line, i + 1);
            boolean black = Color.alpha(pixel) == 255 && (pixel & 0x00ffffff) == 0;
            if (black != inRun) {
                runs.add(i);
                inRun = black;
            }
        }
        if (inRun) {
            runs.add(length);
        }
        int[] out = new int[runs.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = runs.get(i);
        }
        return out;
    }

    /** Serialises the chunk the way NinePatch reads it (Res_png_9patch, native byte order). */
    private static byte[] buildChunk(int[] xDivs, int[] yDivs, Rect padding) {
        int colors = (xDivs.length + 1) * (yDivs.length + 1);
        ByteBuffer buffer = ByteBuffer.allocate(32 + 4 * (xDivs.length + yDivs.length + colors))
                .order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);
        buffer.put((byte) xDivs.length);
        buffer.put((byte) yDivs.length);
        buffer.put((byte) colors);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(padding.left);
        buffer.putInt(padding.right);
        buffer.putInt(padding.top);
        buffer.putInt(padding.bottom);
        buffer.putInt(0);
        for (int x : xDivs) {
            buffer.putInt(x);
        }
        for (int y : yDivs) {
            buffer.putInt(y);
        }
        for (int i = 0; i < colors; i++) {
            buffer.putInt(NO_COLOR);
        }
        return buffer.array();
    }
}
