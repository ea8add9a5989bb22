/*
 * One leaderboard page, showing ranking entries for the type stored in its arguments, which
 * onLazyLoad fetches from the server. onInit builds the list that the adapter, the header and the
 * click handlers all share, so it must run before onLazyLoad or getData are useful. Each
 * successful fetch pushes the entries into the owning TopFragment's header via refreshTop and ends
 * its pull-to-refresh. A failure only ends the refresh.
 */
package com.yr.fy.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wang.avi.AVLoadingIndicatorView;
import com.yr.fy.R;
import com.yr.fy.base.LazyLoadFragment;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.adapters.TopListAdapter;
import com.yr.fy.module.entities.TopResponseBean;
import com.yr.fy.ui.helper.UIHelper;
import com.yr.fy.util.L;

import java.util.ArrayList;
import java.util.List;

public class TopListFragment extends LazyLoadFragment {

    /**
     * The ranking type read from the arguments: 0 popular, 1 cost, 2 money; any other value makes
     * onLazyLoad fetch nothing.
     */
    private int mType;
    @Bind(R.id.top_list)
    ListView top_list;
    @Bind(R.id.top_loading)
    AVLoadingIndicatorView top_loading;
    private List<TopResponseBean.Top> mData;
    private TopListAdapter adapter;
    /**
     * The owning TopFragment is held only in this field, not in the arguments, so a page created
     * without newInstance has it null; every use checks for null.
     */
    private TopFragment fg;

    public static TopListFragment newInstance(int type, TopFragment fg) {
        Bundle args = new Bundle();
        TopListFragment fragment = new TopListFragment();
        // The type goes into the arguments bundle, which Android keeps when it recreates the
        // fragment.
        args.putInt("type", type);
        fragment.setFg(fg);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.fragment_top_list);
        L.e("onCreateView", "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onInit() {
        // The list is created here; onLazyLoad and getData rely on it being non-null.
        mType = getArguments().getInt("type");
        mData = new ArrayList<TopResponseBean.Top>();
        // The adapter is given mData, the list that onLazyLoad clears and refills before each
        // notifyDataSetChanged.
        adapter = new TopListAdapter(mActivity, mData, mType);
        top_list.setAdapter(adapter);
        top_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Marks the touch as on the list so TopFragment's pull-to-refresh does not start;
                // returning false lets the list scroll normally.
                TopFragment.isTouchOnList = true;
                return false;
            }
        });
        top_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are offset by three into mData, matching refreshTop putting
                // entries 0 to 2 in the header, so tapping row 0 opens entry 3.
                UIHelper.jumpToPersonalHomePage(TopListFragment.this.mActivity, mData.get(position + 3).getUserID() + "", 1);
            }
        });
        top_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            ImageLoader imageLoader = ImageLoader.getInstance();

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Image loading pauses while a finger drags and resumes when the list is idle; a
                // fling is not handled, so loading stays paused through a fling that follows a
                // drag.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        imageLoader.resume();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        imageLoader.pause();  //手指滑动屏幕
                        break;
                }


            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
        // The indicator stays visible until a fetch succeeds or fails.
        top_loading.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onLazyLoad() {
        // Cleared before the request, so the page is empty until the reply arrives.
        mData.clear();
        adapter.notifyDataSetChanged();
        // The type picks both the request name and the matching response getter: 0 RankPopular, 1
        // RankCost, 2 RankMoney.
        if (mType == 0) {
            // 人气榜
            AppAction.getTop("RankPopular", new AppAction.AppActionListener() {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    TopResponseBean response = (TopResponseBean) apiResponse.getData();
                    // Entries are appended in response order, so index 0 becomes the first place
                    // in the header.
                    for (TopResponseBean.Top top : response.getRankPopular()) {
                        mData.add(top);
                    }
                    // The header and the pull-refresh are updated only if this page knows its
                    // TopFragment; the list itself updates either way.
                    if (fg != null) {
                        fg.refreshTop(mData);
                        fg.ptr.refreshComplete();
                    }

                    adapter.notifyDataSetChanged();
                    top_loading.setVisibility(View.GONE);
                }

                @Override
                public void onFail(AppAction.AppActionError appActionError) {
                    // mData was cleared before the request, so after a failure this page shows an
                    // empty list.
                    top_loading.setVisibility(View.GONE);
                    if (fg != null) {
                        fg.ptr.refreshComplete();
                    }
                }
            });
        } else if (mType == 1) {
            AppAction.getTop("RankCost", new AppAction.AppActionListener() {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    TopResponseBean response = (TopResponseBean) apiResponse.getData();
                    for (TopResponseBean.Top top : response.getRankCost()) {
                        mData.add(top);
                    }

                    if (fg != null) {
                        fg.refreshTop(mData);
                        fg.ptr.refreshComplete();
                    }

                    adapter.notifyDataSetChanged();
                    top_loading.setVisibility(View.GONE);

                }

                @Override
                public void onFail(AppAction.AppActionError appActionError) {
                    top_loading.setVisibility(View.GONE);

                    if (fg != null) {
                        fg.ptr.refreshComplete();
                    }
                }
            });
        } else if (mType == 2) {
            AppAction.getTop("RankMoney", new AppAction.AppActionListener() {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    TopResponseBean response = (TopResponseBean) apiResponse.getData();

                    for (TopResponseBean.Top top : response.getRankMoney()) {
                        mData.add(top);
                    }

                    if (fg != null) {
                        fg.refreshTop(mData);
                        fg.ptr.refreshComplete();
                    }

                    adapter.notifyDataSetChanged();
                    top_loading.setVisibility(View.GONE);

                }

                @Override
                public void onFail(AppAction.AppActionError appActionError) {
                    top_loading.setVisibility(View.GONE);

                    if (fg != null) {
                        fg.ptr.refreshComplete();
                    }
                }
            });
        }

    }

    public TopFragment getFg() {
        return fg;
    }

    public void setFg(TopFragment fg) {
        this.fg = fg;
    }

    /**
     * Returns the live list, not a copy; TopFragment reads it for the header and for profile
     * clicks, and it is null until onInit runs.
     */
    public List<TopResponseBean.Top> getData() {
        return mData;
    }

    public void setData(List<TopResponseBean.Top> mData) {
        this.mData = mData;
    }

}
