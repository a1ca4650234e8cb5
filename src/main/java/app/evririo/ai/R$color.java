/*
 * Declares an empty final resource class that holds no identifiers.
 */
package app.evririo.ai;

public final class R$color {
}
