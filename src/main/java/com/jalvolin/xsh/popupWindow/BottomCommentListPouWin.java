/*
 * Shows a paged, pull-to-refresh list of comments for one news id in a bottom popup, with a
 * separate bottom dialog holding the comment input and an emoji panel. The constructor wires the
 * input bar, the keyboard listener and the list, then starts the first page request. The response
 * and failure listeners receive this popup and work on its public fields, such as page, replyList,
 * commentAdapter, refreshLayout and emptyView. onRefresh and onLoadMore change page before calling
 * loadComments, and sendComment posts a comment through the same request factory.
 */
package com.jalvolin.xsh.popupWindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.popup.listener.BottomCommentDismissClick;
import app.popup.listener.BottomCommentKeyboardListener;
import app.popup.listener.BottomCommentResponse;
import app.popup.listener.BottomSheetBarHideListener;
import app.popup.listener.BottomSheetBarToggleListener;
import app.popup.listener.BottomSheetDismissListener;
import app.popup.listener.CommentListFailListener;
import app.popup.listener.CommentListResponseListener;
import app.popup.listener.CommentReplyResetListener;
import app.popup.listener.CommentSendClickListener;
import app.popup.listener.EmojiItemClickListener;
import app.popup.listener.ReplyClickListener;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.adapter.CommentAdapter;
import com.jalvolin.xsh.bean.ReplyListBean;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.view.CustomRefreshFooter;
import com.jalvolin.xsh.view.KeyboardChangeListener;
import com.jalvolin.xsh.view.RichEditText;

import io.rong.imkit.widget.refresh.SmartRefreshLayout;
import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imkit.widget.refresh.listener.OnLoadMoreListener;
import io.rong.imkit.widget.refresh.listener.OnRefreshListener;
import io.rong.imkit.widget.refresh.wrapper.RongRefreshHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BottomCommentListPouWin extends PopupWindow implements OnRefreshListener, OnLoadMoreListener {

    public Activity activity;



    /**
     * 依附布局
     */
    public View contentView;


    /**
     * 底部评论输入栏
     */
    public BottomSheetBar sheetBar;
    /**
     * 键盘监听
     */
    public KeyboardChangeListener keyboardListener;

    /**
     * 业务标识
     */
    public String commentSource;
    /**
     * 动态Id
     */
    public String newsId;
    /**
     * 帖子评论
     */
    public SmartRefreshLayout refreshLayout;
    /**
     * 空数据布局
     */
    public TextView emptyView;

    public CommentAdapter commentAdapter;

    /**
     * 评论的回复参数
     */
    public String pageSource;

    public boolean loading;

    /**
     * 评论请求页码数
     */
    public int page = 1;
    /**
     * 评论数据
     */
    public List<ReplyListBean> replyList = new ArrayList<>();

    public int unusedCounter = 1;



    /**
     * The activity is kept for the request observers and the input bar. The first page request is
     * issued inside this constructor, so callers do not need to call loadComments themselves.
     */
    public BottomCommentListPouWin(@NonNull Activity context, String source, String id) {
        super(context);
        activity = context;
        commentSource = source;
        newsId = id;
        contentView = LayoutInflater.from(activity).inflate(R.layout.bottom_comment_list_layout, null);

        // 底部评论输入栏及表情面板
        BottomSheetBar bar = new BottomSheetBar(activity);
        // The input bar's views come from their own layout, not from contentView, because they
        // live in a BottomDialog rather than in this popup.
        bar.rootView = LayoutInflater.from(activity).inflate(R.layout.bottom_comment_layout, null, false);
        bar.panelView = (FrameLayout) bar.rootView.findViewById(R.id.fl_face);
        bar.editText = (RichEditText) bar.rootView.findViewById(R.id.et_content);
        bar.faceIv = (ImageView) bar.rootView.findViewById(R.id.iv_face);
        bar.sendView = (TextView) bar.rootView.findViewById(R.id.tv_send);
        // The send button starts disabled; SendButtonTextWatcher is attached to the edit field a
        // few steps later.
        bar.sendView.setEnabled(false);
        bar.faceRecyclerView = (RecyclerView) bar.rootView.findViewById(R.id.face_rlv);
        bar.dialog = new BottomDialog(bar.context, R.style.BottomSheetEdit, false);
        bar.dialog.setContentView(bar.rootView);
        // This dismiss listener is set after BottomDialog.setContentView, which installs its own
        // dismiss listener. A Dialog keeps only one dismiss listener, so this one replaces it.
        bar.dialog.setOnDismissListener(new BottomSheetDismissListener(bar));
        bar.editText.addTextChangedListener(new BottomSheetBar.SendButtonTextWatcher(bar));
        bar.faceIv.setOnClickListener(new BottomSheetBarToggleListener(bar));
        bar.editText.setOnClickListener(new BottomSheetBarHideListener(bar));
        // Emojis are laid out seven per row.
        GridLayoutManager manager = new GridLayoutManager(bar.context, 7);
        bar.faceRecyclerView.setLayoutManager(manager);
        bar.faceAdapter = new BottomSheetBar.EmojiAdapter(bar, R.layout.item_face_rlv_view);
        bar.faceAdapter.setOnItemClickListener(new EmojiItemClickListener(bar));
        bar.faceRecyclerView.setAdapter(bar.faceAdapter);
        bar.faceAdapter.setNewData(AppUtils.loadEmojiList(bar.context));
        sheetBar = bar;

        keyboardListener = new KeyboardChangeListener(activity);

        // Keyboard show and hide events are routed to a listener that holds this popup.
        keyboardListener.keyboardListener = new BottomCommentKeyboardListener(this);

        sheetBar.sendView.setOnClickListener(new CommentSendClickListener(this));

        RecyclerView listView = contentView.findViewById(R.id.rv_comment);
        refreshLayout = contentView.findViewById(R.id.rc_refresh);
        emptyView = contentView.findViewById(R.id.tv_empty);
        contentView.findViewById(R.id.iv_close).setOnClickListener(new BottomCommentDismissClick(this));

        contentView.findViewById(R.id.ll_comment).setOnClickListener(new CommentReplyResetListener(this));

        listView.setLayoutManager(new LinearLayoutManager(context));

        commentAdapter = new CommentAdapter(newsId, commentSource);
        // replyList is handed to the adapter as its data before any response arrives, so the list
        // starts empty.
        commentAdapter.setNewData(replyList);
        commentAdapter.itemClickListener = new ReplyClickListener(this);
        listView.setAdapter(commentAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new RongRefreshHeader(context));
        refreshLayout.setRefreshFooter(new CustomRefreshFooter(context));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Requests page 1, since page starts at 1.
        loadComments();

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(AppUtils.dpToPx(572));
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);//只能说这是点击外部的反馈事件
        setElevation(100);
        setAnimationStyle(R.style.pop_anim);

    }


    public final void loadComments() {
        // Sends newsId and the current page number. Success goes to CommentListResponseListener
        // and errors go to CommentListFailListener, both holding this popup.
        HashMap params = new HashMap<>();
        params.put("newsId", newsId);
        params.put("page", page);
        RequestFactory.getInstance().requestComments(params, new ProgressObserver<>(new CommentListResponseListener(this), new CommentListFailListener(this), activity, false));
    }


    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request so loadComments asks for the next page; for
        // example, 1 becomes 2 after the first load. The step is skipped only when a refresh is
        // running and loading is true.
        if (!refreshLayout.isRefreshing() || !loading) {
            page = page + 1;
            loadComments();
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 and clearing the no-more-data state lets load more fetch again after
        // the list had reached its end.
        page = 1;
        refreshLayout.resetNoMoreData();
        loadComments();
    }

    /**
     * 提交评论
     */
    public final void sendComment(String commentId1, String msg) {
        HashMap<String, String> map = new HashMap<>();
        map.put("newsId", newsId);
        // remindId is sent only when commentId1 is neither null nor empty; otherwise the map
        // carries just newsId and content.
        if(!TextUtils.isEmpty(commentId1)) {
            map.put("remindId", commentId1);
        }
        map.put("content", msg);
        RequestFactory factory = RequestFactory.getInstance();
        ProgressObserver observer = new ProgressObserver<>(new BottomCommentResponse(this), activity, false);
        // The map becomes the request body of the replyActive API call, and BottomCommentResponse
        // receives the result together with this popup.
        factory.toSubscribe(RetrofitHttpUtil.getApiService().replyActive(factory.createRequestBody(map)), observer);
    }
}
