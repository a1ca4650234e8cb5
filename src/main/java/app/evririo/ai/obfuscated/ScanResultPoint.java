/*
 * Immutable 2D point with value-based equality and hashing; distance between two points is
 * computed by zxing's MathUtils.
 */
package app.evririo.ai.obfuscated;

import com.google.zxing.common.detector.MathUtils;

public class ScanResultPoint {
    public final float horizontal;
    public final float vertical;

    public ScanResultPoint(float x, float y) {
        this.horizontal = x;
        this.vertical = y;
    }

    public static float distance(ScanResultPoint pointA, ScanResultPoint pointB) {
        return MathUtils.distance(pointA.horizontal, pointA.vertical, pointB.horizontal, pointB.vertical);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ScanResultPoint) {
            ScanResultPoint resultPoint = (ScanResultPoint) o;
            // Both coordinates must match exactly, with no tolerance applied.
            return this.horizontal == resultPoint.horizontal && this.vertical == resultPoint.vertical;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplies the x bits by 31 and adds the y bits; any overflow wraps, as in all int
        // arithmetic.
        return ((Float.floatToIntBits(this.horizontal) * 31) + Float.floatToIntBits(this.vertical));
    }

    @Override
    public final String toString() {
        // Renders as "(x,y)", for example (1.5,2.0).
        return "(" + this.horizontal + ',' + this.vertical + ')';
    }
}
