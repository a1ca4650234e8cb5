/*
 * Defines the "app:CustomMsg" message content (flag 1) that CustomMessageProvider draws, holding a
 * string content and an int type. obtain builds an outgoing instance, encode writes both fields
 * into the base JSON as UTF-8, and the byte[] constructor parses them back. writeToParcel and the
 * Parcel constructor move the same fields through a Parcel in a fixed order.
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

@MessageTag(flag = 1, value = "app:CustomMsg")
public class CustomTextContent extends MessageContent {

    private static final String TAG = "appTextContent";
    private String content;
    private int type;

    /**
     * Lets Android recreate instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<CustomTextContent> CREATOR = new Parcelable.Creator<CustomTextContent>() {

        @Override
        public CustomTextContent createFromParcel(Parcel source) {
            return new CustomTextContent(source);
        }

        @Override
        public CustomTextContent[] newArray(int size) {
            return new CustomTextContent[size];
        }
    };


    /**
     * 构造函数。
     *
     * @param in 实例化传入的 Parcel。
     */
    public CustomTextContent(Parcel in) {
        // Order must mirror writeToParcel: base info first, then content, then type.
        super.readFromBaseInfoParcel(in);
        setContent(ParcelUtils.readFromParcel(in));
        setType(ParcelUtils.readIntFromParcel(in));
    }

    private CustomTextContent() {

    }

    /**
     * 获取 CustomTextContent 的消息内容。
     *
     * @param data 消息内容中 data 属性，为 JSON 格式。
     */
    public CustomTextContent(byte[] data) {
        // With null data the instance keeps content null and type 0.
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
            // Each key is optional; for example {"content":"hi"} sets content to "hi" and leaves
            // type 0.
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
            if (jsonObj.has("type")) {
                setType(jsonObj.optInt("type"));
            }

        } catch (JSONException e) {
            // A parse error ends decoding quietly; fields already set stay.
            e.getMessage();
        }
    }

    /**
     * Sets fields directly; type comes before content in the arguments.
     */
    public static CustomTextContent obtain(int type, String content) {
        CustomTextContent customTextContent = new CustomTextContent();
        customTextContent.content = content;
        customTextContent.type = type;
        return customTextContent;
    }

    @Override
    public byte[] encode() {
        // Starting from the base JSON keeps the shared fields alongside content and type.
        JSONObject jsonObj = super.getBaseJsonObject();
        try {
            jsonObj.put("content", this.content);
            jsonObj.put("type", this.type);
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

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, content then type, is the read order of the Parcel constructor.
        super.writeToBaseInfoParcel(dest);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, type);
    }
}
