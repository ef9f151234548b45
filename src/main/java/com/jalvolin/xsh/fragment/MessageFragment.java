/*
 * Hosts the message tab. It inflates its layout, binds views with ButterKnife, embeds a
 * conversation list fragment, and configures the Rong IM kit for row and portrait clicks,
 * long-press menus and user info. After the view is created it requests the local conversation
 * list; that callback sends the joined target ids back into requestConversationStatus for a server
 * lookup. On each resume it re-checks push permission, and PushPermissionCallback decides whether
 * the push prompt card shows. The slide card's visibility follows the application's unread count.
 */
package com.jalvolin.xsh.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener2.ImListResponseListener;
import app.listener2.MessageUserInfoProvider;
import app.text.AppHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.message.ActiveNotifiedActivity;
import com.jalvolin.xsh.activity.message.SystemConversationActivity;
import com.jalvolin.xsh.activity.ui.AllSlideActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.dialog.CommMenuDialog;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.utils.ChangeViewUtils;
import com.google.android.material.internal.ContextUtils;
import com.lijiankun24.shadowlayout.ShadowLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.model.GatheredConversation;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.pushperm.RongPushPremissionsCheckHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageFragment extends BaseFragment {

    /**
     * Push prompt card. It is hidden by its close button, or by the permission callback when it
     * has already shown today.
     */
    @BindView(R.id.push_sl)
    public ShadowLayout shadowLayout;

    @BindView(R.id.push_open_tv)
    public TextView push_open_tv;

    @BindView(R.id.mess_slide_card_ly)
    public LinearLayout mess_slide_card_ly;

    @BindView(R.id.mess_home_top_view)
    public View messHomeTopView;

    /**
     * A new instance is created on each view creation and placed into fl_container.
     */
    public CustomConversationListFragment conversationListFragment;

    /**
     * Assigned in onCreateView and used in onDestroyView to clear the bound view fields.
     */
    public Unbinder unbinder;

    @Override
    public void notifyVisibilityChanged(boolean isVisible) {
        // The listener is told of both showing and hiding, before any status bar change.
        if(visibilityListener != null){
            visibilityListener.onVisibilityChanged(isVisible);
        }
        if(isVisible){
            // The status bar is made translucent and set to light mode only on becoming visible.
            // Hiding leaves it unchanged here.
            QMUIStatusBarHelper.translucent(activity);
            QMUIStatusBarHelper.setStatusBarLightMode(activity);
        }
    }

    //request the status of the conversation targets
    public final void requestConversationStatus(String targetIds){
        // All ids travel as one idStr field, for example "a,b". The observer routes the response
        // to the shared ImListResponseListener.
        HashMap map = AppHelper.singletonHashMap("idStr", targetIds);

        ProgressObserver observer = new ProgressObserver<>(ImListResponseListener.INSTANCE, activity, false);
        AppHelper.requestWithProgress(requestFactory, RetrofitHttpUtil.getApiService().getImList(requestFactory.createRequestBody(map)), observer);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent. Binding must follow inflation so that every
        // bound id resolves in the new tree.
        View view = View.inflate(activity, R.layout.fragment_message, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard covers a destroy when onCreateView never bound anything.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, so the permission check and the callback's once-a-day rule
        // repeat each time the tab comes back to the front.
        RongPushPremissionsCheckHelper.checkPermissionsAndShowDialog(getActivity(), new PushPermissionCallback(this), push_open_tv);
    }

    @OnClick({R.id.push_close_iv, R.id.mess_slide_card_ly})
    public void onViewClick(View view) {
        // Both ids are wired to this method by the binding class. Any other id falls through with
        // no action.
        switch (view.getId()) {
            case R.id.push_close_iv:
                shadowLayout.setVisibility(View.GONE);
                break;
            case R.id.mess_slide_card_ly:
                activity.startActivity(new Intent(activity, AllSlideActivity.class));
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An analytics event is recorded each time the view is created.
        MobclickAgent.onEvent(activity, "Dia_Page");

        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(activity);
        // The top spacer is sized to the status bar height, so content starts below the
        // translucent status bar.
        ChangeViewUtils.setViewSize(messHomeTopView, statusBarHeight, 0);

        //会话列表
        conversationListFragment = new CustomConversationListFragment();

        // replace removes any list fragment already in the container, so a re-created view does
        // not stack two. Committing with state loss lets the transaction run even after state has
        // been saved.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.fl_container, conversationListFragment, conversationListFragment.getClass().getName());
        ft.commitAllowingStateLoss();

        //置顶系统通知
        RongIMClient.getInstance().setConversationToTop(Conversation.ConversationType.SYSTEM, "-1", true, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Success only reaches the empty onTopSet hook, and errors are dropped, so the
                // outcome of pinning "-1" has no visible effect.
                onTopSet();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }

            public void onTopSet(){

            }
        });

        //修改跳转
        RongIM.setConversationListBehaviorListener(new ConversationListBehaviorListener() {
            // Every row click is consumed by returning true. Target "-1" opens
            // SystemConversationActivity, "-2" opens ActiveNotifiedActivity, and any other target
            // goes to the kit's conversation screen.
            @Override
            public boolean onConversationClick(Context context, View view, BaseUiConversation uiConversation) {
                if(uiConversation.mCore.getTargetId().equals("-1")){
                    SystemConversationActivity.launch(activity);
                    return true;
                }else if(uiConversation.mCore.getTargetId().equals("-2")){
                    ActiveNotifiedActivity.start(activity);
                    return true;
                }else{
                    Bundle bundle = new Bundle();
                    // The conversation title goes into the bundle under the key "title".
                    bundle.putString("title", uiConversation.mCore.getConversationTitle());
                    RouteUtils.routeToConversationActivity(context, uiConversation.mCore.getConversationType(), uiConversation.mCore.getTargetId(), bundle);
                    return true;
                }
            }

            // A gathered conversation gets only the delete item. Any other conversation gets a pin
            // or unpin item first, matching the exact titles ConversationMenuListener compares
            // against.
            @Override
            public boolean onConversationLongClick(Context context, View view, BaseUiConversation uiConversation) {
                ArrayList<String> dataList = new ArrayList<>();
                if(!(uiConversation instanceof GatheredConversation)){
                    if(uiConversation.mCore.isTop()){
                        dataList.add("取消置顶");
                    }else{
                        dataList.add("置顶该聊天");
                    }
                }
                dataList.add("删除该聊天");

                // requireActivity throws if the fragment is no longer attached at the time of the
                // long press.
                FragmentActivity fragmentActivity = requireActivity();
                CommMenuDialog menuDialog = new CommMenuDialog(fragmentActivity, new ConversationMenuListener(MessageFragment.this, uiConversation));
                // The menu dialog is assembled through its public fields: view, recycler view,
                // window and adapter are each set before the items are supplied and the dialog is
                // shown.
                menuDialog.view = LayoutInflater.from(fragmentActivity).inflate(R.layout.dialog_comm_menu_layout, null);
                LinearLayout menuItemLayout = (LinearLayout) menuDialog.view.findViewById(R.id.menu_item_ly);
                menuDialog.recyclerView = (RecyclerView) menuDialog.view.findViewById(R.id.menu_recyclerview);
                menuDialog.dialog = new Dialog(menuDialog.context, R.style.MyDialogStyle_alpha);
                menuDialog.dialog.setContentView(menuDialog.view);
                menuDialog.dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                menuDialog.dialog.getWindow().setGravity(Gravity.CENTER);
                LinearLayoutManager layoutManager = new LinearLayoutManager(menuDialog.context);
                menuDialog.recyclerView.setLayoutManager(layoutManager);
                menuDialog.adapter = new CommMenuDialog.MenuItemAdapter(menuDialog, R.layout.adapter_comm_menu_item_layout);
                // The item click listener is built around this same dialog instance.
                menuDialog.adapter.setOnItemClickListener(new CommMenuDialog.MenuItemClickListener(menuDialog));
                menuDialog.recyclerView.setLayoutManager(layoutManager);
                menuDialog.recyclerView.setAdapter(menuDialog.adapter);
                menuDialog.dialog.setCanceledOnTouchOutside(true);
                BaseQuickAdapter adapter = menuDialog.adapter;
                if(adapter != null){
                    adapter.setNewData(dataList);
                }
                // only show while the hosting activity is still alive
                if(!ContextUtils.getActivity(menuDialog.context).isFinishing()){
                    menuDialog.dialog.show();
                }
                // True is returned even when the dialog was not shown, so the long press counts as
                // handled either way.
                return true;
            }

            // Portrait taps on "-1" and "-2" open the same screens as a row click. For other
            // targets, returning false leaves the tap to the kit's default handling.
            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId) {
                if(targetId.equals("-1")){
                    SystemConversationActivity.launch(activity);
                    return true;
                }else if(targetId.equals("-2")){
                    ActiveNotifiedActivity.start(activity);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId) {
                // Portrait long presses are always left to the kit.
                return false;
            }
        });

        // A fresh, empty builder is passed to the callback, which fills it and hands the result to
        // requestConversationStatus.
        StringBuilder builder = new StringBuilder();
        RongIM.getInstance().getConversationList(new ConversationListCallback(this, builder));

        // The kit gets a user info provider built around this fragment.
        RongIM.setUserInfoProvider(new MessageUserInfoProvider(this),true);

        // The slide card state is applied once for the newly created view.
        updateSlideCardVisibility();
    }

    public void updateSlideCardVisibility(){
        // The null check covers calls made before the view is bound or after unbind has cleared
        // the field.
        if(mess_slide_card_ly != null){
            // The count is turned into text and compared with "1", so only a value whose text is
            // exactly "1" shows the card. For example, 0 or 2 hides it.
            if("1".equals(MFApplication.unreadCount+"")){
                mess_slide_card_ly.setVisibility(View.VISIBLE);
            }else{
                mess_slide_card_ly.setVisibility(View.GONE);
            }
        }
    }
}
