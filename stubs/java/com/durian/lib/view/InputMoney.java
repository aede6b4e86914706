/*
 * Stand-in for the maker's helper library com.durian.lib (no registry serves it), written from the
 * app's callers: an input filter for money, one decimal point and at most pointerLength digits after it.
 */
package com.durian.lib.view;

import android.text.InputFilter;
import android.text.Spanned;

public class InputMoney implements InputFilter {

    private int pointerLength = 2;

    public void setPointerLength(int pointerLength) {
        this.pointerLength = pointerLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString();
        int point = result.indexOf('.');
        if (point >= 0 && (result.indexOf('.', point + 1) >= 0 || result.length() - point - 1 > pointerLength)) {
            return "";
        }
        return null;
    }
}
