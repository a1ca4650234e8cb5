// Stand-in for the carrier one-key login SDK's PnsReporter (not served by any registry): its only
// use here is switching the SDK's logging off; this stand-in logs nothing either way.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    public void setLoggerEnable(boolean enable) {}
}
