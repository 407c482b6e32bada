/*
 * Builds styled alphabets from Unicode letter blocks and rewrites text with them. addFont turns
 * each STYLES entry into a 52-letter table plus a sample name, and apply maps a-z and A-Z through
 * one table. Both lists are static and shared, so addFont must run before anyone reads them. A
 * style has the same index in both lists.
 */
package com.evvoro.myphotokeyboard;

import java.util.ArrayList;

/**
 * Fancy text styles for the keyboard, built from Unicode letter blocks. stringarr holds one
 * String[52] per style: index 0-25 are the styled "a"-"z", 26-51 the styled "A"-"Z".
 * FancyFontList holds the style names written in their own style, in the same order.
 */
public class FancyFont {
    public static ArrayList<String[]> stringarr = new ArrayList<String[]>();
    public static ArrayList<String> FancyFontList = new ArrayList<String>();

    // First code point of "A" and of "a" in each style (blocks without gaps).
    private static final int[][] STYLES = {
            {0x1D400, 0x1D41A}, // bold
            {0x1D468, 0x1D482}, // bold italic
            {0x1D4D0, 0x1D4EA}, // bold script
            {0x1D56C, 0x1D586}, // bold fraktur
            {0x1D5A0, 0x1D5BA}, // sans-serif
            {0x1D5D4, 0x1D5EE}, // sans-serif bold
            {0x1D608, 0x1D622}, // sans-serif italic
            {0x1D63C, 0x1D656}, // sans-serif bold italic
            {0x1D670, 0x1D68A}, // monospace
            {0x24B6, 0x24D0},   // circled
            {0xFF21, 0xFF41},   // fullwidth
            {0x1F130, 0x1F130}, // squared (capitals only)
    };

    private FancyFont() {
    }

    /** Fills both lists; calling it again rebuilds them. */
    public static void addFont() {
        stringarr.clear();
        FancyFontList.clear();
        // A style whose two starts are equal, like squared, maps a-z to its capitals as well.
        for (int[] style : STYLES) {
            String[] letters = new String[52];
            for (int i = 0; i < 26; i++) {
                // Character.toChars gives two chars for code points above 0xFFFF, so one styled
                // letter may be a two-char string. For bold, i = 2 gives 0x1D41A + 2 for "c" and
                // 0x1D400 + 2 for "C".
                letters[i] = new String(Character.toChars(style[1] + i));
                letters[26 + i] = new String(Character.toChars(style[0] + i));
            }
            stringarr.add(letters);
            FancyFontList.add(apply(letters, "Fancy Font"));
        }
    }

    /** Writes text in the given style; characters other than a-z and A-Z stay as they are. */
    static String apply(String[] letters, String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            // Example: for "Ab", 'A' takes letters[26 + 0] and 'b' takes letters[1].
            if (c >= 'a' && c <= 'z')
                sb.append(letters[c - 'a']);
            else if (c >= 'A' && c <= 'Z')
                sb.append(letters[26 + c - 'A']);
            else
                sb.append(c);
        }
        return sb.toString();
    }
}
