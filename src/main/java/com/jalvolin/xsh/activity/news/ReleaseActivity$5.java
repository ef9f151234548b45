package com.jalvolin.xsh.activity.news;

import android.text.TextUtils;

import app.text.AppHelper;

import com.jalvolin.xsh.view.toast.Toaster;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ReleaseActivity$5 implements Observer<String> {
    public final ReleaseActivity activity;

    public ReleaseActivity$5(ReleaseActivity releaseActivity) {
        this.activity = releaseActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stored so onDestroy can cancel the stream.
        activity.disposable = d;
    }

    @Override
    public void onNext(String result) {
        // Empty results are skipped, so selectedPaths can end up shorter than the list of paths
        // that were uploaded.
        if (!TextUtils.isEmpty(result)) {
            if (this.activity.mediaType == 0) {
                this.activity.selectedPaths.add(result);
                this.activity.showDialog(AppHelper.newStringBuilder("第").append(this.activity.uploadCount).append("张上传成功").toString());
                this.activity.uploadCount++;
            } else {
                this.activity.selectedPaths.add(result);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        this.activity.dismissDialog();

        Toaster.show(this.activity.getApplicationContext(), "上传失败，请重试");
    }

    @Override
    public void onComplete() {
        this.activity.dismissDialog();
        this.activity.submitPost();
    }
}
