/*
 * Applies the result of a like toggle on BigNewsFragment. likeState is the state the item had when
 * the request was sent, so on success the listBean's marked flag, its count, the count text and
 * the icon all switch to the opposite state and the icon fades out and back in. A failed response
 * only toasts its msg.
 */
package app.listener2;

import android.animation.ObjectAnimator;

import app.text.AppHelper;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.fragment.BigNewsFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

public final class BigNewsLikeResponseListener implements OnResponseListener {
    public final BigNewsFragment fragment;
    /**
     * "1" means the item was liked before the request; any other value, null included, is treated
     * as not liked.
     */
    public final String likeState;
    public final int position;

    public BigNewsLikeResponseListener(BigNewsFragment fragment, String likeState, int position) {
        this.fragment = fragment;
        this.likeState = likeState;
        this.position = position;
    }

    @Override
    public void onSuccess(Object data) {
        BigNewsFragment fragment = this.fragment;
        String likeState = this.likeState;
        int position = this.position;
        ResponseBean responseBean = (ResponseBean) data;

        if (responseBean.isSuccess()) {
            //更新UI
            if (!"1".equals(likeState)) {
                fragment.listBean.setMarked("1");
                // Passes +1 here and -1 in the other branch, with position and listBean, to
                // AppHelper.setMarkNumSum; the text view then shows listBean.getMarkNum(), so the
                // count is read back after that call.
                AppHelper.setMarkNumSum(position, 1, new StringBuilder(), "", fragment.listBean);
                fragment.tv_like_num.setText(fragment.listBean.getMarkNum());
                fragment.iv_like.setImageResource(R.drawable.ic_chg54);
            } else {
                fragment.listBean.setMarked("0");
                AppHelper.setMarkNumSum(position, -1, new StringBuilder(), "", fragment.listBean);
                fragment.tv_like_num.setText(fragment.listBean.getMarkNum());
                fragment.iv_like.setImageResource(R.drawable.ic_white_like);
            }
            // Alpha runs 1 → 0 → 1 over 500 ms, the same feedback for liking and unliking.
            ObjectAnimator animator = ObjectAnimator.ofFloat(fragment.iv_like, "alpha", 1.0f, 0f, 1.0f);

            animator.setDuration(500);
            animator.start();

        } else {
            Toaster.show(fragment.activity, responseBean.msg);
        }
    }
}
