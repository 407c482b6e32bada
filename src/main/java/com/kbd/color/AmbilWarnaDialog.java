package com.kbd.color;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.evvoro.myphotokeyboard.databinding.AmbilwarnaDialogBinding;

/**
 * Colour picker dialog over the ambilwarna_dialog layout: a hue bar, a saturation/brightness
 * square and, when alpha is supported, an alpha bar. The old and new colours show side by side.
 * The cursors are placed by their position in the parent they share with the bars.
 */
public class AmbilWarnaDialog {

    public interface OnAmbilWarnaListener {
        void onCancel(AmbilWarnaDialog dialog);

        void onOk(AmbilWarnaDialog dialog, int color);
    }

    private final AlertDialog dialog;
    private final boolean supportsAlpha;
    private final OnAmbilWarnaListener listener;
    private final AmbilwarnaDialogBinding views;
    private final float[] currentColorHsv = new float[3];
    private int alpha;

    /**
     * Without alpha support the colour is taken as fully opaque.
     */
    @SuppressLint("ClickableViewAccessibility")
    public AmbilWarnaDialog(Context context, int color, boolean supportsAlpha,
                            OnAmbilWarnaListener listener) {
        this.supportsAlpha = supportsAlpha;
        this.listener = listener;
        if (!supportsAlpha) {
            color = color | 0xff000000;
        }
        Color.colorToHSV(color, currentColorHsv);
        alpha = Color.alpha(color);

        views = AmbilwarnaDialogBinding.inflate(LayoutInflater.from(context));
        if (!supportsAlpha) {
            views.ambilwarnaOverlay.setVisibility(View.GONE);
            views.ambilwarnaAlphaCursor.setVisibility(View.GONE);
            views.ambilwarnaAlphaCheckered.setVisibility(View.GONE);
        }
        if (views.ambilwarnaViewHue.getDrawable() == null) {
            // hue 360 (red) at the top down to hue 0 at the bottom, as the touch handler reads it
            views.ambilwarnaViewHue.setImageDrawable(new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.RED, Color.MAGENTA,
                    Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED}));
        }
        views.ambilwarnaViewSatBri.setHue(currentColorHsv[0]);
        views.ambilwarnaOldColor.setBackgroundColor(color);
        views.ambilwarnaNewColor.setBackgroundColor(color);
        updateAlphaView();

        views.ambilwarnaViewHue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float h = v.getMeasuredHeight();
                float y = Math.max(0f, Math.min(event.getY(), h - 0.001f));
                float hue = 360f - 360f / h * y;
                currentColorHsv[0] = hue == 360f ? 0f : hue;
                views.ambilwarnaViewSatBri.setHue(currentColorHsv[0]);
                colorChanged();
                return true;
            }
        });
        views.ambilwarnaViewSatBri.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = Math.max(0f, Math.min(event.getX(), v.getMeasuredWidth()));
                float y = Math.max(0f, Math.min(event.getY(), v.getMeasuredHeight()));
                currentColorHsv[1] = x / v.getMeasuredWidth();
                currentColorHsv[2] = 1f - y / v.getMeasuredHeight();
                colorChanged();
                return true;
            }
        });
        if (supportsAlpha) {
            views.ambilwarnaAlphaCheckered.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    float h = v.getMeasuredHeight();
                    float y = Math.max(0f, Math.min(event.getY(), h));
                    alpha = Math.round(255f - 255f / h * y);
                    colorChanged();
                    return true;
                }
            });
        }

        dialog = new AlertDialog.Builder(context)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (AmbilWarnaDialog.this.listener != null) {
                            AmbilWarnaDialog.this.listener.onOk(AmbilWarnaDialog.this, getColor());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (AmbilWarnaDialog.this.listener != null) {
                            AmbilWarnaDialog.this.listener.onCancel(AmbilWarnaDialog.this);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (AmbilWarnaDialog.this.listener != null) {
                            AmbilWarnaDialog.this.listener.onCancel(AmbilWarnaDialog.this);
                        }
                    }
                })
                .create();
        dialog.setView(views.getRoot(), 0, 0, 0, 0);

        // The bars only have a size once laid out; the cursors follow every layout.
        views.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        placeCursors();
                    }
                });
    }

    public void show() {
        dialog.show();
    }

    private int getColor() {
        int argb = Color.HSVToColor(currentColorHsv);
        return (alpha << 24) | (argb & 0x00ffffff);
    }

    private void colorChanged() {
        views.ambilwarnaNewColor.setBackgroundColor(getColor());
        updateAlphaView();
        placeCursors();
    }

    private void placeCursors() {
        View hue = views.ambilwarnaViewHue;
        View cursor = views.ambilwarnaCursor;
        float y = hue.getMeasuredHeight() - currentColorHsv[0] * hue.getMeasuredHeight() / 360f;
        if (y == hue.getMeasuredHeight()) {
            y = 0f;
        }
        cursor.setX(hue.getLeft() + (hue.getWidth() - cursor.getWidth()) / 2f);
        cursor.setY(hue.getTop() + y - cursor.getHeight() / 2f);

        View square = views.ambilwarnaViewSatBri;
        View target = views.ambilwarnaTarget;
        target.setX(square.getLeft() + currentColorHsv[1] * square.getWidth() - target.getWidth() / 2f);
        target.setY(square.getTop() + (1f - currentColorHsv[2]) * square.getHeight()
                - target.getHeight() / 2f);

        if (supportsAlpha) {
            View bar = views.ambilwarnaAlphaCheckered;
            View alphaCursor = views.ambilwarnaAlphaCursor;
            float ay = bar.getHeight() - alpha * bar.getHeight() / 255f;
            alphaCursor.setX(bar.getLeft() + (bar.getWidth() - alphaCursor.getWidth()) / 2f);
            alphaCursor.setY(bar.getTop() + ay - alphaCursor.getHeight() / 2f);
        }
    }

    /** The alpha bar shows the current colour fading from opaque at the top to clear. */
    private void updateAlphaView() {
        if (supportsAlpha) {
            int opaque = Color.HSVToColor(currentColorHsv);
            views.ambilwarnaOverlay.setBackground(new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{opaque, opaque & 0x00ffffff}));
        }
    }
}
