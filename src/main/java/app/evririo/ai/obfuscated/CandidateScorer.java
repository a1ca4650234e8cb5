/*
 * Abstract strategy that rates a preview size against a target and computes its rectangle.
 */
package app.evririo.ai.obfuscated;

import android.graphics.Rect;

public abstract class CandidateScorer {
    public abstract float score(PreviewSize size, PreviewSize target);

    public abstract Rect bounds(PreviewSize size, PreviewSize target);
}
