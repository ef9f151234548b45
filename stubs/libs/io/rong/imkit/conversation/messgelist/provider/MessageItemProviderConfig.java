// Stand-in for RongCloud IMKit 5.x message template display switches (not served by any registry).
package io.rong.imkit.conversation.messgelist.provider;

public class MessageItemProviderConfig {
    public boolean showTime = true;
    public boolean showPortrait = true;
    public boolean centerInHorizontal = false;
    public boolean showWarning = true;
    public boolean showProgress = true;
    public boolean showCheckBox = false;
    public boolean showContentBubble = true;
    public boolean showReadState = false;
    public boolean showSummaryContent = true;
}
