// Stand-in for the carrier one-key login SDK's PreLoginResultListener (not served by any registry):
// the outcome of accelerateLoginPage (prefetch).
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
