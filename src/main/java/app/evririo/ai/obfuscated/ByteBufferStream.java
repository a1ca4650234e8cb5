/*
 * A byte stream over a GrowableBuffer. Reads consume from the position cursor, and writes go to
 * the buffer without moving that cursor. A checked exception thrown by the buffer's write is
 * rethrown unchecked.
 */
package app.evririo.ai.obfuscated;

public final class ByteBufferStream extends ByteStream {
    public GrowableBuffer buffer;
    public int position;

    @Override
    public final int read(byte[] bArr, int i, int i2) {
        GrowableBuffer buffer = this.buffer;
        byte[] bytes = buffer.bytes();
        // The request is clamped to the bytes remaining. With length 10, position 7 and a request
        // of 5, it copies 3 and returns 3. At the end it returns 0, never -1.
        if (i2 > buffer.length() - this.position) {
            i2 = buffer.length() - this.position;
        }
        if (i2 > 0) {
            System.arraycopy(bytes, this.position, bArr, i, i2);
            this.position += i2;
        }
        return i2;
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) {
        try {
            this.buffer.write(bArr, i, i2);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
