/*
 * Defines a message tagged "app:ConfirmSOS" with no payload of its own: only the base fields kept
 * by the library superclass are encoded, decoded and parcelled. obtain creates an outgoing
 * instance, encode turns the base JSON into UTF-8 bytes, and the byte[] and Parcel constructors
 * restore it.
 */
package app.evririo.ai.extensions;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(flag = 0, value = "app:ConfirmSOS")
public class ConfimSosMsgContent extends MessageContent {

    public static final Parcelable.Creator<ConfimSosMsgContent> CREATOR = new Parcelable.Creator<ConfimSosMsgContent>() {

        @Override
        public ConfimSosMsgContent createFromParcel(Parcel source) {
            return new ConfimSosMsgContent(source);
        }

        @Override
        public ConfimSosMsgContent[] newArray(int size) {
            return new ConfimSosMsgContent[size];
        }
    };
    private static final String TAG = "ReceivedSOS";

    /**
     * 构造函数。
     *
     * @param in 实例化传入的 Parcel。
     */
    public ConfimSosMsgContent(Parcel in) {
        // Reads only base info, matching writeToParcel, which writes nothing else.
        super.readFromBaseInfoParcel(in);
    }

    private ConfimSosMsgContent() {

    }

    /**
     * 获取 ConfimSosMsgContent 的消息内容。
     *
     * @param data 消息内容中 data 属性，为 JSON 格式。
     */
    public ConfimSosMsgContent(byte[] data) {
        // Null data leaves an instance with default base fields.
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
            // No custom keys exist, so parsing stops at the base fields; a JSON error is
            // swallowed.
            super.parseBaseJsonObject(jsonObj);
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    public static ConfimSosMsgContent obtain() {
        ConfimSosMsgContent msgContent = new ConfimSosMsgContent();
        return msgContent;
    }

    @Override
    public byte[] encode() {
        // The body is just the base JSON, so the bytes decode back through the byte[] constructor.
        JSONObject jsonObj = super.getBaseJsonObject();

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        // Reached only if UTF-8 encoding were unsupported.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToBaseInfoParcel(dest);
    }
}
