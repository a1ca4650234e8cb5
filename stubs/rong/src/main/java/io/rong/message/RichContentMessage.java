// Stand-in for RongCloud IMLib's RichContentMessage (not served by any registry): title, text, link.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:ImgTextMsg", flag = MessageTag.ISCOUNTED)
public class RichContentMessage extends MessageContent {
    private String title;
    private String content;
    private String url;

    private RichContentMessage() {}

    public RichContentMessage(byte[] data) {
        JSONObject json = parseJson(data);
        title = json.optString("title");
        content = json.optString("content");
        url = json.optString("url");
    }

    public static RichContentMessage obtain(String title, String content, String url) {
        RichContentMessage m = new RichContentMessage();
        m.title = title;
        m.content = content;
        m.url = url;
        return m;
    }

    public String getTitle() { return title; }

    public String getContent() { return content; }

    public String getUrl() { return url; }

    @Override
    public byte[] encode() {
        JSONObject json = getBaseJsonObject();
        try {
            json.put("title", title).put("content", content).put("url", url);
        } catch (JSONException ignored) {
        }
        return toBytes(json);
    }
}
