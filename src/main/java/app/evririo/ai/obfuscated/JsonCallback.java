/*
 * Callback that receives one JSONObject result through onResult.
 */
package app.evririo.ai.obfuscated;

import org.json.JSONObject;

public interface JsonCallback {
    void onResult(JSONObject jSONObject);
}
