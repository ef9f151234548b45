package com.jalvolin.xsh.home;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener whose callbacks only defer to the base class. The constructor keeps no reference
 * to the fragment.
 */
public class HomeNewestFragment$1 extends RecyclerView.OnScrollListener {
    public HomeNewestFragment$1(HomeNewestFragment fragment) {}

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
