/*
 * Mutable pair of a text value and a boolean flag, with no behaviour of its own.
 */
package app.evririo.ai.obfuscated;

public final class StringFlagHolder {
    public String text;
    public boolean enabled;
}
