package app.evririo.ai.obfuscated;

import org.json.JSONArray;

// JSONArray that adds the counts of nested Counter values on put().
public final class WeightedJsonArray extends JSONArray implements Counter {
    public int weight = 2;

    @Override
    public final int count() {
        return this.weight + (length() - 1);
    }

    @Override
    public final JSONArray put(Object value) {
        if (value instanceof Counter) {
            this.weight += ((Counter) value).count();
        }
        return super.put(value);
    }
}
