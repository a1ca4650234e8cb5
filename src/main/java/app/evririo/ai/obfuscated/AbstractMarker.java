/*
 * Empty abstract base with no members or behavior of its own.
 */
package app.evririo.ai.obfuscated;

public abstract class AbstractMarker {
}
