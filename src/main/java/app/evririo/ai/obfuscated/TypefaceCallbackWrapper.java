/*
 * Intercepts font-loading results for a TextAppearance. When a typeface arrives, it first updates
 * the given TextPaint's measure state with it and then passes the result to the wrapped callback.
 * Failures go straight to the wrapped callback without touching the paint.
 */
package app.evririo.ai.obfuscated;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

public final class TypefaceCallbackWrapper extends TextAppearanceFontCallback {
    public final Context context;
    public final TextAppearanceFontCallback delegate;
    public final TextPaint paint;
    public final TextAppearance typefaceApplier;

    /**
     * All four references are kept as given; the context and paint are used only when a font
     * arrives.
     */
    public TypefaceCallbackWrapper(TextAppearance typefaceApplier, Context context, TextPaint textPaint, TextAppearanceFontCallback typefaceCallback) {
        this.typefaceApplier = typefaceApplier;
        this.context = context;
        this.paint = textPaint;
        this.delegate = typefaceCallback;
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        this.delegate.onFontRetrievalFailed(i);
    }

    /**
     * The paint is updated before the delegate runs, so the delegate already sees the paint
     * measured with the new typeface. The synchronous flag passes through unchanged.
     */
    @Override
    public final void onFontRetrieved(Typeface typeface, boolean synchronous) {
        this.typefaceApplier.updateTextPaintMeasureState(this.context, this.paint, typeface);
        this.delegate.onFontRetrieved(typeface, synchronous);
    }
}
