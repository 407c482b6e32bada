/*
 * Holds one static flag, shared by every screen in the process and changed through
 * setkeyboardstaticv.
 */
package com.evvoro.myphotokeyboard;

/**
 * Entry-interstitial flag of the older screens (MainActivity, ThemeActivity): 1 lets the next of
 * them that opens request its entry interstitial, 0 means the current one already did.
 */
public class firstentryadverds {

    public static class keyboardstaticv {
        /**
         * Goes back to 1 with each new process, since nothing here saves it.
         */
        public static int keyboardstaticv = 1;

        public static void setkeyboardstaticv(int value) {
            keyboardstaticv = value;
        }
    }
}
