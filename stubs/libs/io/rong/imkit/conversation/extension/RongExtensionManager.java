// Stand-in for RongCloud IMKit 5.x io.rong.imkit.conversation.extension.RongExtensionManager (not served by any
// registry): holds the IExtensionConfig the input bar asks for its plugins (setExtensionConfig).
package io.rong.imkit.conversation.extension;

public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private IExtensionConfig mExtensionConfig = new DefaultExtensionConfig();

    public static RongExtensionManager getInstance() { return INSTANCE; }

    public void setExtensionConfig(IExtensionConfig config) {
        mExtensionConfig = config == null ? new DefaultExtensionConfig() : config;
    }

    public IExtensionConfig getExtensionConfig() { return mExtensionConfig; }
}
