// Stand-in for RongCloud IMLib's InitOption (not served by any registry): init switches.
package io.rong.imlib.model;

public class InitOption {
    private final boolean enablePush;
    private boolean mainProcess = true;

    private InitOption(boolean enablePush) { this.enablePush = enablePush; }

    public boolean isEnablePush() { return enablePush; }

    public boolean isMainProcess() { return mainProcess; }

    public void setMainProcess(boolean mainProcess) { this.mainProcess = mainProcess; }

    public static class Builder {
        private boolean enablePush = true;

        public Builder enablePush(boolean enable) {
            this.enablePush = enable;
            return this;
        }

        public InitOption build() { return new InitOption(enablePush); }
    }
}
