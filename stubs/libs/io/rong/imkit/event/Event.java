// Stand-in for RongCloud IMKit 5.x io.rong.imkit.event.Event (not served by any registry): events posted by the
// kit's view models; RefreshEvent tells the list's refresh layout that a refresh / load-more has finished.
package io.rong.imkit.event;

import io.rong.imkit.widget.refresh.constant.RefreshState;

public class Event {
    public static class RefreshEvent {
        public RefreshState state;

        public RefreshEvent(RefreshState state) {
            this.state = state;
        }
    }
}
