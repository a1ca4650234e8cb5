/*
 * Abstract byte source and sink that throws com.xiaomi.push.im on I/O failure. The buffer
 * accessors return neutral defaults: null, position 0 and -1 remaining.
 */
package app.evririo.ai.obfuscated;

public abstract class ByteStream {
    public abstract int read(byte[] bytes, int offset, int length) throws com.xiaomi.push.im;

    public void consume(int length) {
    }

    public byte[] buffer() {
        return null;
    }

    public int bufferPosition() {
        return 0;
    }

    public int remaining() {
        return -1;
    }

    public abstract void write(byte[] bytes, int offset, int length) throws com.xiaomi.push.im;

    public final int readFully(int length, byte[] bytes) throws com.xiaomi.push.im {
        int read;
        int total = 0;
        // Reads repeatedly into the array from index 0, stopping once length bytes have arrived or
        // a read returns zero or less. For a length of 10, reads of 6 and then 0 leave total at 6,
        // so the method throws.
        while (total < length && (read = read(bytes, total, length - total)) > 0) {
            total += read;
        }
        if (total >= length) {
            return total;
        }
        throw new com.xiaomi.push.im("Cannot read. Remote side has closed. Tried to read " + length + " bytes, but only got " + total + " bytes.");
    }
}
