/*
 * Plain holder for a count and first, last and total time values.
 */
package app.evririo.ai.obfuscated;

public final class TimingCounters {
    public long count;
    public long firstTime;
    public long lastTime;
    public long totalTime;
}
