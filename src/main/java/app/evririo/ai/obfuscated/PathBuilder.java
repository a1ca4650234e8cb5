/*
 * Builds a shape incrementally. addLineTo stores line segments in segments and angle records in
 * arcs, and applyTo replays only segments onto a Path through a Matrix. The fields centerY and
 * startX hold the last end point and currentAngle the last heading. The constructor calls reset
 * with heading 270, and reset clears both lists before a new shape.
 */
package app.evririo.ai.obfuscated;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class PathBuilder {
    public final ArrayList segments = new ArrayList();
    public final ArrayList arcs = new ArrayList();
    public float centerX;
    public float centerY;
    public float startX;
    public float currentAngle;
    public float endAngle;

    public PathBuilder() {
        reset(0.0f, 270.0f, 0.0f);
    }

    /**
     * The sweep wraps modulo 360: going from 350 to 10 gives (10 - 350 + 360) % 360 = 20. A sweep
     * over 180, such as from 10 to 250 (240), is skipped and leaves currentAngle unchanged.
     */
    public final void addArcTo(float angle) {
        if (this.currentAngle != angle) {
            float sweepAngle = (angle - this.currentAngle + 360.0f) % 360.0f;
            if (!(sweepAngle > 180.0f)) {
                ArcSpec spec = new ArcSpec(centerY, startX, centerY, startX);
                spec.startAngle = this.currentAngle;
                spec.sweepAngle = sweepAngle;
                ArcSegmentWrapper wrapper = new ArcSegmentWrapper(spec);
                arcs.add(wrapper);
                this.currentAngle = angle;
            }
        }
    }

    public final void applyTo(Matrix matrix, Path path) {
        int size = segments.size();
        for (int i = 0; i < size; i++) {
            ((PathSegment) segments.get(i)).appendTo(matrix, path);
        }
    }

    /**
     * Turns to the new segment's angle plus 270 first, then records the segment's own arc. The end
     * point becomes the start for the next call.
     */
    public final void addLineTo(float x, float y) {
        LineSegment lineTo = new LineSegment();
        lineTo.endX = x;
        lineTo.endY = y;
        segments.add(lineTo);
        ArcSegment arc = new ArcSegment(lineTo, centerY, startX);
        float startAngle = arc.angle() + 270.0f;
        float startAngle2 = arc.angle() + 270.0f;
        addArcTo(startAngle);
        arcs.add(arc);
        currentAngle = startAngle2;
        centerY = x;
        startX = y;
    }

    public final void reset(float radius, float startAngle, float arcAngle) {
        this.centerX = radius;
        this.centerY = 0.0f;
        this.startX = radius;
        this.currentAngle = startAngle;
        this.endAngle = (startAngle + arcAngle) % 360.0f;
        segments.clear();
        arcs.clear();
    }
}
