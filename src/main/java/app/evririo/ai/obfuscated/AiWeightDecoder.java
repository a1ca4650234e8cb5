/*
 * Parses a 60-bit payload into a string: a compressed GTIN starting at bit 5, then a 15-bit weight
 * starting at bit 45. Kind 0 always writes "(3103)" and keeps the weight. Other kinds write
 * "(3202)" below 10000, or else "(3203)" with 10000 subtracted, so 12345 yields "(3203)" and 2345.
 */
package app.evririo.ai.obfuscated;

import com.google.zxing.NotFoundException;

public final class AiWeightDecoder extends BaseDecoder {
    public final int kind;

    public AiWeightDecoder(BitDataReader bitDataReader, int kind) {
        super(bitDataReader);
        this.kind = kind;
    }

    @Override
    public final String parseInformation() throws NotFoundException {
        // Only a payload of exactly 60 bits is accepted. Any other size throws NotFoundException.
        if (((BitDataReader) this.information).size != 60) {
            throw NotFoundException.getNotFoundInstance();
        }
        StringBuilder sb2 = new StringBuilder();
        encodeCompressedGtin(sb2, 5);
        encodeCompressedWeight(sb2, 45, 15);
        return sb2.toString();
    }

    @Override
    public final void addWeightCode(StringBuilder sb2, int weight) {
        switch (this.kind) {
            case 0:
                sb2.append("(3103)");
                return;
            default:
                if (weight < 10000) {
                    sb2.append("(3202)");
                } else {
                    sb2.append("(3203)");
                }
                return;
        }
    }

    @Override
    public final int checkWeight(int weight) {
        switch (this.kind) {
            case 0:
                break;
            default:
                if (weight < 10000) {
                    break;
                }
                // Only weights of 10000 and up are reduced, matching the "(3203)" choice in
                // addWeightCode.
                weight -= 10000;
                break;
        }
        return weight;
    }
}
