/*
 * Customizes the chat extension panel. It starts from the default plugin list and removes the file
 * and image plugins. Unless MFApplication.userId equals "1", it then appends QqCardPlugin,
 * WeCatCardPlugin and PhoneCardPlugin in that order.
 */
package com.jalvolin.xsh.activity.message;

import com.jalvolin.xsh.application.MFApplication;

import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.component.plugin.FilePlugin;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.conversation.extension.component.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.ListIterator;

public class MyExtensionModuleConfig extends DefaultExtensionConfig {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType, targetId);
        // Removing through the ListIterator keeps iteration valid; calling remove on the list
        // itself during the loop would throw ConcurrentModificationException.
        ListIterator<IPluginModule> it = pluginModules.listIterator();
        while (it.hasNext()) {
            IPluginModule module = it.next();
            if (module instanceof FilePlugin) {
                it.remove();
            } else if (module instanceof ImagePlugin) {
                it.remove();
            }
        }
        // userId is the receiver of equals, so it must be non-null when the panel is built.
        if  (!MFApplication.userId.equals("1")) {
            pluginModules.add(new QqCardPlugin());
            pluginModules.add(new WeCatCardPlugin());
            pluginModules.add(new PhoneCardPlugin());
        }

        return pluginModules;
    }
}
