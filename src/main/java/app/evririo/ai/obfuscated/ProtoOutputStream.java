/*
 * Encodes protocol-buffer style fields (tag, varint length, payload) into a byte-array buffer and
 * computes their encoded sizes ahead of writing. Each write method goes through writeTag and
 * writeRawVarint32 or writeRawVarint64 down to writeRawByte or writeRawBytes. Those share position
 * and limit with flushBuffer, which drains the buffer to a BufferedOutputStream when it is full.
 * The same fields are reused by two unrelated helpers. archiveCrashFile reads buffer as a Context,
 * and isSamplingAllowed reads outputStream as a counter map, with limit and position as caps.
 */
package app.evririo.ai.obfuscated;

import android.content.Context;

import com.xiaomi.push.c$a;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;

// Depending on the instance, buffer holds the byte buffer or a Context,
// and outputStream holds the stream or a map of counters.
public final class ProtoOutputStream {
   public Object buffer;

   public Object outputStream;

           /**
            * For encoding, position is the next free index in buffer and limit is its usable
            * capacity; for sampling, limit caps the per-operation count and position caps the
            * overall count.
            */
           public int position;
           public int limit;

    /**
     * Negative values cost 10 bytes because writeInt32 sign-extends them to a 64-bit varint, so -1
     * takes 10 bytes while 1 takes 1.
     */
    public static int computeInt32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber)
                + (value >= 0 ? computeVarint32Size(value) : 10);
    }

    public static int computeBytesSize(int fieldNumber, ByteData value) {
        return computeTagSize(fieldNumber)
                + computeVarint32Size(value.bytes.length) + value.bytes.length;
    }

    public static int computeMessageSize(int fieldNumber,
            MessageLite value) {
        int size = value.getSerializedSize();
        return computeTagSize(fieldNumber)
                + computeVarint32Size(size) + size;
    }

    public static int computeStringSize(int fieldNumber, String value) {
        int size = computeTagSize(fieldNumber);

        try {
            byte[] bytes = value.getBytes("UTF-8");
            return size + computeVarint32Size(bytes.length) + bytes.length;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 not supported.");
        }
    }

    /**
     * The wire type sits in the low 3 bits, so only the field number affects the length: field 15
     * gives 120 (1 byte), and field 16 gives 128 (2 bytes).
     */
    public static int computeTagSize(int fieldNumber) {
        return computeVarint32Size(fieldNumber << 3);
    }

    /**
     * Each varint byte carries 7 bits, and each mask tests for set bits above 7, 14, 21 and 28
     * bits. For example, 300 needs 2 bytes, and any negative int has its top bit set and needs 5.
     */
    public static int computeVarint32Size(int value) {
        if((value & -128) == 0) {
            return 1;
        } else if((value & -16384) == 0) {
            return 2;
        } else if((value & -2097152) == 0) {
            return 3;
        } else {
            return (value & -268435456) == 0?4:5;
        }
    }

    /**
     * This is the 64-bit counterpart, going up to 10 bytes; a set sign bit always needs the full
     * 10.
     */
    public static int computeVarint64Size(long value) {
        if((value & -128L) == 0L) {
            return 1;
        } else if((value & -16384L) == 0L) {
            return 2;
        } else if((value & -2097152L) == 0L) {
            return 3;
        } else if((value & -268435456L) == 0L) {
            return 4;
        } else if((value & -34359738368L) == 0L) {
            return 5;
        } else if((value & -4398046511104L) == 0L) {
            return 6;
        } else if((value & -562949953421312L) == 0L) {
            return 7;
        } else if((value & -72057594037927936L) == 0L) {
            return 8;
        } else {
            return (value & Long.MIN_VALUE) == 0L?9:10;
        }
    }

    /**
     * Files are named by millisecond timestamp, and at most one file is deleted per call. Once
     * more than five remain, the first name in lexical order is deleted, which is the oldest when
     * the names have equal digit counts.
     */
    public void archiveCrashFile(File file) {
        Context context = (Context)this.buffer;
        File dir = new File(ApmStorage.getRootDir(context), "apmlite/issueCrashTimes");
        file.renameTo(new File(dir, String.valueOf(System.currentTimeMillis())));
        String[] names = dir.list();
        if (names != null && names.length > 5) {
            Arrays.sort(names);
            (new File(dir, names[0])).delete();
        }

    }


    public void writeInt32(final int fieldNumber, final int value) throws IOException {
        writeTag(fieldNumber, 0);
        if (value >= 0) {
            this.writeRawVarint32(value);
        } else {
            // Must sign-extend.
            this.writeRawVarint64(value);
        }
    }

        /**
         * Wire type 2: the byte count is written as a varint, then the copied bytes.
         */
        public void writeBytes(final int fieldNumber, final ByteData value) throws IOException {
            writeTag(fieldNumber, 2);
            byte[] source = value.bytes;
            int length = source.length;
            byte[] copy = new byte[length];
            System.arraycopy(source, 0, copy, 0, length);
            this.writeRawVarint32(length);
            this.writeRawBytes(copy);
        }

    /**
     * The length prefix comes from getCachedSize, then the message writes its own fields through
     * this same stream.
     */
    public void writeMessage(final int fieldNumber, final MessageLite value) throws IOException {
        writeTag(fieldNumber, 2);
        writeRawVarint32(value.getCachedSize());
        value.writeTo(this);
    }

        public void writeString(final int fieldNumber, final String value) throws IOException {
        writeTag(fieldNumber, 2);
        // The prefix counts encoded bytes, not characters; "é" gives a prefix of 2.
        final byte[] bytes = value.getBytes("UTF-8");
        this.writeRawVarint32(bytes.length);
        this.writeRawBytes(bytes);
    }




    /**
     * Write all bytes of {@code value} to the stream.
     */
    public void writeRawBytes(final byte[] value) throws IOException {
        // When the bytes don't fit, the free space is filled first, then the buffer is flushed.
        // The rest is copied to the buffer front if it fits, or written straight to the stream.
        // For example, with limit 4096, position 4000 and 300 bytes: 96 bytes are copied, the
        // buffer is flushed, 204 bytes are copied and position becomes 204.
        int length = value.length;
        final byte[] buffer = (byte[]) this.buffer;
            final int bufferLength = this.limit - this.position;
            if (bufferLength >= length) {
                System.arraycopy(value, 0, buffer, this.position, length);
                this.position += length;
            } else {
                System.arraycopy(value, 0, buffer, this.position, bufferLength);
                int offset = bufferLength;
                length -= bufferLength;
                // Position must equal limit before flushing so flushBuffer writes the whole full
                // buffer.
                this.position = this.limit;
                flushBuffer();
                if (length <= limit) {
                    System.arraycopy(value, offset, buffer, 0, length);
                    position = length;
                } else {
                    // Write extremely large byte slices directly to the output stream
                    BufferedOutputStream outputStream = (BufferedOutputStream) this.outputStream;
                    outputStream.write(value, offset, length);
                }
            }
        }

        /**
         * Checks that the count for the operation and the overall count are below their limits.
         *
         * @param opName operation name, or null for the default
         * @return flag
         */
        public boolean isSamplingAllowed(String opName) {
            // A null name is counted as "default". Both checks are strict, so a count equal to its
            // cap denies sampling.
            HashMap<String, Object> map = (HashMap<String, Object>) this.outputStream;
            if (opName == null) {
                opName = "default";
            }
            long total = ErrorKeys.getCount("all", map);
            return (ErrorKeys.getCount(opName, map) < this.limit)
                    && (total < this.position);
        }

    /**
     * Writes the buffered bytes to the output stream.
     *
     * @throws IOException throws IOException
     */
    public void flushBuffer() throws IOException {
        // Position is reset only after the write returns; when no stream is set, c$a is thrown and
        // the buffered bytes stay.
        BufferedOutputStream outputStream = (BufferedOutputStream) this.outputStream;
        if (outputStream != null) {
            outputStream.write((byte[]) this.buffer, 0, this.position);
            this.position = 0;
            return;
        }

        throw new c$a();
    }

    /**
     * Write a single byte.
     */
    public void writeRawByte(int value) throws IOException {
        final byte byteValue = (byte) value;
        // Flushing before storing keeps position within limit, so a full buffer is drained rather
        // than overrun.
        if (this.position == this.limit) {
            flushBuffer();
        }

        ((byte[]) this.buffer)[this.position++] = byteValue;
    }

    /**
     * Encode and write a tag.
     */
    public void writeTag(final int fieldNumber, final int wireType) throws IOException {
        // For example, field 1 with wire type 2 encodes as 0x0A.
        writeRawVarint32(fieldNumber << 3 | wireType);
    }

    /**
     * Write a varint.
     */

    public void writeRawVarint32(int value) throws IOException {
        while (true) {
            if ((value & ~0x7F) == 0) {
                writeRawByte(value);
                return;
            } else {
                writeRawByte((value & 0x7F) | 0x80);
                value >>>= 7;
            }
        }
    }

    /**
     * An int passed here is sign-extended, so -1 is written as ten bytes.
     */
    public void writeRawVarint64(long value) throws IOException {
        while (true) {
            if ((value & ~0x7FL) == 0) {
                writeRawByte((int) value);
                return;
            } else {
                writeRawByte(((int) value & 0x7F) | 0x80);
                value >>>= 7;
            }
        }
    }
}
