/*
 * Click handler that sets UnlockFragment.needRefresh before calling loadData, so the load starts
 * with the flag already raised; the clicked view is not read.
 */
package app.listener2;

import android.view.View;

import com.jalvolin.xsh.fragment.UnlockFragment;

public final class UnlockClickListener implements View.OnClickListener {
    public final UnlockFragment fragment;

    public UnlockClickListener(UnlockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        UnlockFragment fragment = this.fragment;
        fragment.needRefresh = true;
        fragment.loadData();
    }
}
