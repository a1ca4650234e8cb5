/*
 * Searches one image region for small square patterns: a horizontal triple of runs is
 * cross-checked vertically through the middle of its center run, and a center counts as found only
 * when a second sighting agrees with the first. Unconfirmed candidates are kept in possibleCenters
 * and passed to the optional callback. The region bounds and expected module size come from the
 * constructor.
 */
package app.evririo.ai.obfuscated;

import java.util.ArrayList;

public final class AlignmentPatternLocator {
    public final BitGrid image;
    public final ArrayList<PatternPoint> possibleCenters;
    public final int startX;
    public final int startY;
    public final int width;
    public final int height;
    public final float moduleSize;
    /**
     * Scratch counts reused on every handleCandidate call, so calls on one locator must not
     * overlap.
     */
    public final int[] stateCount;
    public final PointCallback callback;

    public AlignmentPatternLocator(BitGrid image, int startX, int startY, int width, int height, float moduleSize,
            PointCallback callback) {
        this.image = image;
        this.possibleCenters = new ArrayList<>(5);
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.stateCount = new int[3];
        this.callback = callback;
    }

    /**
     * Each of the three counts must differ from moduleSize by less than half of it; with
     * moduleSize 4, counts 3, 5 and 4 pass, while a count of 6 fails because 2 is not below 2.
     */
    public final boolean matchesModuleSize(int[] counts) {
        float size = this.moduleSize;
        float maxVariance = size / 2.0f;
        for (int i = 0; i < 3; ++i) {
            if (Math.abs(size - counts[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }

    public final PatternPoint handleCandidate(int row, int endColumn, int[] counts) {
        int total = counts[0] + counts[1] + counts[2];
        // Center of the middle run: endColumn 20 with counts 4, 4, 4 gives 20 - 4 - 2 = 14.
        float centerX = endColumn - counts[2] - counts[1] / 2.0f;
        int column = (int) centerX;
        int maxCount = counts[1] * 2;
        BitGrid grid = this.image;
        int maxRow = grid.height;
        int[] state = this.stateCount;
        state[0] = 0;
        state[1] = 0;
        state[2] = 0;
        int up;
        // Counts set cells upward from row, then the unset cells above them, then set and unset
        // cells downward. The check gives up once a run grows past twice the middle horizontal run
        // or reaches the image edge, leaving centerY as NaN.
        for (up = row; up >= 0 && grid.get(column, up); --up) {
            if (state[1] > maxCount) break;
            ++state[1];
        }
        float centerY = Float.NaN;
        if (up >= 0 && state[1] <= maxCount) {
            for (; up >= 0 && !grid.get(column, up); --up) {
                if (state[0] > maxCount) break;
                ++state[0];
            }
            if (state[0] <= maxCount) {
                int down;
                for (down = row + 1; down < maxRow && grid.get(column, down); ++down) {
                    if (state[1] > maxCount) break;
                    ++state[1];
                }
                if (down != maxRow && state[1] <= maxCount) {
                    for (; down < maxRow && !grid.get(column, down); ++down) {
                        if (state[2] > maxCount) break;
                        ++state[2];
                    }
                    // The vertical total must be within 40 percent of the horizontal total: totals
                    // 12 and 16 give 4 * 5 = 20 < 24, so they pass.
                    if (state[2] <= maxCount && Math.abs(state[0] + state[1] + state[2] - total) * 5 < total * 2
                            && this.matchesModuleSize(state)) {
                        centerY = down - state[2] - state[1] / 2.0f;
                    }
                }
            }
        }
        if (!Float.isNaN(centerY)) {
            float estimatedSize = (counts[0] + counts[1] + counts[2]) / 3.0f;
            ArrayList<PatternPoint> centers = this.possibleCenters;
            int size = centers.size();
            for (int i = 0; i < size; ++i) {
                PatternPoint point = centers.get(i);
                float pointSize = point.moduleSize;
                float pointX = point.x;
                float pointY = point.y;
                // A candidate near an earlier one on both axes, with a module size within 1 or
                // within the earlier size, confirms it and the averaged point is returned.
                // Otherwise the new candidate is stored and reported, and null is returned.
                if (Math.abs(centerY - pointY) <= estimatedSize && Math.abs(centerX - pointX) <= estimatedSize) {
                    float sizeDiff = Math.abs(estimatedSize - pointSize);
                    if (!(sizeDiff <= 1.0f) && !(sizeDiff <= pointSize)) {
                        continue;
                    }
                    return new PatternPoint((pointX + centerX) / 2.0f, (pointY + centerY) / 2.0f,
                            (point.moduleSize + estimatedSize) / 2.0f);
                }
            }
            PatternPoint point = new PatternPoint(centerX, centerY, estimatedSize);
            centers.add(point);
            PointCallback pointCallback = this.callback;
            if (pointCallback != null) {
                pointCallback.onPointFound(point);
            }
        }
        return null;
    }
}
