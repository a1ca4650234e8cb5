/*
 * Abstract base whose subclasses supply a map of headers through getHeader.
 */
package app.evririo.ai.obfuscated;

import java.util.HashMap;

public abstract class HeaderProvider {
    public abstract HashMap getHeader();
}
