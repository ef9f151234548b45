/*
 * Shows the contacts screen as two swipeable tabs, following (关注) and friends (好友), each backed by
 * a ContactListFragment created with type 1 or 2. initViewPager rebuilds both lists together, so
 * titles and fragments stay paired by position.
 */
package com.jalvolin.xsh.activity.message;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.adapter.FragmentAdapter;
import com.jalvolin.xsh.view.SlidingTabLayout;
import com.jalvolin.xsh.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录
 */
public class ContactListActivity extends BaseActivity {
  @BindView(R.id.title_bar)
  TitleBar title_bar;
  @BindView(R.id.tab_contact)
  SlidingTabLayout tabLayout;
  @BindView(R.id.contact_view_pager)
  ViewPager viewPager;
  private FragmentAdapter pagerAdapter;
  private List<Fragment> fragmentList = new ArrayList<>();
  private List<String> titleList = new ArrayList<>();

  public static void action(Context context) {
    Intent intent = new Intent(context, ContactListActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void bindLayout() {
    setContentView(R.layout.activity_contact_list);
  }

  @Override
  protected void init() {
    title_bar.setTitle("通讯录");
    initViewPager();
  }

  private void initViewPager() {
    // Clearing first keeps the lists from growing if this runs again. The title at index i names
    // the fragment at index i.
    fragmentList.clear();
    titleList.clear();
    titleList.add("关注");
    titleList.add("好友");
    //关注
    fragmentList.add(ContactListFragment.getInstance(1));
    //好友
    fragmentList.add(ContactListFragment.getInstance(2));
    pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, titleList);
    // A limit of 2 keeps both pages alive, so swiping between tabs does not recreate a fragment
    // and restart its first-page load.
    viewPager.setOffscreenPageLimit(2);
    viewPager.setAdapter(pagerAdapter);
    tabLayout.setViewPager(viewPager);
    viewPager.setCurrentItem(0);
  }
}
