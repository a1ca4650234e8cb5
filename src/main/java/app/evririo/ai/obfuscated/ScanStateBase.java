/*
 * Working arrays and static helpers for a four-element pattern scanner. Two helpers adjust a count
 * array by moving its entry with the smallest or largest error by one. isFinderPattern accepts a
 * four-count run when the first two counts make up a set share of the total and no count is ten or
 * more times the smallest.
 */
package app.evririo.ai.obfuscated;

import com.google.zxing.oned.OneDReader;

public abstract class ScanStateBase extends OneDReader {
    public final int[] Result = new int[4];
    public final int[] target = new int[8];
    public final float[] firstErrors = new float[4];
    public final float[] secondErrors = new float[4];
    /**
     * The initializer uses target.length, which works because target is declared and initialized
     * first; both arrays get length 4.
     */
    public final int[] firstCounts = new int[target.length / 2];
    public final int[] offset = new int[target.length / 2];

    /**
     * Finds the first index with the lowest error (strict comparison, so ties keep the earlier
     * one) and decrements that count. For example, errors {0.3, 0.1, 0.1, 0.5} decrement
     * counts[1]. errors must be at least as long as counts.
     */
    public static void decrementMinimum(int[] counts, float[] errors) {
        float f = errors[0];
        int minIndex = 0;
        for (int i = 1; i < counts.length; i++) {
            float value = errors[i];
            if (value < f) {
                f = value;
                minIndex = i;
            }
        }
        counts[minIndex] = counts[minIndex] - 1;
    }

    /**
     * Mirror of decrementMinimum: the first index with the highest error gets its count
     * incremented.
     */
    public static void incrementMaximum(int[] counts, float[] errors) {
        float f = errors[0];
        int maxIndex = 0;
        for (int i = 1; i < counts.length; i++) {
            float maxValue = errors[i];
            if (maxValue > f) {
                f = maxValue;
                maxIndex = i;
            }
        }
        counts[maxIndex] = counts[maxIndex] + 1;
    }

    /**
     * For counts {4, 4, 1, 1}, the ratio is 8/10 = 0.8, inside the range, and max 4 < 1*10, so the
     * result is true. {2, 2, 2, 2} gives 0.5 and fails. A count of zero makes min*10 zero, so the
     * second check always fails.
     */
    public static boolean isFinderPattern(int[] counts) {
        int total = (counts[0] + counts[1]) + counts[2] + counts[3];
        float f = (float) (counts[0] + counts[1]) / total;
        if (!(f >= 0.7916667f && f <= 0.89285713f)) {
            return false;
        }
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (int count : counts) {
            if (count > max) {
                max = count;
            }
            if (count < min) {
                min = count;
            }
        }
        return max < min * 10;
    }
}
