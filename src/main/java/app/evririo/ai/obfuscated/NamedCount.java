/*
 * Plain mutable holder that pairs a name with an integer count.
 */
package app.evririo.ai.obfuscated;

public final class NamedCount {
    public String name;
    public int count;
}
