/*
 * Empty abstract base that joins AsyncCallback and ResultCallback but implements none of their
 * methods itself.
 */
package app.evririo.ai.obfuscated;

public abstract class BaseCallbacks implements AsyncCallback, ResultCallback {
    public BaseCallbacks() {
    }
}
