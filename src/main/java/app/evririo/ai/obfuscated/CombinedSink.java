/*
 * Marker type that joins OutputTarget and ResultCallback without adding members.
 */
package app.evririo.ai.obfuscated;

public interface CombinedSink extends OutputTarget, ResultCallback {
}
