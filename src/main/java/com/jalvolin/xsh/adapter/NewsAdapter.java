/*
 * Binds feed cards from ListBean items in a BaseQuickAdapter grid. convert sizes the cover from
 * the item's width*height string, loads it with the shared rounded-top transformation, loads a
 * circular avatar, and fills the text, the nickname, the distance and the play icon. When the
 * item's city id is "0", a position string is present and MFApplication.areaList has entries, the
 * tokens AAA, BBB and CCC in the content are replaced with the current city and with area names
 * picked by fractions in the position. The transformation is built once in the constructor and
 * reused for every cover load.
 */
package com.jalvolin.xsh.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.ListBean;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.StringUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Binds feed cards (ListBean items).
 */
public class NewsAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {
    public Context context;
    /**
     * Center-crop followed by 4dp rounded corners on the top edge only, with zero margin; every
     * bind reuses this one instance.
     */
    public MultiTransformation<Bitmap> transformation;

    public NewsAdapter(Context context) {
        super(R.layout.item_find_rlv_view);
        this.context = context;
        transformation = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dpToPxWithContext(this.context,4), 0, RoundedCornersTransformation.CornerType.TOP));
    }

    public NewsAdapter(Context context,String userId) {
        super(R.layout.item_find_rlv_view);
        this.context = context;
        // Builds the same cover transformation as the single-argument constructor.
        transformation = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dpToPxWithContext(this.context,4), 0, RoundedCornersTransformation.CornerType.TOP));
    }

    @Override
    public void convert(BaseViewHolder helper, ListBean item) {
        ListBean model = (ListBean) item;
        ImageView imageView = helper.getView(R.id.item_find_iv);
        ImageView avatarIv = helper.getView(R.id.item_avatar_iv);

        //处理宽高
        String imageSize = model.getImageSize();
        // The height comes from the height/width ratio against a half-screen column width and is
        // capped at 4:3. With a 1080px screen and 19dp = 57px, imgWidth = (1080-57)/2 = 511;
        // "600*900" has ratio 1.5 ≥ 4/3, so the height is 511*4/3 = 681, while "900*600" gives
        // 511*600/900 ≈ 340.
        if (!TextUtils.isEmpty(imageSize) && imageSize.contains("*")) {
            try {
                String[] split = imageSize.split("\\*");
                double width = Double.parseDouble(split[0]);
                double height = Double.parseDouble(split[1]);
                ViewGroup.LayoutParams layoutParam = imageView.getLayoutParams();
                double proportion = 1.0 * height / width;
                int imgWidth = (AppUtils.getScreenWidth() - AppUtils.dpToPx(19)) / 2;
                layoutParam.height = (int) ((AppUtils.isGreaterOrEqual(proportion, (double) 4 / 3)) ? (imgWidth * 4 / 3) : (imgWidth * height / width));
                imageView.setLayoutParams(layoutParam);
            } catch (Exception e) {
                // A malformed size such as "600*" or a non-numeric part lands here, and the view
                // keeps its previous height, which may belong to a recycled row.
                e.printStackTrace();
            }
        } else {
            // Without a usable size the cover takes the capped 4:3 height, for example 511*4/3 =
            // 681px in the case above.
            ViewGroup.LayoutParams layoutParam = imageView.getLayoutParams();
            layoutParam.height = (AppUtils.getScreenWidth() - AppUtils.dpToPx(19)) / 2 * 4 / 3;
            imageView.setLayoutParams(layoutParam);
        }

        // The play icon shows only when newsType equals "2"; both branches set it because row
        // views are recycled.
        if (!"2".equals(model.getNewsType())) {
            helper.getView(R.id.iv_play_icon).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_play_icon).setVisibility(View.VISIBLE);
        }

        //统一加载图片 带圆角
        Glide.with(context)
                .load(StringUtils.nullToEmpty(model.getImagePath()))
                .apply(RequestOptions.bitmapTransform(transformation))
                .apply(AppUtils.getDefaultRequestOptions())
                .into(imageView);

        // The avatar loads only when a URL is present; otherwise the recycled ImageView keeps its
        // old image. An IllegalArgumentException while building or starting the request is printed
        // and binding continues.
        if (!TextUtils.isEmpty(model.getAvatar())) {
            try {
                RequestManager manager = Glide.with(context);
                GlideUrl url = new GlideUrl(model.getAvatar(), Headers.DEFAULT);
                RequestBuilder builder = manager.asDrawable();
                builder = builder.load(url);
                builder.apply(RequestOptions.circleCropTransform()).into(avatarIv);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        String tempContent = model.getContent();
        String location = model.getPosition();
        String tempCityId = model.getCityId();
        // Substitution runs only when cityId is "0", the position string is non-empty and areaList
        // has entries; in every other case the raw content is shown.
        if (!tempCityId.equals("0") || TextUtils.isEmpty(location) || MFApplication.areaList == null || MFApplication.areaList.size() <= 0) {
            helper.setText(R.id.item_find_tv,  model.getContent());
        } else {
            // position holds comma-separated fractions. Each one is multiplied by the area count
            // and floored to pick an index, so "0.37,0.82" with 10 areas selects entries 3 and 8.
            String[] splitLocation = location.split(",");
            int length = MFApplication.areaList.size();
            //文案
            String city = MFApplication.currentCity;
            // The "市" suffix is removed from the current city's name before it replaces "AAA".
            if (!TextUtils.isEmpty(city) && city.contains("市")) {
                city = city.replace("市", "");
            }
            String sourceMsg = tempContent;
            //编辑文案
            if (tempContent.contains("AAA")) {
                // AAA becomes the trimmed current city, or empty text when currentCity is null.
                sourceMsg = tempContent.replace("AAA", city == null ? "" : city);
            }
            ///判断有没有替换字段，没有不用做处理
            if (tempContent.contains("BBB")){
                String location_eas = "";
                if(splitLocation != null && splitLocation.length>0){
                    int label = (int) Math.floor(Double.parseDouble(splitLocation[0]) * length);
                    String firstName = MFApplication.areaList.get(label).getName();
                    // An entry named 其它区 is swapped for the entry just before it in areaList.
                    if (firstName.equals("其它区")){
                        firstName = MFApplication.areaList.get(label - 1).getName();
                    }
                    location_eas = firstName;
                    // The BBB name is cut to its first two characters when it is longer.
                    if (firstName.length()>2){
                        location_eas = firstName.substring(0,2);
                    }
                }
                // The replacement works on sourceMsg so the AAA result carries over, while each
                // contains check reads the original text.
                sourceMsg = sourceMsg.replace("BBB",location_eas);
            }
            ///判断有没有替换字段，没有不用做处理
            if (tempContent.contains("CCC")){
                String location_dis = "";
                if(splitLocation != null && splitLocation.length>1){
                    int label = (int) Math.floor(Double.parseDouble(splitLocation[1]) * length);
                    // CCC uses the second fraction and inserts the full area name without
                    // trimming.
                    location_dis =  MFApplication.areaList.get(label).getName();
                }
                sourceMsg = sourceMsg.replace("CCC",location_dis);
            }

            helper.setText(R.id.item_find_tv,  sourceMsg);
        }
        // Visibility follows the raw content, not the substituted text.
        helper.getView(R.id.item_find_tv).setVisibility(TextUtils.isEmpty(model.getContent()) ?  View.GONE: View.VISIBLE);
        helper.setText(R.id.item_name_tv, model.getNickName());
        //显示距离
        if (!TextUtils.isEmpty(model.getDistance())) {
            // setGone(id, true) shows the view and false hides it, so the distance row appears
            // only when a distance value is present.
            helper.setText(R.id.tv_distance, model.getDistance());
            helper.setGone(R.id.tv_distance_ll, true);
        } else {
            helper.setGone(R.id.tv_distance_ll, false);
        }
        // The like area is hidden on every card.
        helper.setGone(R.id.iv_like_ll, false);
        // Taps on item_ll go to the adapter's child click listener.
        helper.addOnClickListener(R.id.item_ll);
    }
}
