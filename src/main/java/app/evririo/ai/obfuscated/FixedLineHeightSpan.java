/*
 * Line-height span that raises each line of its text to at least the configured height by
 * enlarging ascent and top. It keeps the font's original metrics across all lines of one span.
 */
package app.evririo.ai.obfuscated;

import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.LineHeightSpan;

public final class FixedLineHeightSpan implements LineHeightSpan {
    /**
     * Static, so it is shared by every instance and thread. It holds the first line's original
     * metrics until the span's last line clears it.
     */
    public static Paint.FontMetricsInt cachedMetrics;
    public final int lineHeight;

    public FixedLineHeightSpan(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
        // The first line seen records the unmodified metrics, and later lines restore them before
        // adjusting, so the increases never pile up from line to line.
        Paint.FontMetricsInt cache = cachedMetrics;
        if (cache == null) {
            cachedMetrics = new Paint.FontMetricsInt();
            cache = cachedMetrics;
            cache.top = fm.top;
            cache.ascent = fm.ascent;
            cache.descent = fm.descent;
            cache.bottom = fm.bottom;
            cache.leading = fm.leading;
        }
        else {
            fm.top = cache.top;
            fm.ascent = cache.ascent;
            fm.descent = cache.descent;
            fm.bottom = cache.bottom;
            fm.leading = cache.leading;
        }
        int diff;
        // Example: target 60, v 100, spanstartv 100, descent 10, ascent -30 gives a current height
        // of 40 and a diff of 20, so ascent becomes -50. Top is adjusted the same way using bottom
        // and top.
        if ((diff = this.lineHeight - (lineHeight + fm.descent - fm.ascent - spanstartv)) > 0) {
            fm.ascent -= diff;
        }
        if ((diff = this.lineHeight - (lineHeight + fm.bottom - fm.top - spanstartv)) > 0) {
            fm.top -= diff;
        }
        // At the span's last line the cache is cleared so the next span starts fresh; the cast
        // requires text to be Spanned.
        if (end == ((Spanned) text).getSpanEnd(this)) {
            cachedMetrics = null;
        }
    }
}
