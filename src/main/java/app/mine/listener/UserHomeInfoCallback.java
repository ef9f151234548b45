/*
 * Fills UserHomeActivity's profile screen from a fetched AccountInfoBean. The bean is stored in
 * accountInfo first, and later steps read it back from there. Status flags whose value "2" marks a
 * passed check pick icons and labels. The follower count and followed flag set the state that
 * FollowToggleCallback later flips. The city id is resolved against the bundled city.json. News,
 * photos, text fields and tags are pushed into their adapters and views. A null response leaves
 * the screen untouched.
 */
package app.mine.listener;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.mine.UserHomeActivity;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.bean.CitiesBean;
import com.jalvolin.xsh.bean.CityBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.AppUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.text.AppHelper;
import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 个人信息成功回调
 */
public final class UserHomeInfoCallback implements OnResponseListener
{
    public final UserHomeActivity activity;

    public UserHomeInfoCallback(UserHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object resp)
    {
        UserHomeActivity mActivity = activity;
        AccountInfoBean mData      = (AccountInfoBean) resp;

        if( mData != null )
        {
            // Stored before any view is touched because the steps below read fields back through
            // mActivity.accountInfo.
            mActivity.accountInfo = mData;
            mActivity.tv_name.setText( mData.getNickName() );

            if( mActivity.accountInfo.getDialogue().equals( "1" ) )
            {
            }
            else if( mActivity.accountInfo.getDialogue().equals( "2" ) )
            {
            }

            // Sex "1" shows iv_right only on another user's profile, "2" always shows it, and any
            // other value hides it.
            if( mActivity.accountInfo.getSex().equals( "1" ) )
            {
                if( mActivity.isSelf )
                {
                    mActivity.iv_right.setVisibility( View.GONE );
                }
                else
                {
                    mActivity.iv_right.setVisibility( View.VISIBLE );
                }
            }
            else if( mActivity.accountInfo.getSex().equals( "2" ) )
            {
                mActivity.iv_right.setVisibility( View.VISIBLE );
            }
            else
            {
                mActivity.iv_right.setVisibility( View.GONE );
            }

            //隐藏印象按钮
            mActivity.impression_iv.setVisibility( View.GONE );

            // Each check below shows the passed icon and label only for status "2"; any other
            // value, such as "1", shows the not-passed pair.
            if( mActivity.accountInfo.getVerify().equals( "2" ) )
            {
                mActivity.verify_icon.setImageResource( R.drawable.ic_chg34 );
                mActivity.verify_tv.setText( "真人已认证" );
            }
            else
            {
                mActivity.verify_icon.setImageResource( R.drawable.ic_chg34_2 );
                mActivity.verify_tv.setText( "真人未认证" );
            }

            // The identity label has two wordings chosen by sex: "2" uses the goddess text, every
            // other value the god text.
            if( mActivity.accountInfo.getIdentity().equals( "2" ) )
            {
                mActivity.identity_icon.setImageResource( R.drawable.ic_chg35 );
                if( mActivity.accountInfo.getSex().equals( "2" ) )
                {
                    mActivity.identity_tv.setText( "女神已认证" );
                }
                else
                {
                    mActivity.identity_tv.setText( "男神已认证" );
                }
            }
            else
            {
                mActivity.identity_icon.setImageResource( R.drawable.ic_chg35_2 );
                if( mActivity.accountInfo.getSex().equals( "2" ) )
                {
                    mActivity.identity_tv.setText( "女神未认证" );
                }
                else
                {
                    mActivity.identity_tv.setText( "男神未认证" );
                }
            }

            if( mActivity.accountInfo.getVerified().equals( "2" ) )
            {
                mActivity.verified_icon.setImageResource( R.drawable.ic_chg36 );
                mActivity.verified_tv.setText( "实名已认证" );
            }
            else
            {
                mActivity.verified_icon.setImageResource( R.drawable.ic_chg36_2 );
                mActivity.verified_tv.setText( "实名未认证" );
            }

            if( mActivity.accountInfo.getEducationVerify().equals( "2" ) )
            {
                mActivity.educationVerify_icon.setImageResource( R.drawable.ic_chg37 );
                mActivity.educationVerify_tv.setText( "学历已认证" );
            }
            else
            {
                mActivity.educationVerify_icon.setImageResource( R.drawable.ic_chg37_2 );
                mActivity.educationVerify_tv.setText( "学历未认证" );
            }

            // A null or empty WeChat status is checked first and falls into the not-passed branch.
            if( !TextUtils.isEmpty( mActivity.accountInfo.getWechatVerify() ) && mActivity.accountInfo.getWechatVerify().equals( "2" ) )
            {
                mActivity.wechat_icon.setImageResource( R.drawable.ic_chg38 );
                mActivity.wechatVerify_tv.setText( "微信已认证" );
            }
            else
            {
                mActivity.wechat_icon.setImageResource( R.drawable.ic_chg38_2 );
                mActivity.wechatVerify_tv.setText( "微信未认证" );
            }

            // unusedIndex keeps the follower count as a number for FollowToggleCallback to step.
            // "12" shows as 12 and sets it to 12, and an empty value shows nothing and sets 0. A
            // non-numeric value makes Integer.parseInt throw, which ends this method before the
            // remaining fields are set.
            if( !TextUtils.isEmpty( mActivity.accountInfo.getFollowNum() ) )
            {
                mActivity.followed_num_tv.setText( mActivity.accountInfo.getFollowNum() ); //被关注数量
                mActivity.unusedIndex = Integer.parseInt( mActivity.accountInfo.getFollowNum() );
            }
            else
            {
                mActivity.followed_num_tv.setText( "" );
                mActivity.unusedIndex = 0;
            }

            // followed "1" sets initialized to true, the flag FollowToggleCallback reads to tell
            // whether a successful toggle was an unfollow or a follow; any other value starts from
            // not followed.
            if( mActivity.accountInfo.getFollowed().equals( "1" ) )
            {
                mActivity.initialized = true;
                mActivity.followed_iv.setImageResource( R.drawable.ic_data_likes_s ); //是否被关注（已关注）
                mActivity.followed_num_tv.setTextColor( Color.parseColor( "#ED4545" ) ); //被关注数字样式（已关注）
            }
            else
            {
                mActivity.initialized = false;
                mActivity.followed_iv.setImageResource( R.drawable.ic_data_likes ); //是否被关注（未关注）
                mActivity.followed_num_tv.setTextColor( Color.parseColor( "#FFFFFF" ) ); //被关注数字样式（未关注）
            }

            //居住地区
            String cityId = mActivity.accountInfo.getCityId();
            // The whole city list is read from assets and parsed with Gson on every call.
            String json = AppUtils.readAssetFile( "city.json", mActivity.activity );
            CityBean cityBean = new Gson().fromJson( json, CityBean.class );
            CitiesBean cityData = null;
            if( cityBean != null )
            {
                // The outer condition stops the province scan once a match is found, since the
                // inner break only leaves the city loop; a city matched in province 3 skips
                // provinces 4 onward.
                for( int p = 0; p < cityBean.getProvince().size() && cityData == null; p++ )
                {
                    for( int c = 0; c < cityBean.getProvince().get( p ).getCities().size(); c++ )
                    {
                        // Ids are compared as strings with equals, so cityId must match the JSON
                        // id text exactly.
                        CitiesBean city = cityBean.getProvince().get( p ).getCities().get( c );
                        if( city.getId().equals( cityId ) )
                        {
                            cityData = city;
                            break;
                        }
                    }
                }
            }
            // An id found in no province, or a file that parsed to null, hides the area label.
            if( cityData != null )
            {
                mActivity.mine_rlv_tv.setText( cityData.getName() + "" );
                mActivity.mine_rlv_tv.setVisibility( View.VISIBLE );
            }
            else
            {
                mActivity.mine_rlv_tv.setVisibility( View.GONE );
            }

            //有无动态
            if( mActivity.accountInfo.getNews() == null || mActivity.accountInfo.getNews().size() == 0 )
            {
                mActivity.recyclerView.setVisibility( View.GONE );
            }
            else
            {
                // A non-empty news list replaces the adapter's data before the list is shown; null
                // and empty lists both hide it.
                mActivity.newsAdapter.setNewData( mActivity.accountInfo.getNews() );
                mActivity.recyclerView.setVisibility( View.VISIBLE );
            }

            //动态数量标题
            if( TextUtils.isEmpty( mActivity.accountInfo.getNewsNum() ) || mActivity.accountInfo.getNewsNum().equals( "0" ) )
            {
                mActivity.mine_title_tv.setText( "个人动态" );
            }
            else
            {
                // A count such as "5" becomes 个人动态(5); an empty or "0" count falls back to the
                // bare title above.
                mActivity.mine_title_tv.setText( AppHelper.newStringBuilder( "个人动态(" ).append( mActivity.accountInfo.getNewsNum() ).append( ")" ).toString() );
            }
            //有无相册
            if( mActivity.accountInfo.getPhotos() != null && mActivity.accountInfo.getPhotos().size() > 0 )
            {
                // With photos, the pager replaces the avatar; the blur with radius 25 and sampling
                // 3 is kept on the activity as lockedPhotoTransform.
                mActivity.lockedPhotoTransform = new MultiTransformation<>(new BlurTransformation(25, 3));

                // Clearing before adding keeps repeated responses from stacking duplicate photos
                // in photoList.
                mActivity.photoList.clear();
                mActivity.photoList.addAll(mActivity.accountInfo.getPhotos());
                // A new adapter is built and set only after photoList is filled; VPAdapter is an
                // inner class created through the activity instance.
                mActivity.pagerAdapter = mActivity.new VPAdapter();
                mActivity.viewPager.setAdapter(mActivity.pagerAdapter);
                mActivity.viewPager.addOnPageChangeListener(mActivity.new VPOnPageChangeListener());
                // Up to three pages on each side of the current one are kept alive.
                mActivity.viewPager.setOffscreenPageLimit(3);
                // currentPhotoIndex restores the page held by the activity, so it must be below
                // the new photo count.
                mActivity.viewPager.setCurrentItem(mActivity.currentPhotoIndex);

                // photoAdapter gets the same list in the same order, which lets
                // UserHomeItemClickListener2 use a list position as the page index.
                mActivity.photoAdapter.setNewData(mActivity.accountInfo.getPhotos());
                mActivity.mine_avatar_iv.setVisibility(View.GONE);
                mActivity.viewPager.setVisibility(View.VISIBLE);
            }
            else
            {
                try
                {
                    // Glide.with throws IllegalArgumentException for a destroyed activity; the
                    // catch keeps that from crashing, and the avatar view is still shown below.
                    if( mActivity.activity != null )
                    {
                        // A failed avatar load shows ic_default_head.
                        Glide.with( mActivity.activity ).load( mActivity.accountInfo.getAvatar() ).apply(RequestOptions.errorOf(R.drawable.ic_default_head)).into( mActivity.mine_avatar_iv );
                    }
                }
                catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                }
                mActivity.mine_avatar_iv.setVisibility( View.VISIBLE );
                mActivity.viewPager.setVisibility( View.GONE );
            }

            //交友意愿
            if( !TextUtils.isEmpty( mActivity.accountInfo.getHope() ) )
            {
                // Each of these five text fields shows "-" when its value is null or empty.
                mActivity.hope_tv.setText( mActivity.accountInfo.getHope() );
            }
            else
            {
                mActivity.hope_tv.setText( "-" );
            }

            //交友目的
            if( !TextUtils.isEmpty( mActivity.accountInfo.getPurpose() ) )
            {
                mActivity.purpose_tv.setText( mActivity.accountInfo.getPurpose() );
            }
            else
            {
                mActivity.purpose_tv.setText( "-" );
            }

            //恋爱观
            if( !TextUtils.isEmpty( mActivity.accountInfo.getDispositionTa() ) )
            {
                mActivity.dispositionTa_tv.setText( mActivity.accountInfo.getDispositionTa() );
            }
            else
            {
                mActivity.dispositionTa_tv.setText( "-" );
            }

            //性格
            if( !TextUtils.isEmpty( mActivity.accountInfo.getDisposition() ) )
            {
                mActivity.disposition_tv.setText( mActivity.accountInfo.getDisposition() );
            }
            else
            {
                mActivity.disposition_tv.setText( "-" );
            }

            //收入
            if( !TextUtils.isEmpty( mActivity.accountInfo.getSalary() ) )
            {
                mActivity.salary_tv.setText( mActivity.accountInfo.getSalary() );
            }
            else
            {
                mActivity.salary_tv.setText( "-" );
            }

            //标签
            final List<String> tags = new ArrayList<>();
            tags.clear();
            // Tags are added in a fixed order: sex, age, horoscope, height, weight, disposition
            // parts, education, career, resident parts. A profile with sex "2", age "25" and
            // height "165" starts with 女生, 25岁, 165cm. Sex values other than "1" and "2" add no
            // gender tag.
            if( mActivity.accountInfo.getSex().equals( "1" ) )
            {
                tags.add( "男生" );
            }
            else if( mActivity.accountInfo.getSex().equals( "2" ) )
            {
                tags.add( "女生" );
            }
            if( !TextUtils.isEmpty( mActivity.accountInfo.getAge() ) )
            {
                tags.add( mActivity.accountInfo.getAge() + "岁" );
            }
            if( !TextUtils.isEmpty( mActivity.accountInfo.getHoroscope() ) )
            {
                tags.add( mActivity.accountInfo.getHoroscope() );
            }
            if( !TextUtils.isEmpty( mActivity.accountInfo.getHeight() ) )
            {
                tags.add( mActivity.accountInfo.getHeight() + "cm" );
            }
            if( !TextUtils.isEmpty( mActivity.accountInfo.getWeight() ) )
            {
                tags.add( mActivity.accountInfo.getWeight() + "kg" );
            }
            if( !TextUtils.isEmpty( mActivity.accountInfo.getDisposition() ) )
            {
                String disposition = mActivity.accountInfo.getDisposition();
                // Values joined by "/" become one tag per part, so "开朗/温柔" gives 开朗 and 温柔. split
                // drops trailing empty parts, so "开朗/" gives only 开朗.
                if( disposition.contains( "/" ) )
                {
                    String[] arr = disposition.split( "/" );
                    for( int i = 0; i < arr.length; i++ )
                    {
                        tags.add( arr[i] );
                    }
                }
                else
                {
                    tags.add( disposition );
                }
            }
            if( !TextUtils.isEmpty( mActivity.accountInfo.getEducation() ) )
            {
                tags.add( mActivity.accountInfo.getEducation() );
            }
            if( !TextUtils.isEmpty( mActivity.accountInfo.getCareer() ) )
            {
                tags.add( mActivity.accountInfo.getCareer() );
            }
            if( !TextUtils.isEmpty( mActivity.accountInfo.getResident() ) )
            {
                String resident = mActivity.accountInfo.getResident();
                // Resident is split the same way as disposition.
                if( resident.contains( "/" ) )
                {
                    String[] arr = resident.split( "/" );
                    for( int i = 0; i < arr.length; i++ )
                    {
                        tags.add( arr[i] );
                    }
                }
                else
                {
                    tags.add( resident );
                }
            }
            // setNewData replaces whatever tags the adapter held before.
            mActivity.tagAdapter.setNewData( tags );
        }
    }
}
