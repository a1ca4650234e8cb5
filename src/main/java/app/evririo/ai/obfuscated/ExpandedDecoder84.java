package app.evririo.ai.obfuscated;

import com.google.zxing.NotFoundException;

/**
 * Decodes an 84-bit expanded payload into a GTIN, a weight and an optional date, each with its own
 * prefix. The constructor takes the weight prefix before the date prefix.
 */
public final class ExpandedDecoder84 extends BaseDecoder {
    public final String datePrefix;
    public final String weightPrefix;

    public ExpandedDecoder84(BitDataReader bitDataReader, String weightPrefix, String datePrefix) {
        super(bitDataReader);
        this.datePrefix = datePrefix;
        this.weightPrefix = weightPrefix;
    }

    @Override
    public final void appendWeightCode(StringBuilder sb, int weight) {
        sb.append('(');
        sb.append(this.weightPrefix);
        // The leading digit of the weight goes inside the prefix. For a weight of 312345, this
        // appends "(" + weightPrefix + "3)".
        sb.append(weight / 100000);
        sb.append(')');
    }

    @Override
    public final int weightValue(int weight) {
        // The rest of the weight after the digit moved into the prefix. For 312345, this gives
        // 12345.
        return weight % 100000;
    }

    @Override
    public final String parseInformation() throws NotFoundException {
        // Any other bit length means this decoder doesn't apply, so it reports not found.
        if (((BitDataReader) this.bitData).size != 84) {
            throw NotFoundException.getNotFoundInstance();
        }
        StringBuilder sb = new StringBuilder();
        appendGtin(sb, 8);
        appendWeight(sb, 48, 20);
        int date = com.google.zxing.oned.rss.expanded.decoders.b.c(68, 16,
                ((com.google.zxing.oned.rss.expanded.decoders.b) this.fieldDecoder).a);
        // The value 38400 equals 100·12·32, a year beyond two digits, and stands for no date. In
        // that case the date group is left out.
        if (date != 38400) {
            sb.append('(');
            sb.append(this.datePrefix);
            sb.append(')');
            // The packed date is day + 32·(month−1 + 12·year). For 1234, day = 18, the quotient is
            // 38, month = 3 and year = 3, which gives "030318".
            int day = date % 32;
            int rest = date / 32;
            int month = (rest % 12) + 1;
            int year = rest / 12;
            // Each part is padded to two digits.
            if (year / 10 == 0) {
                sb.append('0');
            }
            sb.append(year);
            if (month / 10 == 0) {
                sb.append('0');
            }
            sb.append(month);
            if (day / 10 == 0) {
                sb.append('0');
            }
            sb.append(day);
        }
        return sb.toString();
    }
}
