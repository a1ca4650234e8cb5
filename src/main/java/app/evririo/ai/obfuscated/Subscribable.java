package app.evririo.ai.obfuscated;

public interface Subscribable {

    void subscribe(SessionCallback callback);
}
