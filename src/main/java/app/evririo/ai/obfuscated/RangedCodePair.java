/*
 * Adds two indices to a SizedSegment built from mode. Either index outside 0 to 10 inclusive makes
 * the constructor throw the shared zxing FormatException, so no object is created.
 */
package app.evririo.ai.obfuscated;

import com.google.zxing.FormatException;

public final class RangedCodePair extends SizedSegment {
    public final int firstIndex;
    public final int secondIndex;

    public RangedCodePair(int mode, int firstIndex, int secondIndex) throws FormatException {
        super(mode);
        if (firstIndex < 0 || firstIndex > 10 || secondIndex < 0 || secondIndex > 10) {
            throw FormatException.getFormatInstance();
        }
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }
}
