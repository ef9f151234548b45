package com.jalvolin.xsh.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvolin.xsh.bean.HotTopicData;

public class HomeNewestFragment$5 implements BaseQuickAdapter.OnItemClickListener {
  public final HomeNewestFragment fragment;

  public HomeNewestFragment$5(HomeNewestFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    HotTopicData hotTopicData = (HotTopicData) adapter.getItem(position);
    TopicCenterActivity.start(this.fragment.activity, hotTopicData.getName());
  }
}
