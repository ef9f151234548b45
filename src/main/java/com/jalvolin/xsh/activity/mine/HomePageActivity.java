/*
 * Shows another user's profile page for the id passed in through action. init sets up
 * pull-to-refresh and a horizontal image list, then getData fetches the account detail. On success
 * the bean is stored in accountInfoBean, and initViewData fills the name, avatar, optional detail
 * rows, follow state and news images from it. onViewClick routes taps to a popup with block and
 * report actions, a chat or greeting flow chosen by MFApplication.vipLevel, the follow toggle, and
 * the news screen. Follow, block and greeting requests each send oppositeId; on failure each
 * toasts the server's msg (the greeting request first checks state 4003).
 */
package com.jalvolin.xsh.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.bean.NewsMineList;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.popupWindow.HomePouWin;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.DialogUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomePageActivity extends BaseActivity {

    @BindView(R.id.pullRefresh)SwipeRefreshLayout pullRefresh;

    @BindView(R.id.tv_name) TextView tv_name;
    @BindView(R.id.followed_iv) ImageView followed_iv;

    @BindView(R.id.mine_avatar_iv) ImageView mine_avatar_iv;

    @BindView(R.id.height_tv) TextView height_tv;
    @BindView(R.id.weight_tv) TextView weight_tv;
    @BindView(R.id.hobby_tv) TextView hobby_tv;
    @BindView(R.id.hope_tv) TextView hope_tv;
    @BindView(R.id.brief_tv) TextView brief_tv;
    @BindView(R.id.city_tv) TextView city_tv;
    @BindView(R.id.followed_tv) TextView followed_tv;

    @BindView(R.id.mine_rlv) RecyclerView recyclerView;
    @BindView(R.id.mine_new_empty_ll) LinearLayout mine_new_empty_ll;
    @BindView(R.id.mine_news_forward) ImageView mine_news_forward;

    @BindView(R.id.height_ll) LinearLayout height_ll;
    @BindView(R.id.weight_ll) LinearLayout weight_ll;
    @BindView(R.id.city_ll) LinearLayout city_ll;
    @BindView(R.id.hobby_ll) LinearLayout hobby_ll;
    @BindView(R.id.hope_ll) LinearLayout hope_ll;
    @BindView(R.id.brief_ll) LinearLayout brief_ll;

    /**
     * Id of the profile being viewed and the key sent with every request. init replaces the empty
     * default with the intent extra, which is null if the caller set none.
     */
    private String oppositeId = "";
    /**
     * Latest account detail from the server. It stays null until the first successful fetch; the
     * chat branch checks for that before use.
     */
    private AccountInfoBean accountInfoBean;
    /**
     * Mirrors what the follow button shows. It is set from the server's followed flag in
     * initViewData and flipped locally by doFollow after each successful request.
     */
    private boolean isFollowed = false;
    private BaseQuickAdapter<NewsMineList, BaseViewHolder> adapter;
    /**
     * Center-crop followed by 10 dp rounded corners on all sides, shared by every news thumbnail
     * the adapter binds.
     */
    public MultiTransformation<Bitmap> multiLeft;

    /**
     * Entry point for other screens. It stores the id under the "oppositeId" key that init reads
     * back.
     */
    public static void action(Context context, String oppositeId) {
        Intent intent = new Intent(context, HomePageActivity.class);
        intent.putExtra("oppositeId", oppositeId);
        context.startActivity(intent);
    }

    @Override
    protected void bindLayout() {
        setContentView(R.layout.activity_home_page);
    }

    @Override
    protected void init() {
        oppositeId = getIntent().getStringExtra("oppositeId");

        // A pull runs the same fetch as the first load, so a refresh redraws the whole page from
        // the new bean.
        pullRefresh.setOnRefreshListener(() -> getData());
        multiLeft = new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCornersTransformation(AppUtils.dpToPxWithContext(mContext, 10.0F), 0, RoundedCornersTransformation.CornerType.ALL)
        );
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Horizontal orientation lays the news thumbnails out as a single sideways-scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each row loads its item's image path through Glide with the shared rounded transform,
        // falling back to the loading drawable on error. The list stays empty until initViewData
        // supplies news items.
        adapter = new BaseQuickAdapter<NewsMineList, BaseViewHolder>(R.layout.item_news_mine_view) {
            @Override
            protected void convert(BaseViewHolder holder, NewsMineList item) {
                Glide.with(mContext).load(new GlideUrl(item.getImagePath()))
                        .apply(RequestOptions.bitmapTransform(multiLeft))
                        .apply(RequestOptions.errorOf(R.drawable.image_loading))
                        .into((ImageView) holder.getView(R.id.item_iv));
            }
        };
        recyclerView.setAdapter(adapter);
        // The first fetch starts only after the adapter is attached, because initViewData writes
        // the news list into it.
        getData();
    }

    /**
     * Click handler for the five views wired in HomePageActivity_ViewBinding; each id maps to one
     * action.
     */
    @OnClick({R.id.iv_back, R.id.iv_right, R.id.chat_ll,
            R.id.followed_ll, R.id.mine_news_rl})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: finish(); break;
            case R.id.iv_right:
                // The popup is kept in homePouWin so doBlack can close it once the server confirms
                // the block. Report closes it straight away after starting ReportActivity.
                homePouWin = new HomePouWin(mContext, view1 -> {
                    switch (view1.getId()) {
                        case R.id.doBlack_tv: doBlack(); break;
                        case R.id.report_tv:
                            ReportActivity.start(mContext, oppositeId, true);
                            homePouWin.dismiss();
                            break;
                    }
                });
                homePouWin.setBackgroundDrawable(new BitmapDrawable());
                // Anchored to the refresh layout at the bottom of the window, lifted 30 dp.
                homePouWin.showAtLocation((View) findViewById(R.id.pullRefresh), Gravity.BOTTOM,0, AppUtils.dpToPx(30.0F));
                break;
            case R.id.chat_ll:
                // A vipLevel of "0" opens the greet dialog: its sure button calls logout2 and its
                // cancel button opens the greeting input. Any other level goes straight to chat.
                if(MFApplication.vipLevel.equals("0")) {
                    DialogUtils.showGreetDialog(mContext, new DialogUtils.onSureCancelClick() {
                        @Override
                        public void onSure() {
                            logout2();
                        }

                        @Override
                        public void onCancel() {
                            showGreetInputDialog();
                        }
                    });
                } else {
                    // A tap before the first successful fetch does nothing here. The RongIM user
                    // cache is refreshed with this profile's id, nickname and avatar before the
                    // private chat opens.
                    if(accountInfoBean != null) {
                        RongIM.getInstance()
                                .refreshUserInfoCache(new UserInfo(accountInfoBean.getUserId(), accountInfoBean.getNickName(), Uri.parse(accountInfoBean.getAvatar())));
                        RongIM.getInstance()
                                .startPrivateChat(this, accountInfoBean.getUserId(), accountInfoBean.getNickName());
                    }
                }
                break;
            case R.id.followed_ll: doFollow(); break;
            case R.id.mine_news_rl:
                MyNesActivity.action(mContext, oppositeId);
                break;
        }
    }

    /**
     * Clears the pull-to-refresh spinner when the request is sent, not when it returns. Only a
     * non-null result replaces accountInfoBean and redraws; a null result leaves the previous data
     * on screen.
     */
    private void getData() {
        pullRefresh.setRefreshing(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("oppositeId", oppositeId);
        requestFactory.requestAccountDetail(map, new ProgressObserver<>(new OnResponseListener<AccountInfoBean>() {
            @Override
            public void onSuccess(AccountInfoBean bean) {
                if (bean != null) {
                    accountInfoBean = bean;
                    initViewData();
                }
            }
        }, mContext, true));
    }

    /**
     * Needs accountInfoBean to be set. Each optional row is shown only when its text is non-empty.
     * For example, a height of "170" shows as "170CM", while an empty or null height hides
     * height_ll.
     */
    private void initViewData() {
        tv_name.setText(accountInfoBean.getNickName());
        Glide.with(mContext).load(accountInfoBean.getAvatar())
                .apply(RequestOptions.circleCropTransform())
                .apply(RequestOptions.errorOf(R.drawable.shape_ffffff))
                .into(mine_avatar_iv);

        // City text is written as received. city_ll's visibility is not changed here.
        city_tv.setText(accountInfoBean.getResident());

        if(!TextUtils.isEmpty(accountInfoBean.getHeight())) {
            height_tv.setText(accountInfoBean.getHeight() + "CM");
            height_ll.setVisibility(View.VISIBLE);
        } else {
            height_ll.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(accountInfoBean.getWeight())) {
            weight_tv.setText(accountInfoBean.getWeight() + "KG");
            weight_ll.setVisibility(View.VISIBLE);
        } else {
            weight_ll.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(accountInfoBean.getHobby())) {
            hobby_tv.setText(accountInfoBean.getHobby());
            hobby_ll.setVisibility(View.VISIBLE);
        } else {
            hobby_ll.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(accountInfoBean.getHope())) {
            hope_tv.setText(accountInfoBean.getHope());
            hope_ll.setVisibility(View.VISIBLE);
        } else {
            hope_ll.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(accountInfoBean.getBrief())) {
            brief_tv.setText(accountInfoBean.getBrief());
            brief_ll.setVisibility(View.VISIBLE);
        } else {
            brief_ll.setVisibility(View.GONE);
        }


        // Only the exact string "1" counts as followed. Any other value shows the follow icon and
        // label and clears isFollowed.
        if(accountInfoBean.getFollowed().equals("1")) {
            isFollowed = true;
            followed_iv.setImageResource(R.drawable.ic_meet_data_followed);
            followed_tv.setText("已关注");
        } else {
            isFollowed = false;
            followed_iv.setImageResource(R.drawable.ic_meet_data_follow);
            followed_tv.setText("关注");
        }

        // A null or empty news list hides the forward arrow and shows the empty placeholder. The
        // adapter is not given new data in that case, so any earlier rows stay in it.
        if(accountInfoBean.getNews() != null && accountInfoBean.getNews().size() != 0){
            mine_news_forward.setVisibility(View.VISIBLE);
            mine_new_empty_ll.setVisibility(View.GONE);
            adapter.setNewData(accountInfoBean.getNews());
        } else {
            mine_news_forward.setVisibility(View.GONE);
            mine_new_empty_ll.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The same request serves both follow and unfollow, since it carries only oppositeId. On
     * success the local state flips, e.g. isFollowed true becomes false and the follow icon and
     * label return. The server's state is not fetched again.
     */
    private void doFollow() {
        HashMap<String, String> map = new HashMap<>();
        map.put("oppositeId", oppositeId);
        requestFactory.followUser(map, new ProgressObserver<>(new OnResponseListener<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean bean) {
                if(bean.isSuccess()) {
                    if(isFollowed) {
                        isFollowed = false;
                        followed_iv.setImageResource(R.drawable.ic_meet_data_follow);
                        followed_tv.setText("关注");
                    } else {
                        isFollowed = true;
                        followed_iv.setImageResource(R.drawable.ic_meet_data_followed);
                        followed_tv.setText("已关注");
                    }
                } else {
                    toast(bean.msg);
                }
            }
        }, mContext, false));
    }

    /**
     * Popup from the top-right button; null until it is first opened.
     */
    private HomePouWin homePouWin;
    /**
     * On success only the popup is closed. The screen stays open and no data is reloaded.
     */
    private void doBlack() {
        HashMap<String, String> map = new HashMap<>();
        map.put("oppositeId", oppositeId);
        requestFactory.doBlack(map, new ProgressObserver<>(new OnResponseListener<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean bean) {
                if(bean.isSuccess()) {
                    if(homePouWin != null) {
                        homePouWin.dismiss();
                    }
                } else {
                    toast(bean.msg);
                }
            }
        }, mContext, false));
    }

    /*
    打招呼
     */
    private void contactRequest(String content) {
        // Sends the greeting text with the profile id. On success it closes the input dialog, if
        // showing, and toasts. State 4003 gets its own toast; any other failure shows the server's
        // msg and leaves the dialog open.
        HashMap<String, String> map = new HashMap<>();
        map.put("oppositeId", oppositeId);
        map.put("content", content);
        requestFactory.contact_request(map, new ProgressObserver<>(new OnResponseListener<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean bean) {
                if(bean.isSuccess()) {
                    if(dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    toast("发送成功");
                } else {
                    if(bean.state == 4003) {
                        toast("免费次数已用完");
                    } else {
                        toast(bean.msg);
                    }
                }
            }
        }, mContext, false));
    }

    /**
     * Current greeting input dialog. Each showGreetInputDialog call replaces it, and
     * contactRequest reads it to close the dialog after a successful send.
     */
    Dialog dialog;
    /**
     * Builds a non-cancellable dialog, so the close icon or a successful send is what dismisses
     * it. The counter shows the typed length over 50, e.g. "hello" shows 5/50. This method does
     * not itself cap the length. The send view ignores empty input.
     */
    public void showGreetInputDialog() {
        dialog = new Dialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_greet_input_view, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        // Transparent window background so only the inflated layout's own shape is drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView closeIv = view.findViewById(R.id.ic_tips_close);
        TextView vipTv = view.findViewById(R.id.logout_greet_vip_tv);
        EditText dialog_input_ed = view.findViewById(R.id.dialog_input_ed);
        TextView dialog_input_num_tv = view.findViewById(R.id.dialog_input_num_tv);
        dialog_input_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String msg = dialog_input_ed.getText().toString();
                // Reads the whole field after every edit, so pasted text and deletions update the
                // counter too.
                dialog_input_num_tv.setText(msg.length() + "/50");
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        vipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = dialog_input_ed.getText().toString();
                if(!TextUtils.isEmpty(msg)) {
                    contactRequest(msg);
                }
            }
        });
        dialog.show();
    }
}
