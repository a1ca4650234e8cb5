/*
 * Abstract type joining jy0 with Marker2, adding no members itself.
 */
package app.evririo.ai.obfuscated;

public abstract class BaseHandler extends jy0 implements Marker2 {
}
