/*
 * Paints a colour square for one hue by multiplying two gradients. A top-to-bottom white-to-black
 * gradient is multiplied with a left-to-right white-to-pure-hue gradient, so the top-left corner
 * is white, the top-right is the hue and the bottom edge is black. setHue changes only the hue and
 * asks for a redraw, and onDraw rebuilds both shaders from the current size and hue.
 */
package com.kbd.color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * The saturation/brightness square of the colour picker for one hue: saturation grows to the
 * right, brightness falls downwards.
 */
public class AmbilWarnaSquare extends View {

    private final Paint paint = new Paint();
    /**
     * HSV triple for Color.HSVToColor; only index 0 (hue) ever changes, so saturation and value
     * stay 1 and the right edge is always the fully saturated hue.
     */
    private final float[] color = {1f, 1f, 1f};

    public AmbilWarnaSquare(Context context) {
        super(context);
    }

    public AmbilWarnaSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AmbilWarnaSquare(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHue(float hue) {
        color[0] = hue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        Shader brightness = new LinearGradient(0f, 0f, 0f, h, Color.WHITE, Color.BLACK,
                Shader.TileMode.CLAMP);
        Shader saturation = new LinearGradient(0f, 0f, w, 0f, Color.WHITE, Color.HSVToColor(color),
                Shader.TileMode.CLAMP);
        // MULTIPLY works per channel, e.g. half way down the right edge gives the hue at about
        // half brightness.
        paint.setShader(new ComposeShader(brightness, saturation, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(0f, 0f, w, h, paint);
    }
}
