/*
 * Handles the share data for QRCodeActivity. The ShareBean is kept on the activity, and its share
 * URL is encoded with ZXing into a 500 by 500 QR matrix. That matrix is copied into an ARGB
 * bitmap, which Glide shows in qr_iv. A null response toasts an error and closes the screen
 * instead.
 */
package app.mine.listener;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.xsh.activity.mine.QRCodeActivity;
import com.jalvolin.xsh.bean.ShareBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

/**
 * 获取二维码数据成功回调
 */
public final class QrCodeCallback implements OnResponseListener
{
    public final QRCodeActivity activity;

    public QrCodeCallback(QRCodeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object resp)
    {
        QRCodeActivity mActivity = activity;
        ShareBean      mData     = (ShareBean) resp;

        if( mData != null )
        {
            mActivity.shareBean = mData;
            String url = mData.getShareUrl();

            Bitmap bitmap = null;
            try
            {
                Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
                hst.put( EncodeHintType.CHARACTER_SET, "utf-8" ); //设置UTF-8， 防止中文乱码
                // Level H lets a scanner recover the code with roughly 30% of it damaged, and
                // margin 1 keeps a one-module quiet zone.
                hst.put( EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H ); //设置二维码容错性
                hst.put( EncodeHintType.MARGIN, 1 );
                BitMatrix matrix = new QRCodeWriter().encode( url, BarcodeFormat.QR_CODE, 500, 500, hst); //生成二维码矩阵信息
                // Row-major buffer: pixel (x, y) sits at y * 500 + x, so (3, 2) lands at index
                // 1003. Set modules become opaque black and the others opaque white.
                int[] pixels = new int[ 500 * 500 ];
                for( int y = 0; y < 500; y++ )
                {
                    for( int x = 0; x < 500; x++ )
                    {
                        if( matrix.get( x, y ) )
                            pixels[ y * 500 + x ] = 0xff000000;
                        else
                            pixels[ y * 500 + x ] = 0xffffffff;
                    }
                }

                // 生成二维码图片的格式
                bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
                // Stride 500 matches the row length used to fill the buffer.
                bitmap.setPixels( pixels, 0, 500, 0, 0, 500, 500 );
            }
            catch (WriterException e)
            {
                // On a WriterException the bitmap stays null and is still handed to Glide below.
                e.printStackTrace();
            }

            RequestBuilder builder = Glide.with( mActivity.activity ).asDrawable();
            builder = builder.load(bitmap);
            // Disk caching is off since the source is an in-memory bitmap built for this one
            // display.
            builder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into( mActivity.qr_iv);
        }
        else
        {
            Toaster.show(mActivity.getApplicationContext(), "分享参数错误");
            mActivity.finish();
        }
    }
}
