/*
 * Immutable data for one intro page: all four values are fixed in the constructor and only read
 * afterwards.
 */
package com.evvoro.myphotokeyboard.lag;

/**
 * One intro page: its title, description, main image and page-indicator image. A title of
 * "AdsView" marks the page that IntroViewPagerAdapter fills with a native ad.
 */
public class ScreenItem {

    private final String title;
    private final String description;
    /**
     * screenImg and pageImg are plain ints that the getters return unchanged; nothing here checks
     * them.
     */
    private final int screenImg;
    private final int pageImg;

    public ScreenItem(String title, String description, int screenImg, int pageImg) {
        this.title = title;
        this.description = description;
        this.screenImg = screenImg;
        this.pageImg = pageImg;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getScreenImg() {
        return screenImg;
    }

    public int getPageImg() {
        return pageImg;
    }
}
