/*
 * Builds a tab's view in code, a vertical LinearLayout holding the title and a thin underline.
 * Clicks go to its MaterialTabHost, which decides which tab is active. The host also assigns the
 * position and calls setActive; the listener stored here is read through getTabListener.
 */
package com.example.material_lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of a MaterialTabHost: a title with an underline shown while the tab is active. Made by
 * MaterialTabHost.newTab().
 */
public class MaterialTab {

    private final LinearLayout view;
    private final TextView text;
    private final View indicator;
    private MaterialTabListener listener;
    private int position;

    MaterialTab(Context context, final MaterialTabHost host) {
        float density = context.getResources().getDisplayMetrics().density;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setTypeface(Typeface.DEFAULT_BOLD);
        text.setSingleLine(true);
        // The padding is 12 dp converted to pixels: at density 2.0 that is 24 px on each side.
        int pad = (int) (12 * density);
        text.setPadding(pad, 0, pad, 0);
        // Height 0 with weight 1 lets the title take all the height the indicator leaves.
        view.addView(text, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        indicator = new View(context);
        indicator.setBackgroundColor(Color.WHITE);
        view.addView(indicator, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (3 * density)));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.onTabClick(MaterialTab.this);
            }
        });
        setActive(false);
    }

    public MaterialTab setText(CharSequence title) {
        // A null title becomes empty; toUpperCase uses the default locale, which BaseActivity may
        // have changed.
        text.setText(title == null ? "" : title.toString().toUpperCase());
        return this;
    }

    public MaterialTab setTabListener(MaterialTabListener listener) {
        this.listener = listener;
        return this;
    }

    public int getPosition() {
        return position;
    }

    MaterialTabListener getTabListener() {
        return listener;
    }

    void setPosition(int position) {
        this.position = position;
    }

    View getView() {
        return view;
    }

    void setActive(boolean active) {
        // INVISIBLE rather than GONE keeps the 3 dp row in place, so the title does not shift when
        // a tab is toggled.
        indicator.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
        text.setAlpha(active ? 1f : 0.6f);
    }
}
