/*
 * Receives one local image path from an RxJava stream and uploads it with OSSUpload under a tmp/
 * object key built from the server time. ReportActivity.ImageUploadCallback receives that same key
 * and path along with the result.
 */
package app.mine.listener;

import app.text.AppHelper;
import com.jalvolin.xsh.activity.mine.ReportActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.utils.OSSUpload;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 举报页图片上传至 OSS，按日期生成存储路径。
 */
public final class ReportImageUploadConsumer implements Consumer {
    //~ Instance fields ------------------------------------------------------------------------------------------------

    public final ReportActivity activity;

    //~ Methods --------------------------------------------------------------------------------------------------------

    @Override
    public final void accept(Object value) {
        ReportActivity activity = this.activity;
        String path = (String) value;
        long time = MFApplication.serverTime;
        // serverTime is treated as seconds, hence the * 1000L for Date. The date part uses the
        // pattern yyyyMM/dd (six digits, a slash, two digits), followed by "/" and whatever
        // appendTimestamp writes before ".jpg".
        String objectKey = AppHelper.concat4("tmp/",
                new SimpleDateFormat("yyyyMM/dd", Locale.CHINA).format(new Date(time * 1000L)),
                "/", AppHelper.appendTimestamp(new StringBuilder(), ".jpg"));
        new OSSUpload().uploadFile(path, objectKey, new ReportActivity.ImageUploadCallback(activity, objectKey, path));
    }

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public ReportImageUploadConsumer(ReportActivity activity) {
        super();
        this.activity = activity;
    }
}
