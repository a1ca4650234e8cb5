/*
 * Scores a host with a running weight built from recent events and serializes it to JSON under the
 * keys tt, wt, host and ah. Records sort heaviest first. Every method that touches the events or
 * the weight is synchronized on the instance.
 */
package app.evririo.ai.obfuscated;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HostWeightRecord implements Comparable {
    public final LinkedList events;
    public String host;
    public int weight;
    public long timestamp;

    public HostWeightRecord(String host, int weight) {
        this.events = new LinkedList();
        this.timestamp = 0L;
        this.host = host;
        this.weight = weight;
    }

    public final synchronized JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("tt", this.timestamp);
        object.put("wt", this.weight);
        object.put("host", this.host);
        JSONArray array = new JSONArray();
        Iterator iter = this.events.iterator();
        while (iter.hasNext()) {
            array.put(((JsonEvent) iter.next()).toJson());
        }
        object.put("ah", array);
        return object;
    }

    /**
     * A positive score is added once. A non-positive score is multiplied by the number of trailing
     * negative events, the new one included. For example, with scores [5, -1, -1] and then -1
     * added, three negatives trail and the weight drops by 3. A score of 0 changes nothing because
     * the loop stops at once.
     */
    public final synchronized void addEvent(JsonEvent event) {
        this.events.add(event);
        int value = event.score;
        if (value > 0) {
            this.weight += value;
        } else {
            int negCount = 0;
            int index = this.events.size() - 1;
            while (index >= 0 && ((JsonEvent) this.events.get(index)).score < 0) {
                negCount++;
                index--;
            }
            this.weight += negCount * value;
        }
        // Only the 30 newest events are kept. The oldest is evicted and its own score is
        // subtracted from the weight.
        if (this.events.size() > 30) {
            JsonEvent removed = (JsonEvent) this.events.remove();
            this.weight -= removed.score;
        }
    }

    /**
     * Parsed events are appended to the current list. The weight is taken from "wt" as stored
     * rather than recomputed from them.
     */
    public final synchronized void fromJson(JSONObject object) throws JSONException {
        this.timestamp = object.getLong("tt");
        this.weight = object.getInt("wt");
        this.host = object.getString("host");
        JSONArray array = object.getJSONArray("ah");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            LinkedList list = this.events;
            // The zero and null arguments are placeholders that fromJson overwrites from the item.
            JsonEvent event = new JsonEvent(0, 0L, 0L, null);
            event.fromJson(item);
            list.add(event);
        }
    }

    @Override
    public final int compareTo(Object o) {
        HostWeightRecord record = (HostWeightRecord) o;
        if (record == null) {
            return 1;
        }
        // Higher weight sorts first: with this at 10 and the other at 25 the result is 15, so this
        // record goes after the other. A null argument returns 1.
        return record.weight - this.weight;
    }

    @Override
    public final String toString() {
        return this.host + ":" + this.weight;
    }
}
