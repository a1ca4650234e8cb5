/*
 * Tallies how often each integer is seen and returns every value tied for the highest count.
 */
package app.evririo.ai.obfuscated;

import com.google.zxing.pdf417.PDF417Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class FrequencyCounter {
    public final HashMap<Integer, Integer> counts;

    public FrequencyCounter() {
        this.counts = new HashMap<>();
    }

    /**
     * Ties are all kept, in HashMap iteration order: counts {3:2, 7:2, 1:1} give 3 and 7, and an
     * empty counter gives no keys.
     */
    public final int[] getMostFrequent() {
        ArrayList<Integer> arrayList = new ArrayList<Integer>();
        int max = -1;
        for (Map.Entry<Integer, Integer> entry : this.counts.entrySet()) {
            if (entry.getValue().intValue() > max) {
                max = entry.getValue();
                arrayList.clear();
                arrayList.add(entry.getKey());
                continue;
            }
            if (entry.getValue().intValue() != max) continue;
            arrayList.add(entry.getKey());
        }
        return PDF417Common.toIntArray(arrayList);
    }

    public final void increment(int value) {
        Integer key = value;
        Integer current = this.counts.get(key);
        // A value seen for the first time starts from zero, so its count becomes 1.
        this.counts.put(value, (current == null ? Integer.valueOf(0) : current).intValue() + 1);
    }
}
