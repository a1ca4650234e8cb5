/*
 * Creates a ConnectionPool and a SimpleCache of size 5 together for one ContextHolder.
 */
package app.evririo.ai.obfuscated;

public final class ConnectionHolder {
    public final ConnectionPool pool;
    public final SimpleCache cache;

    public ConnectionHolder(ContextHolder contextHolder) {
        this.pool = new ConnectionPool(contextHolder);
        this.cache = new SimpleCache(5);
    }
}
