/*
 * Switches the bottom navigation to the mine tab by hiding the other fragments, marking tab 4 as
 * selected, and adding or showing MineFragment in one transaction.
 */
package app.listener;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.fragment.MineFragment;

public final  class MineTabClick implements View.OnClickListener {
    private final NavigationActivity activity;

    public MineTabClick(NavigationActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        NavigationActivity activity = this.activity;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        activity.hideFragments(transaction);
        activity.updateBottomTabs(4);
        // MineFragment is created and added only on the first click; later clicks show the stored
        // instance.
        if (activity.myFragment == null) {
            activity.myFragment = new MineFragment();
            transaction.add(R.id.frameLayout, activity.myFragment);
        } else {
            transaction.show(activity.myFragment);
        }
        // commitAllowingStateLoss lets the commit run even after the activity state has been
        // saved.
        transaction.commitAllowingStateLoss();
    }
}
