// Stand-in for Volc RTC's RTCRoomConfig (not served by any registry): whether joining publishes the
// local audio right away.
package com.ss.bytertc.engine;

public class RTCRoomConfig {
    public boolean isAutoPublish = true;

    public RTCRoomConfig() {}

    public RTCRoomConfig(boolean isAutoPublish) {
        this.isAutoPublish = isAutoPublish;
    }
}
