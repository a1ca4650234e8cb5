/*
 * Defines the "app:ReceivedSOS" message content holding a text and a ringtone string. obtain
 * builds an outgoing instance, encode adds both to the base JSON as UTF-8 bytes, and the byte[]
 * constructor reads them back from the "text" and "ringtone" keys. writeToParcel and the Parcel
 * constructor share the order text then ringtone.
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

@MessageTag(flag = 0, value = "app:ReceivedSOS")
public class SosMsgContent extends MessageContent {

    /**
     * Rebuilds instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<SosMsgContent> CREATOR = new Parcelable.Creator<SosMsgContent>() {

        @Override
        public SosMsgContent createFromParcel(Parcel source) {
            return new SosMsgContent(source);
        }

        @Override
        public SosMsgContent[] newArray(int size) {
            return new SosMsgContent[size];
        }
    };
    private static final String TAG = "ReceivedSOS";
    private String ringtone;

    private String text;

    /**
     * 构造函数。
     *
     * @param in 实例化传入的 Parcel。
     */
    public SosMsgContent(Parcel in) {
        // Text is read before ringtone, exactly as writeToParcel writes them; reordering swaps the
        // two strings.
        super.readFromBaseInfoParcel(in);
        setText(ParcelUtils.readFromParcel(in));
        setRingtone(ParcelUtils.readFromParcel(in));
    }

    private SosMsgContent() {

    }

    /**
     * 获取 SosMsgContent 的消息内容。
     *
     * @param data 消息内容中 data 属性，为 JSON 格式。
     */
    public SosMsgContent(byte[] data) {
        // Null data leaves text and ringtone null.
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
            // Either key may be missing; {"text":"help"} sets text and leaves ringtone null.
            if (jsonObj.has("text")) {
                setText(jsonObj.optString("text"));
            }
            if (jsonObj.has("ringtone")) {
                setRingtone(jsonObj.optString("ringtone"));
            }
        } catch (JSONException e) {
            // A JSON error is swallowed, keeping fields already set.
            e.getMessage();
        }
    }

    /**
     * Arguments are ringtone first, then text, the reverse of the field order in the Parcel.
     */
    public static SosMsgContent obtain(String ringtone, String text) {
        SosMsgContent msgContent = new SosMsgContent();
        msgContent.text = text;
        msgContent.ringtone = ringtone;
        return msgContent;
    }

    @Override
    public byte[] encode() {
        // Both strings go into the base JSON, so the byte[] constructor can read them back with
        // the base fields.
        JSONObject jsonObj = super.getBaseJsonObject();
        try {
            jsonObj.put("text", this.text);
            jsonObj.put("ringtone", this.ringtone);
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

    public String getRingtone() {
        return ringtone;
    }

    public String getText() {
        return text;
    }

    public void setRingtone(String ringtone) {
        this.ringtone = ringtone;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToBaseInfoParcel(dest);
        ParcelUtils.writeToParcel(dest, text);
        ParcelUtils.writeToParcel(dest, ringtone);
    }
}
