package app.evririo.ai.obfuscated;

public abstract class BaseTransportAdapter extends BaseSession implements SessionCallback {
}
