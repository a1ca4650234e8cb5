/*
 * Maps single-bit flag values to ErrorType entries and resolves a named error through ErrorCodes
 * with the default key set.
 */
package app.evririo.ai.obfuscated;

public abstract class ErrorFlagTable {
    public static final IntKeyMap flagCodes;

    static {
        // Capacity 6 matches the six power-of-two keys, 1 through 32.
        IntKeyMap intKeyMap = new IntKeyMap(6);
        intKeyMap.put(1, ErrorCodes.flag1Type);
        intKeyMap.put(2, ErrorCodes.flag2Type);
        intKeyMap.put(4, ErrorCodes.flag4Type);
        intKeyMap.put(8, ErrorCodes.flag8Type);
        intKeyMap.put(16, ErrorCodes.flag16Type);
        intKeyMap.put(32, ErrorCodes.flag32Type);
        flagCodes = intKeyMap;
    }

    /**
     * The flag should be one of those bits. A combined value such as 3 (1 | 2) has no entry, so
     * the lookup misses.
     */
    public static int resolveFlag(String name, int flag) {
        return ErrorCodes.resolve(ErrorKeys.defaultKeys, name, null, (ErrorType) flagCodes.get(flag));
    }
}
