/*
 * Empty interface; implementing it adds no methods, so it serves purely as a type.
 */
package app.evririo.ai.obfuscated;

public interface Marker3 {
}
