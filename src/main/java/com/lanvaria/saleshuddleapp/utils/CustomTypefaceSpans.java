/*
 * A TypefaceSpan that forces a given Typeface onto the text paint for both drawing and measuring.
 * It fakes bold or italic when the paint's current style asks for one that the new typeface lacks.
 */
package com.lanvaria.saleshuddleapp.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpans extends TypefaceSpan {
    private final Typeface typeface;

    public CustomTypefaceSpans(String family, Typeface type) {
        super(family);
        typeface = type;
    }

    private static void applyTypeface(Paint paint, Typeface tf) {
        // Fake the styles the old typeface had but the new one lacks.
        final int oldStyle = paint.getTypeface() == null? 0: paint.getTypeface().getStyle();
        // Worked example: the paint was BOLD_ITALIC (3) and tf is ITALIC (2), so 3 & ~2 = 1 and
        // only fake bold is switched on. A null current typeface counts as style 0, so nothing is
        // faked.
        final int fakeStyle = oldStyle & ~tf.getStyle();
        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fakeStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The same change is applied when drawing and when measuring, so the measured width
        // matches the glyphs that are drawn.
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}
