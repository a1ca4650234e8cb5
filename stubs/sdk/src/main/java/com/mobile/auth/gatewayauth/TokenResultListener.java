// Stand-in for the carrier one-key login SDK's TokenResultListener (not served by any registry):
// receives TokenRet JSON for successes (env check, page shown, token) and failures.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
