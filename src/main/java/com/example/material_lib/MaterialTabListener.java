package com.example.material_lib;

/**
 * Told when the user taps a tab of a MaterialTabHost.
 */
public interface MaterialTabListener {
    void onTabSelected(MaterialTab tab);

    void onTabReselected(MaterialTab tab);

    void onTabUnselected(MaterialTab tab);
}
