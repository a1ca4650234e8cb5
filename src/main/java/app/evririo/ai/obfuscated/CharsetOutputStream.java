/*
 * Buffers bytes like a ByteArrayOutputStream and decodes them as text in the charset of the given
 * LineReader when toString is called.
 */
package app.evririo.ai.obfuscated;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class CharsetOutputStream extends ByteArrayOutputStream
{
    public final LineReader encoding;
    
    public CharsetOutputStream(final LineReader encoding, final int n) {
        super(n);
        this.encoding = encoding;
    }
    
    @Override
    public final String toString() {
        int n;
        // drop a trailing carriage return
        if (this.count > 0 && super.buf[this.count - 1] == 13) {
            n = this.count - 1;
        }
        else {
            n = this.count;
        }
        try {
            return new String(super.buf, 0, n, this.encoding.charset.name());
        }
        catch (UnsupportedEncodingException ex) {
            throw new AssertionError((Object)ex);
        }
    }
}
