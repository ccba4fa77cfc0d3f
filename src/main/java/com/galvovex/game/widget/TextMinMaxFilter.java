/*
 * Input filter that keeps an edit only when the whole resulting text parses as an integer above
 * the minimum and no greater than the maximum.
 */
package com.galvovex.game.widget;

import android.text.InputFilter;
import android.text.Spanned;

public class TextMinMaxFilter implements InputFilter {
    private int intMin = 0;
    private int intMax = 0;

    public TextMinMaxFilter(int min, int max) {
        intMin = min;
        intMax = max;
    }

    private boolean isInRange(int min, int max, int value) {
        return value > min && value <= max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        // Rebuilds the text as it would read after the edit. With min 0 and max 100, typing 0
        // after 10 gives 100, which is kept; another 0 gives 1000, which is dropped.
        String newString = dest.toString().substring(0, dstart) + source.subSequence(start, end)
                + dest.toString().substring(dend);

        try {
            if (isInRange(intMin, intMax, Integer.parseInt(newString)))
                return null;
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        return "";
    }
}
