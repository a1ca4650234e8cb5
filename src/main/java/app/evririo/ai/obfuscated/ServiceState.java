/*
 * Plain mutable holder for a push service reference, a mode, a timestamp and retry counters;
 * nothing here keeps retryCount within maxRetries.
 */
package app.evririo.ai.obfuscated;

import com.xiaomi.push.service.XMPushService;

public final class ServiceState {

    public XMPushService service;
    public int mode;
    public long timestamp;
    public int retryCount;
    public int maxRetries;
}
