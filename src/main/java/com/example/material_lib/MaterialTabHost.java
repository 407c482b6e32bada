package com.example.material_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A horizontal strip of tabs that share the width. Tapping a tab tells its listener;
 * setSelectedNavigationItem only moves the highlight, so a pager can follow without a loop.
 */
public class MaterialTabHost extends HorizontalScrollView {

    private final LinearLayout strip;
    private final ArrayList<MaterialTab> tabs = new ArrayList<MaterialTab>();
    private int selected = -1;

    public MaterialTabHost(Context context) {
        this(context, null);
    }

    public MaterialTabHost(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        if (getBackground() == null) {
            setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public MaterialTab newTab() {
        return new MaterialTab(getContext(), this);
    }

    /** The first tab added starts out selected. */
    public void addTab(MaterialTab tab) {
        tab.setPosition(tabs.size());
        tabs.add(tab);
        strip.addView(tab.getView(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        if (selected < 0) {
            setSelectedNavigationItem(0);
        }
    }

    public void setSelectedNavigationItem(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        selected = position;
        for (MaterialTab t : tabs) {
            t.setActive(t.getPosition() == position);
        }
        final View v = tabs.get(position).getView();
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(v.getLeft() - (getWidth() - v.getWidth()) / 2, 0);
            }
        });
    }

    void onTabClick(MaterialTab tab) {
        MaterialTabListener listener = tab.getTabListener();
        if (tab.getPosition() == selected) {
            if (listener != null) listener.onTabReselected(tab);
            return;
        }
        if (selected >= 0) {
            MaterialTab old = tabs.get(selected);
            if (old.getTabListener() != null) old.getTabListener().onTabUnselected(old);
        }
        setSelectedNavigationItem(tab.getPosition());
        if (listener != null) listener.onTabSelected(tab);
    }
}
