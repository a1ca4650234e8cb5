/*
 * Holds a message with one flag and three int fields, each paired with a has-flag that records
 * whether it is present. mergeFrom sets a field and its has-flag only when that field's tag is
 * read. writeTo and computeSerializedSize emit or count only fields whose has-flag is true, so a
 * field left at its default still counts when its has-flag is set. getSerializedSize reuses the
 * last size computeSerializedSize stored in cachedSize.
 */
package app.evririo.ai.obfuscated;

import java.io.IOException;

public final class ConfigMessage extends ProtoMessage {
    public boolean enabled = false;
    public boolean hasEnabled;
    public boolean hasCount;
    public boolean hasLimit;
    public boolean hasWindow;
    public int count = 0;
    public int limit = 0;
    public int window = 0;

    @Override
    public ProtoMessage mergeFrom(ProtoReader input) {
        while (true) {
            // If a tag repeats, the later value overwrites the earlier one; field 2 has no case
            // and goes to skipField like any other unknown tag.
            int tag = input.readTag();
            // A zero tag ends the merge and returns the message as filled so far.
            if (tag == 0) {
                return this;
            } else if (tag == 8) { // field 1, varint (enabled)
                boolean v = input.readInt32() != 0;
                hasEnabled = true;
                enabled = v;
            } else if (tag == 24) { // field 3, varint (count)
                int v = input.readInt32();
                hasCount = true;
                count = v;
            } else if (tag == 32) { // field 4, varint (limit)
                int v = input.readInt32();
                hasLimit = true;
                limit = v;
            } else if (tag == 40) { // field 5, varint (window)
                int v = input.readInt32();
                hasWindow = true;
                window = v;
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(ProtoWriter output) throws IOException {
        if (hasEnabled) {
            // A varint of 0 or 1 fits in one byte, so the flag is written raw;
            // computeSerializedSize counts it as tag size plus one to match.
            int v = enabled ? 1 : 0;
            output.writeTag(1, 0);
            output.writeRawByte(v);
        }
        if (hasCount) {
            output.writeInt32(3, count);
        }
        if (hasLimit) {
            output.writeInt32(4, limit);
        }
        if (hasWindow) {
            output.writeInt32(5, window);
        }
    }

    /**
     * -1 means no size has been computed yet; any stored value stays in use until
     * computeSerializedSize runs again.
     */
    public int cachedSize = -1;

    @Override
    public int computeSerializedSize() {
        int size = 0;
        if (hasEnabled) {
            size += ProtoWriter.computeTagSize(1) + 1;
        }
        if (hasCount) {
            size += ProtoWriter.computeInt32Size(3, count);
        }
        if (hasLimit) {
            size += ProtoWriter.computeInt32Size(4, limit);
        }
        if (hasWindow) {
            size += ProtoWriter.computeInt32Size(5, window);
        }
        cachedSize = size;
        return size;
    }

    @Override
    public int getSerializedSize() {
        if (cachedSize < 0) {
            computeSerializedSize();
        }
        return cachedSize;
    }
}
