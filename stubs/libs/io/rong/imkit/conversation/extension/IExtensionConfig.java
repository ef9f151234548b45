// Stand-in for RongCloud IMKit 5.x io.rong.imkit.conversation.extension.IExtensionConfig (not served by any
// registry): which plugins the input bar's board shows for a conversation.
package io.rong.imkit.conversation.extension;

import java.util.List;

import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public interface IExtensionConfig {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId);
}
