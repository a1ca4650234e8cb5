// Stand-in for RongCloud push's TokenBean (not served by any registry): a push token of one channel.
package io.rong.push;

public class TokenBean {
    private final PushType type;
    private final String token;

    public TokenBean(PushType type, String token) {
        this.type = type;
        this.token = token;
    }

    public PushType getType() { return type; }

    public String getToken() { return token; }
}
