/*
 * Extends the Material bottom sheet dialog so that it opens fully expanded, keeps the keyboard
 * hidden at start while resizing for it, and dismisses itself when dragged to the hidden state.
 * setContentView must run before show, because it looks up and stores the BottomSheetBehavior that
 * show expands.
 */
package com.jalvolin.xsh.popupWindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.popup.listener.BottomDialogDismissListener;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomDialog extends BottomSheetDialog {
    /**
     * 底部弹框
     */
    public BottomSheetBehavior bottomBehavior;

    public BottomDialog(@NonNull Context context, int themeResId, boolean isOverdraft) {
        super(context, themeResId);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            // The soft input starts hidden and the window resizes when the keyboard appears;
            // isOverdraft additionally makes the status bar translucent.
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (isOverdraft) {// 透明状态栏
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // BottomSheetDialog places the view inside its sheet container, whose CoordinatorLayout
        // params carry the BottomSheetBehavior.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) viewGroup.getLayoutParams();
        bottomBehavior = (BottomSheetBehavior) layoutParams.getBehavior();
        if (bottomBehavior != null) {
            bottomBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    //状态改变回调
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        // After dismissing, the state is reset so the sheet is not left hidden the
                        // next time it is shown.
                        BottomDialog.this.dismiss();
                        // 设置成折叠状态
                        bottomBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        }

        // Set on every setContentView call; a dismiss listener set afterwards replaces this one.
        setOnDismissListener(new BottomDialogDismissListener(this));
    }

    @Override
    public void show() {
        super.show();
        // 当dialog出现的时候，手动设置为展开状态
        bottomBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
