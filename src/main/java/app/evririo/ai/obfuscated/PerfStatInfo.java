/*
 * Performance statistics added to the base JSON record. Counts and latencies start at -1 until
 * they are set, and code defaults to 0.
 */
package app.evririo.ai.obfuscated;

import org.json.JSONException;
import org.json.JSONObject;

public final class PerfStatInfo extends BaseJsonInfo {
    public long perfCounts = -1;
    public long perfLatencies = -1;
    public int code;

    @Override
    public final JSONObject toJson() {
        try {
            JSONObject json = super.toJson();
            // A null base object gives null, so no partial record is produced.
            if (json == null) {
                return null;
            }
            json.put("code", this.code);
            json.put("perfCounts", this.perfCounts);
            json.put("perfLatencies", this.perfLatencies);
            return json;
        } catch (JSONException e) {
            StatLogger.logError(e);
            return null;
        }
    }

    @Override
    public final String toJsonString() {
        JSONObject json = toJson();
        // If building the JSON fails or returns null, the result is an empty string, never null.
        return json == null ? "" : json.toString();
    }
}
