/*
 * A range from RangeBase that also holds its RangeSource and a mutable position, which starts at
 * 0.
 */
package app.evririo.ai.obfuscated;

public final class IndexedRangeState extends RangeBase {
    public final RangeSource source;
    public int position;

    public IndexedRangeState(int start, int end, RangeSource source) {
        super(start, end);
        this.source = source;
    }
}
