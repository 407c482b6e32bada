package com.velleVik;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that turns one page every interval once startAutoScroll is called. The direction
 * (0 back, 1 forward) is set by the caller; at either end the pager simply stays put.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    private static final long INTERVAL = 3000;

    private int direction = RIGHT;
    private boolean running = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + (direction == LEFT ? -1 : 1);
                if (next >= 0 && next < adapter.getCount()) {
                    setCurrentItem(next, true);
                }
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        running = true;
        handler.removeCallbacks(step);
        handler.postDelayed(step, INTERVAL);
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        handler.removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
