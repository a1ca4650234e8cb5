/*
 * Holds a listener, a raw list of entries and an enabled flag. Its static block fills a local
 * HashMap that maps the integer keys 8, 1 and 11 to camera capability constants.
 */
package app.evririo.ai.obfuscated;

import com.ss.android.ttvecamera.cameracapabilitycollector.TECameraCapabilityCollector$Capability;

import java.util.ArrayList;
import java.util.HashMap;

public final class CapabilityTable {
    public DefaultListener callback;
    public ArrayList entries;
    public boolean enabled;

    static {
        HashMap hashMap = new HashMap();
        hashMap.put(8, TECameraCapabilityCollector$Capability.DEPTH_OUTPUT);
        hashMap.put(1, TECameraCapabilityCollector$Capability.MANUAL_3A);
        hashMap.put(11, TECameraCapabilityCollector$Capability.LOGICAL_MULTI_CAMERA);
    }
}
