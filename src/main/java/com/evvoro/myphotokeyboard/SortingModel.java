/*
 * Holds a word paired with an integer position; both fields are public and mutable.
 */
package com.evvoro.myphotokeyboard;

public class SortingModel {
    public String word;
    public int position;

    public SortingModel(String word, int position) {
        this.word = word;
        this.position = position;
    }
}
