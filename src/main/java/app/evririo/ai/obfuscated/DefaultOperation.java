/*
 * A concrete BaseOperation with no added members, so it behaves exactly like its base.
 */
package app.evririo.ai.obfuscated;

public final class DefaultOperation extends BaseOperation {
}
