/*
 * Shows a refreshable, paged feed of recommended items followed by paired "more" items, all kept
 * in one list shared with an adapter built in onInit. refreshShowData clears and rebuilds the list
 * from page 0 on the first lazy load, on pull-down and on logout; loadMoreShowData appends pairs
 * from the next page and reports only the inserted range. EventBus events keep rows in step with
 * other screens: a follow-state change is patched into matching rows, and logout triggers a full
 * reload. isFirstLoad chooses between an insert and a full notification and lets onResume redraw
 * once data has loaded. A scroll listener tied to the activity's app bar decides when pull-down
 * refresh is allowed.
 */
package com.yr.fy.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewCompat;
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
import com.yr.fy.base.Constant;
import com.yr.fy.base.LazyLoadFragment;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.adapters.RecyclerViewItemClickListener;
import com.yr.fy.module.adapters.ShowsFragmentAdapter;
import com.yr.fy.module.entities.BaseViewBean;
import com.yr.fy.module.entities.More4Two;
import com.yr.fy.module.entities.ShowResponseBean;
import com.yr.fy.module.entities.eventbus.LogOutEvent;
import com.yr.fy.module.entities.eventbus.ShowAttenEvent;
import com.yr.fy.ui.animators.IndexItemAnimator;
import com.yr.fy.ui.helper.UIHelper;
import com.yr.fy.ui.listener.RefreshAppBarScrollListener;
import com.yr.fy.util.L;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShowsFragment extends LazyLoadFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.bgaRefreshLayout)
    BGARefreshLayout bgaRefreshLayout;
    private static final int REFRESH_TYPE = 1;
    private static final int RESUME_TYPE = 2;
    /**
     * Looked up in the activity's layout, not this fragment's view; it stays null if the activity
     * has no such view, which dispatchScroll checks for.
     */
    private AppBarLayout appBarLayout;
    private AppCompatActivity mActivity;
    /**
     * Created in onInit before any load, so refresh, load-more and the event handlers can all use
     * it.
     */
    private ShowsFragmentAdapter mAdapter;
    /**
     * Reset to 0 by each refresh and incremented before each load-more request, so the first
     * load-more after a refresh asks for page 1.
     */
    private int nowPage = 0;
    /**
     * Cleared and refilled in place on refresh, so the adapter keeps the same instance throughout.
     */
    private List<BaseViewBean> list = new ArrayList<>();
    //第一次加载
    private boolean isFirstLoad = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the host activity is not an AppCompatActivity.
        mActivity = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout id must be set before the base class inflates; the EventBus registration
        // below is paired with unregister in onDestroyView.
        setLayoutId(R.layout.fragment_show);
        //注册EventBus
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onInit() {
        // Reset each time the views are set up, so the next refresh reports an insert instead of a
        // full redraw.
        isFirstLoad = true;
        mAdapter = new ShowsFragmentAdapter(mActivity, list);

        //获取使用RecyclerView的Parent
        appBarLayout = (AppBarLayout) mActivity.findViewById(R.id.bl);
        rv.setAdapter(mAdapter);

        IndexItemAnimator animator = new IndexItemAnimator(mActivity);
        animator.setAddDuration(500);
        animator.setRemoveDuration(1000);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rv.setItemAnimator(animator);

        bgaRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mActivity, true);
        refreshViewHolder.setLoadingMoreText("正在加载...");
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        bgaRefreshLayout.setIsShowLoadingMoreView(true);

        // Not kept in a field; its superclass constructor receives the app bar, refresh layout and
        // list.
        new ShowAppbarScrollListener(appBarLayout, bgaRefreshLayout, rv, mActivity);
    }

    @Override
    protected void onLazyLoad() {
        refreshShowData();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A zero delay still posts the reload to the message queue, so it runs after the refresh
        // layout's callback returns rather than inside it.
        rv.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshShowData();
            }
        }, 0);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadMoreShowData();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        L.e("zyf", "" + isFirstLoad);
        // Skipped until the first refresh has finished, whether it succeeded or failed.
        if (!isFirstLoad && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void refreshShowData() {
        // The adapter's isUseImgFade flag is off for refreshes and event updates and on only while
        // load-more appends pages.
        mAdapter.isUseImgFade = false;
        nowPage = 0;
        AppAction.getFind(0, new AppAction.AppActionListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                //刷新需要清除全部
                list.clear();

                // Every recommend gets its own row, then the paired items follow; e.g. 2
                // recommends and 3 more items give 3 rows, the third more item being dropped for
                // lack of a partner.
                ShowResponseBean showResponseBean = (ShowResponseBean) apiResponse.getData();
                List<ShowResponseBean.Recommend> recommendList = showResponseBean.getRecommend();
                List<ShowResponseBean.More> moreList = showResponseBean.getMore();

                //recomment
                for (ShowResponseBean.Recommend recommend : recommendList) {
                    list.add(recommend);
                }

                More4Two more4Two = null;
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

                //设置条目点击
                mAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // Reads the row at that adapter position from the current list; only view
                        // type 2 rows react, treated as Recommend, opening that user's personal
                        // home page with the user ID as a string and the value 1.
                        switch (list.get(position).getVIEW_TYPE()) {
                            case Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_RECOMMEND:
                                UIHelper.jumpToPersonalHomePage(mActivity, "" + ((ShowResponseBean.Recommend) list.get(position)).getUserID(), 1);
                                break;
                            default:
                                break;
                        }
                    }
                });

                //刷新
                if (!isFirstLoad) {
                    // After the first load the list has been replaced, so every row is redrawn;
                    // the first load instead reports every row inserted.
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.notifyItemRangeInserted(0, list.size());
                }
                bgaRefreshLayout.endRefreshing();

                // Cleared on both success and failure, so onResume and later refreshes use full
                // redraws either way.
                isFirstLoad = false;
            }

            @Override
            public void onFail(AppAction.AppActionError appActionError) {
                bgaRefreshLayout.endRefreshing();
                isFirstLoad = false;
            }
        });
    }

    private void loadMoreShowData() {
        // Advanced before the request and stepped back if it fails.
        nowPage++;
        mAdapter.isUseImgFade = true;

        AppAction.getFind(nowPage, new AppAction.AppActionListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                ShowResponseBean showResponseBean = (ShowResponseBean) apiResponse.getData();
                List<ShowResponseBean.More> moreList = showResponseBean.getMore();

                //more
                More4Two more4Two = null;
                // Counts completed pairs, equal to rows appended; e.g. 10 rows plus 5 new items
                // gives 2 pairs, rows 10 and 11 reported inserted, and the fifth item dropped.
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
                mAdapter.notifyItemRangeInserted(list.size() - moreNum, moreNum);
            }

            @Override
            public void onFail(AppAction.AppActionError appActionError) {
                nowPage--;
                bgaRefreshLayout.endLoadingMore();
            }
        });
    }

    /**
     * Sets the follow state on every row for the event's user: Recommend rows (view type 2)
     * directly, and both halves of More4Two rows (type 5), which always have both halves since
     * pairs join the list only after setMore2. Only the last matching row is reported changed, and
     * row 0 when nothing matches.
     */
    @Subscribe
    public void onDetailEvent(ShowAttenEvent event) {
        mAdapter.isUseImgFade = false;
        //更改关注状态
        L.e("eventbus", "Id:" + event.getUser_id());
        L.e("eventbus", "atten:" + event.isAtten_status());
        int position = 0;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getVIEW_TYPE() == Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_RECOMMEND) {
                if (((ShowResponseBean.Recommend) list.get(i)).getUserID() == event.getUser_id()) {
                    ((ShowResponseBean.Recommend) list.get(i)).setIsAttention(event.isAtten_status());
                    position = i;
                }
            } else if (list.get(i).getVIEW_TYPE() == Constant.RECYCLERVIEW_ITEM_TYPE.SHOW_MORE) {
                if (((More4Two) list.get(i)).getMore1().getUserID() == event.getUser_id()) {
                    ((More4Two) list.get(i)).getMore1().setIsAttention(event.isAtten_status());
                    position = i;
                }
                if (((More4Two) list.get(i)).getMore2().getUserID() == event.getUser_id()) {
                    ((More4Two) list.get(i)).getMore2().setIsAttention(event.isAtten_status());
                    position = i;
                }
            }
        }
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Reloads from page 0, which also resets the page counter and replaces all rows.
     */
    @Subscribe
    public void onLogoutEvent(LogOutEvent event) {
        L.e("eventbus", "setting back");
        mAdapter.isUseImgFade = false;
        refreshShowData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so events stop reaching this fragment once
        // its view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Static, so it holds no fragment reference; the app bar open and closed flags and the view
     * fields it reads come from its superclass.
     */
    static class ShowAppbarScrollListener extends RefreshAppBarScrollListener {
        public BGARefreshLayout bgaLayout;
        ImageLoader imageLoader = ImageLoader.getInstance();
        private AppCompatActivity activity;

        public ShowAppbarScrollListener(AppBarLayout appBarLayout, ViewGroup refreshLayout, RecyclerView recyclerView, AppCompatActivity activity) {
            super(appBarLayout, refreshLayout, recyclerView);
            // The cast requires a BGARefreshLayout; the only caller here always passes one.
            bgaLayout = (BGARefreshLayout) refreshLayout;
            this.activity = activity;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Superclass handling runs first; then ImageLoader pauses on drag and resumes at idle,
            // and settling after a fling leaves it paused.
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    imageLoader.resume();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    imageLoader.pause();
                    break;
            }
        }

        /**
         * Enables pull-down refresh only while the app bar is fully open and the list is at its
         * top, including when the list is too short to scroll at all. A half-open bar or a list
         * that can still scroll up disables it; e.g. a short list with the bar collapsed is
         * disabled by the first branch.
         */
        @Override
        public void dispatchScroll() {
            if (recyclerView != null && appBarLayout != null && refreshLayout != null) {

                // Direction -1 asks whether the list can scroll toward its top and 1 toward its
                // bottom; both false means all rows fit on screen.
                if (!ViewCompat.canScrollVertically(recyclerView, -1) && !ViewCompat.canScrollVertically(recyclerView, 1)) {

                    //当不能上拉下拉的时候(数据不够)
                    //调用BGARefreshLayout的方法调整是否可下拉
                    bgaLayout.setPullDownRefreshEnable(isAppBarLayoutOpen);

                } else if (!isAppBarLayoutOpen && !isAppBarLayoutClose) {
                    //当appbar只开了一半的时候，内容不可下拉
                    bgaLayout.setPullDownRefreshEnable(false);

                } else if (!ViewCompat.canScrollVertically(recyclerView, -1) && isAppBarLayoutOpen) {
                    //当上拉到顶时
                    //允许下拉操作
                    bgaLayout.setPullDownRefreshEnable(true);
                } else if (isAppBarLayoutClose && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    bgaLayout.setPullDownRefreshEnable(false);
                } else {
                    //不允许下拉刷新
                    bgaLayout.setPullDownRefreshEnable(false);
                }
            }
        }
    }

}
