package ogen.lol.chess;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Sets the typeface loaded from the app's assets under the given file name on the text it spans.
 */
public class TypefaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public TypefaceSpan(Context context, String typefaceName) {
        typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), typefaceName);
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        p.setTypeface(typeface);
        // Subpixel positioning keeps the spacing of the custom font even.
        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        updateMeasureState(tp);
    }
}
