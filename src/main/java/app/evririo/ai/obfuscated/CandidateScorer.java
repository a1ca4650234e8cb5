/*
 * Abstract strategy that rates a preview size against a target and computes its rectangle.
 */
package app.evririo.ai.obfuscated;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.Size;

public abstract class CandidateScorer {
    public abstract float score(Size size, Size target);

    public abstract Rect bounds(Size size, Size target);
}
