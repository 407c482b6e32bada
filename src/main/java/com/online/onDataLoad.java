package com.online;

import java.util.ArrayList;

/**
 * Result of a list fetch (PrefetchData): a plain list of names or URLs, a list of online themes,
 * or the report that there is no connection.
 */
public interface onDataLoad {
    void onlistLoaded(String[] list);

    void onlistLoaded(ArrayList<OnlineThemeModel> list);

    void isInternetAvailable(boolean available);
}
