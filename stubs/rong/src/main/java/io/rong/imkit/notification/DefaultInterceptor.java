// Stand-in for RongCloud IMKit's notification interceptor (not served by any registry): asked before a
// received message raises a system notification; true suppresses it. By default nothing is suppressed.
package io.rong.imkit.notification;

import io.rong.imlib.model.Message;

public class DefaultInterceptor {
    public boolean isNotificationIntercepted(Message message) { return false; }
}
