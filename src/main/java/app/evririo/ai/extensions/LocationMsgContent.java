/*
 * Defines the "app:LocationMsg" message content (flag 16) carrying latitude and longitude as
 * strings. obtain builds an outgoing instance, encode adds both coordinates to the base JSON and
 * returns UTF-8 bytes, and the byte[] constructor restores them from the same keys. The Parcel
 * constructor reads latitude then longitude, the order writeToParcel writes them.
 */
package app.evririo.ai.extensions;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(flag = 16, value = "app:LocationMsg")
public class LocationMsgContent extends MessageContent {

    private static final String TAG = "LocationMsgContent";
    private String latitude;
    private String longitude;

    /**
     * Used by Android to rebuild instances from a Parcel via the Parcel constructor.
     */
    public static final Parcelable.Creator<LocationMsgContent> CREATOR = new Parcelable.Creator<LocationMsgContent>() {

        @Override
        public LocationMsgContent createFromParcel(Parcel source) {
            return new LocationMsgContent(source);
        }

        @Override
        public LocationMsgContent[] newArray(int size) {
            return new LocationMsgContent[size];
        }
    };


    /**
     * 构造函数。
     *
     * @param in 实例化传入的 Parcel。
     */
    public LocationMsgContent(Parcel in) {
        // Latitude must be read before longitude, mirroring writeToParcel; swapping either side
        // exchanges the coordinates.
        super.readFromBaseInfoParcel(in);
        setLatitude(ParcelUtils.readFromParcel(in));
        setLongitude(ParcelUtils.readFromParcel(in));

    }

    private LocationMsgContent() {

    }

    /**
     * 获取 LocationMsgContent 的消息内容。
     *
     * @param data 消息内容中 data 属性，为 JSON 格式。
     */
    public LocationMsgContent(byte[] data) {
        // Null data leaves both coordinates null.
        if (data == null) {
            return;
        }
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }
        if (jsonStr == null)
            return;
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            super.parseBaseJsonObject(jsonObj);
            // optString keeps numbers readable: {"latitude":39.9} yields the string "39.9".
            if (jsonObj.has("latitude")) {
                setLatitude(jsonObj.optString("latitude"));
            }
            if (jsonObj.has("longitude")) {
                setLongitude(jsonObj.optString("longitude"));
            }
        } catch (JSONException e) {
            // Bad JSON is ignored, keeping any coordinate already set.
            e.getMessage();
        }
    }

    /**
     * Arguments are longitude first, then latitude: obtain("116.4", "39.9") sets longitude 116.4
     * and latitude 39.9.
     */
    public static LocationMsgContent obtain(String longitude, String latitude) {
        LocationMsgContent msgContent = new LocationMsgContent();
        msgContent.latitude = latitude;
        msgContent.longitude = longitude;
        return msgContent;
    }

    @Override
    public byte[] encode() {
        // Coordinates are added to the base JSON so shared fields go out with them; a null
        // coordinate is left out of the JSON.
        JSONObject jsonObj = super.getBaseJsonObject();
        try {
            jsonObj.put("latitude", this.latitude);
            jsonObj.put("longitude", this.longitude);
        } catch (JSONException e) {
            e.getMessage();
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // Reached only if UTF-8 were unsupported.
        return null;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToBaseInfoParcel(dest);
        ParcelUtils.writeToParcel(dest, latitude);
        ParcelUtils.writeToParcel(dest, longitude);
    }
}
