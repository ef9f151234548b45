/*
 * RxJava mapping step that uploads one local image file to OSS and returns the object key it was
 * stored under, or an empty string on any failure. The key has the form
 * news/<yyyyMM>/<dd>/<current millis><extension>. The date folders come from
 * MFApplication.startTime, read as seconds. putObject is the OSS client's blocking call, so the
 * stream has to run this step off the main thread.
 */
package app.news.callback;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jalvolin.xsh.activity.news.ReleaseActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.utils.OSSUpload;

import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class OssUploadFunction implements Function<String, String> {

    public static final OssUploadFunction INSTANCE = new OssUploadFunction();

    @Override
    public final String apply(String iamgePaths) {
        try {
            // A path without a dot makes lastIndexOf return -1, so substring throws and the catch
            // returns "".
            String imageName = iamgePaths.substring(iamgePaths.lastIndexOf("."));
            long currentTime = MFApplication.startTime;
            String dateTime = new SimpleDateFormat("yyyyMM/dd", Locale.CHINA).format(new Date(currentTime * 1000));
            String fileName = System.currentTimeMillis() + imageName;
            String imageFilePath = "news/" + dateTime + "/" + fileName;
            if (OSSUpload.instance == null) {
                OSSUpload.instance = new OSSUpload();
            }
            PutObjectRequest putObject = new PutObjectRequest("example-bucket", imageFilePath, iamgePaths);
            PutObjectResult putObjectResult = OSSUpload.instance.ossClient.putObject(putObject);
            if (putObjectResult != null) {
                return imageFilePath;
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
