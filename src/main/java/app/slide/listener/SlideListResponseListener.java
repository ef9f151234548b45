/*
 * Applies a page of slide data to AllSlideActivity's list adapter. On the first page it replaces
 * the adapter's data, but only when the list is non-empty. Later pages first finish the load-more
 * state and end it when nothing came back. Otherwise they merge groups that share a time value
 * into existing groups and then append the rest.
 */
package app.slide.listener;

import com.jalvolin.xsh.activity.ui.AllSlideActivity;
import com.jalvolin.xsh.bean.ContactSlideData;
import com.jalvolin.xsh.bean.ContactSlideListBean;
import com.jalvolin.xsh.http.OnResponseListener;

import java.util.List;

public final class SlideListResponseListener implements OnResponseListener<ContactSlideData> {
    public final AllSlideActivity activity;


    public SlideListResponseListener(AllSlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ContactSlideData result) {

        // A null result leaves the list and the load-more state untouched.
        if (null != result) {
            if (activity.page == 1) {
                if (result.getList() == null || result.getList().size() == 0) {

                } else {
                    activity.listAdapter.setNewData(result.getList());
                }
            } else {
                activity.listAdapter.loadMoreComplete();
                if (result.getList() == null || result.getList().size() == 0) {
                    activity.listAdapter.loadMoreEnd(false);
                } else {
                    //获取当前数据
                    List<ContactSlideListBean> oldDatas = activity.listAdapter.getData();
                    //获取新的集合数据
                    List<ContactSlideListBean> newDatas = result.getList();
                    // For example, if the shown data has a group timed T and the new page holds
                    // groups timed T and U, T's items are appended to the existing T group and
                    // only U is added as a new group.
                    if (oldDatas != null && oldDatas.size() > 0) {
                        //遍历上一次请求的数据
                        for (int i = 0; i < oldDatas.size(); i++) {
                            //再遍历新的数据
                            for (int j = 0; j < newDatas.size(); j++) {
                                //如果上一次请求的时间与新数据的时间相当
                                if (oldDatas.get(i).getTime().equals(newDatas.get(j).getTime())) {
                                    //把新数据添加到旧数据里面
                                    oldDatas.get(i).getData().addAll(newDatas.get(j).getData());
                                    //完成添加之后移除该片段
                                    newDatas.remove(j);
                                }
                            }
                        }
                    }
                    //把剩下的数据加入到适配器
                    activity.listAdapter.addData(newDatas);
                }
            }
        }
    }

}
