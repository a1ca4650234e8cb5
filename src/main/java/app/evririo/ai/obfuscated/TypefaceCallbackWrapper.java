package app.evririo.ai.obfuscated;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class TypefaceCallbackWrapper extends TypefaceCallback {
    public final Context context;
    public final TypefaceCallback delegate;
    public final TextPaint paint;
    public final TypefaceApplier typefaceApplier;

    public TypefaceCallbackWrapper(TypefaceApplier typefaceApplier, Context context, TextPaint textPaint, TypefaceCallback typefaceCallback) {
        this.typefaceApplier = typefaceApplier;
        this.context = context;
        this.paint = textPaint;
        this.delegate = typefaceCallback;
    }

    @Override
    public final void onTextSizeChanged(int i) {
        this.delegate.onTextSizeChanged(i);
    }

    @Override
    public final void onTypefaceChanged(Typeface typeface, boolean synchronous) {
        this.typefaceApplier.apply(this.context, this.paint, typeface);
        this.delegate.onTypefaceChanged(typeface, synchronous);
    }
}
