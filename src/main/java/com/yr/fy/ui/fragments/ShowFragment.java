/*
 * Shows one scrolling feed built from the find data: a notice, then captioned sections for
 * recommended items, hot items, news and paired "more" items. The lazy-load base class calls
 * onLazyLoad, which fetches page 0 once, fills the shared list and creates the adapter over it.
 * Later pages come from the load-more callback, which appends only "more" pairs to the same list
 * and reports just the new range. nowPage holds the last requested page. Image loading pauses
 * while the user drags and resumes when scrolling stops.
 */
package com.yr.fy.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.yr.fy.R;
import com.yr.fy.base.LazyLoadFragment;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.adapters.ShowFragmentAdapter;
import com.yr.fy.module.entities.BaseViewBean;
import com.yr.fy.module.entities.Caption;
import com.yr.fy.module.entities.Hots;
import com.yr.fy.module.entities.More4Two;
import com.yr.fy.module.entities.News;
import com.yr.fy.module.entities.ShowResponseBean;
import com.yr.fy.ui.animators.IndexItemAnimator;
import com.yr.fy.util.L;
import com.yr.fy.util.TUtil;

import java.util.ArrayList;
import java.util.List;

public class ShowFragment extends LazyLoadFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.bgaRefreshLayout)
    BGARefreshLayout bgaRefreshLayout;
    /**
     * Set in onAttach; the cast throws if the host activity is not an AppCompatActivity.
     */
    private AppCompatActivity mActivity;
    /**
     * Created only when the first page arrives in onLazyLoad, so load-more updates depend on that
     * response having come back.
     */
    private ShowFragmentAdapter mAdapter;
    /**
     * Page 0 is requested by onLazyLoad; load-more increments before each request, so its first
     * call asks for page 1.
     */
    private int nowPage = 0;
    /**
     * Rows shared with the adapter; both callbacks append to this instance in place instead of
     * replacing it.
     */
    private List<BaseViewBean> list = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout id must be set before the base class inflates the view.
        setLayoutId(R.layout.fragment_show);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Sets up the list and a refresh layout that shows a loading-more footer and calls back into
     * this fragment as its delegate.
     */
    @Override
    protected void onInit() {
        IndexItemAnimator animator = new IndexItemAnimator(mActivity);
        animator.setAddDuration(500);
        animator.setRemoveDuration(1000);
        rv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rv.setItemAnimator(animator);

        bgaRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mActivity, true);
        refreshViewHolder.setLoadingMoreText("正在加载...");
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        bgaRefreshLayout.setIsShowLoadingMoreView(true);


        rv.addOnScrollListener(new ScrollListListener());
    }

    @Override
    protected void onLazyLoad() {
        L.e("onLazyLoad", "onLazyLoad");
        AppAction.getFind(0, new AppAction.AppActionListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                // Worked example: 3 recommends and 5 more items give 12 rows: notice, caption, 3
                // recommends, caption, one Hots, caption, one News, caption and 2 pairs.
                ShowResponseBean showResponseBean = (ShowResponseBean) apiResponse.getData();
                ShowResponseBean.Notice notice = showResponseBean.getNotice();
                List<ShowResponseBean.Recommend> recommendList = showResponseBean.getRecommend();
                List<ShowResponseBean.Hot> hotList = showResponseBean.getHot();
                List<ShowResponseBean.News> newsList = showResponseBean.getNews();
                List<ShowResponseBean.More> moreList = showResponseBean.getMore();

                //notice
                list.add(notice);

                //caption
                Caption caption_recommend = new Caption();
                caption_recommend.setTitle("推荐");
                list.add(caption_recommend);

                //recomment
                for (ShowResponseBean.Recommend recommend : recommendList) {
                    list.add(recommend);
                }

                //caption
                Caption caption_hot = new Caption();
                caption_hot.setTitle("热度");
                list.add(caption_hot);

                //hots
                Hots hots = new Hots();
                // All hot items share one Hots row rather than one row each; news is grouped into
                // one News row the same way below.
                for (ShowResponseBean.Hot hot : hotList) {
                    hots.addHot(hot);
                }
                list.add(hots);

                //caption
                Caption caption_news = new Caption();
                caption_news.setTitle("最新");
                list.add(caption_news);

                News news = new News();
                for (ShowResponseBean.News newsItem : newsList) {
                    news.addNew(newsItem);
                }
                list.add(news);

                //caption
                Caption caption_more = new Caption();
                caption_more.setTitle("更多");
                list.add(caption_more);

                //more
                More4Two more4Two = null;
                // Items are paired two per row; with an odd count the last item starts a pair that
                // is never added, so 5 items give pairs (0,1) and (2,3) and item 4 is dropped.
                for (int i = 0; i < moreList.size(); i++) {
                    //对2求余是0时，new一个more4two并添加more1
                    if (i % 2 == 0) {
                        more4Two = new More4Two();
                        more4Two.setMore1(moreList.get(i));
                    } else if (i % 2 == 1) {
                        //对2求余是1时，有单数即更多中心点的时候判断
                        if (more4Two != null) {
                            more4Two.setMore2(moreList.get(i));
                            //加入list
                            list.add(more4Two);
                        }

                    }
                }

                // Built only after the list is filled, and holds this same list instance.
                mAdapter = new ShowFragmentAdapter(mActivity, list);
                rv.setAdapter(mAdapter);
                mAdapter.notifyItemRangeInserted(0, list.size());
            }

            @Override
            public void onFail(AppAction.AppActionError appActionError) {
                TUtil.showToast("加载失败...");
            }
        });
    }

    /**
     * Only hides the refresh indicator 1000 ms later, through a Handler on the main looper; the
     * rows stay as they are.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bgaRefreshLayout.endRefreshing();
            }
        }, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Advanced before the request and stepped back if it fails.
        nowPage++;
        AppAction.getFind(nowPage, new AppAction.AppActionListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                ShowResponseBean showResponseBean = (ShowResponseBean) apiResponse.getData();
                List<ShowResponseBean.More> moreList = showResponseBean.getMore();
                //more
                More4Two more4Two = null;
                // Counts completed pairs, which equals the number of rows appended.
                int moreNum = 0;
                for (int i = 0; i < moreList.size(); i++) {
                    //对2求余是0时，new一个more4two并添加more1
                    if (i % 2 == 0) {
                        more4Two = new More4Two();
                        more4Two.setMore1(moreList.get(i));
                    } else if (i % 2 == 1) {
                        //对2求余是1时，有单数即更多中心点的时候判断
                        if (more4Two != null) {
                            more4Two.setMore2(moreList.get(i));
                            //加入list
                            list.add(more4Two);
                        }
                        moreNum++;
                    }
                }

                bgaRefreshLayout.endLoadingMore();
                // Example: a list of 10 rows plus 4 new items gives 2 pairs and size 12, so rows
                // 10 and 11 are reported inserted.
                mAdapter.notifyItemRangeInserted(list.size() - moreNum, moreNum);
            }

            @Override
            public void onFail(AppAction.AppActionError appActionError) {
                nowPage--;
                bgaRefreshLayout.endLoadingMore();
            }
        });
        // Returning true keeps the loading-more footer shown until endLoadingMore runs in either
        // callback.
        return true;
    }

    /**
     * Pauses ImageLoader on drag and resumes it at idle; the settling state after a fling changes
     * nothing, so loading stays paused until the list stops.
     */
    private class ScrollListListener extends RecyclerView.OnScrollListener {
        ImageLoader imageLoader = ImageLoader.getInstance();

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    imageLoader.resume();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    imageLoader.pause();
                    break;
            }
        }
    }


}
