/*
 * Extends the IM kit's conversation list screen by also observing the view model's refresh-event
 * LiveData once the view exists. The observer casts each value to a RefreshEvent and requires the
 * fragment reference to be non-null.
 */
package com.jalvolin.xsh.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imkit.event.Event;

import java.util.Objects;

public class CustomConversationListFragment extends ConversationListFragment {

    public final static int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Because the observer is tied to the view lifecycle owner, it is removed when the view is
        // destroyed and added again if the view is recreated.
        mConversationListViewModel.getRefreshEventLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                // The cast assumes every emitted value is a RefreshEvent; any other type throws
                // ClassCastException.
                Event.RefreshEvent event = (Event.RefreshEvent) o;
                CustomConversationListFragment fragment = CustomConversationListFragment.this;
                int flag = DEFAULT_FLAG;
                Objects.requireNonNull(fragment);
            }
        });
    }

    public interface OnRefreshListener {
    }

}
