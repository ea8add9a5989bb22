/*
 * Shows the user's blacklist as a paged list with pull-to-refresh, load-more, and a
 * swipe-to-reveal delete option that removes an entry from the blacklist. refreshData loads page 0
 * and replaces the list contents, while loadMoreData appends the next page. Both send their
 * request through SettingAppAction with the page number held in nowPage. The delete option sends a
 * separate SettingAppAction request with the entry's black id and drops the row only after that
 * request succeeds. The adapter receives this same list, and every change the activity makes to
 * list is followed by an adapter notify call.
 */
package com.yr.fy.ui.activites;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yr.fy.R;
import com.yr.fy.base.BaseActivity;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.BaseAppAction;
import com.yr.fy.bussiness.DefaultAppActionListener;
import com.yr.fy.bussiness.setting.SettingAppAction;
import com.yr.fy.module.adapters.BlackListAdapter;
import com.yr.fy.module.entities.BlackListResponseBean;

import java.util.ArrayList;
import java.util.List;

public class BlackListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{


    @Bind(R.id.toolbar)
    Toolbar toolBar;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.no_text)
    TextView no_text;

    @Bind(R.id.bgaRefreshLayout)
    BGARefreshLayout bgaRefreshLayout;

    @Bind(R.id.bl_rv)
    RecyclerView bl_rv;
    /**
     * Built over list in onInit; the activity edits list and then tells the adapter what changed.
     */
    BlackListAdapter adapter;

    private List<BlackListResponseBean.BlackList>  list;

    private RecyclerTouchListener onTouchListener;

    /**
     * Last page requested. refreshData resets it to 0 and loadMoreData increments it before each
     * request, so one refresh followed by two load-mores leaves it at 2.
     */
    private int nowPage=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_blacklist);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {


        list=new ArrayList<>();
        adapter=new BlackListAdapter(this,list);
        bl_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        bl_rv.addOnScrollListener(mOnScrollListener);
        bl_rv.setAdapter(adapter);


        //topBar
        toolBar.setBackgroundResource(R.color.white);
        tv_title.setTextColor(getResources().getColor(R.color.setting_title));
        tv_title.setText(getString(R.string.setting_black_list));
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        toolBar.setNavigationIcon(R.mipmap.icon_return);

        // The activity itself receives the refresh and load-more callbacks defined below.
        bgaRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshViewHolder.setLoadingMoreText("正在加载...");
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Enables the footer that the load-more callback drives; it stays visible until
        // endLoadingMore runs.
        bgaRefreshLayout.setIsShowLoadingMoreView(true);


        // Sets up swipe handling: a row's foreground view (rowFG) slides to expose its background
        // (rowBG), which holds the delete option. The row-click and independent-view callbacks do
        // nothing.
        onTouchListener = new RecyclerTouchListener(this, bl_rv);
        onTouchListener
                .setClickable(new RecyclerTouchListener.OnRowClickListener() {
                    @Override
                    public void onRowClicked(int position) {
                    }

                    @Override
                    public void onIndependentViewClicked(int independentViewID, int position) {

                    }
                })
                .setSwipeOptionViews(R.id.delete)
                .setSwipeable(R.id.rowFG, R.id.rowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, final int position) {
                        switch (viewID) {
                            // The entry is taken when the swipe option is clicked; on success
                            // the row is looked up again by its id, since rows may have moved or
                            // been reloaded while the request ran.
                            case R.id.delete:
                                  final int blackID = list.get(position).getBlackID();
                                  SettingAppAction.getInstance().handle(SettingAppAction.METHOD_TYPE_CB, new DefaultAppActionListener() {
                                      @Override
                                      public void onSuccess(ApiResponse apiResponse) {
                                          super.onSuccess(apiResponse);
                                          Toast.makeText(getApplicationContext(), "取消拉黑成功", Toast.LENGTH_SHORT).show();
                                          for (int i = 0; i < list.size(); i++) {
                                              if (list.get(i).getBlackID() == blackID) {
                                                  list.remove(i);
                                                  // Calling notifyItemRemoved after remove lets the
                                                  // list animate just that row instead of rebinding
                                                  // every row. The break stops at the first row with
                                                  // that id.
                                                  adapter.notifyItemRemoved(i);
                                                  break;
                                              }
                                          }
                                      }

                                      @Override
                                      public void onFail(BaseAppAction.BaseAppActionError baseAppActionError, String msg) {
                                          super.onFail(baseAppActionError, msg);
                                          Toast.makeText(getApplicationContext(), "取消拉黑失败", Toast.LENGTH_SHORT).show();
                                      }
                                  },blackID);
                                break;
                        }
                    }
                });

        bl_rv.addOnItemTouchListener(onTouchListener);

        // Loads the first page as soon as the views are set up, without waiting for a pull.
        refreshData();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down starts again from page 0 and replaces every row shown.
        refreshData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        loadMoreData();
        // Returning true tells the layout that loading has started, so its footer stays until
        // onFinish in loadMoreData calls endLoadingMore.
        return true;
    }


    /**
     * Pauses the shared ImageLoader while the list is dragged or flung and resumes it once
     * scrolling goes idle, so image loads don't compete with scrolling.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private ImageLoader imageLoader = ImageLoader.getInstance();

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                imageLoader.resume();
            } else {
                imageLoader.pause();
            }
        }
    };


    private void refreshData() {

        // Reset before the request so that a later load-more continues from page 1.
        nowPage=0;

        SettingAppAction.getInstance().handle(SettingAppAction.METHOD_TYPE_BL, new DefaultAppActionListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                super.onSuccess(apiResponse);
                BlackListResponseBean blackListResponseBean = (BlackListResponseBean)apiResponse.getData();

                List<BlackListResponseBean.BlackList> blackLists = blackListResponseBean.getBlackList();

                // Clearing before addAll makes a refresh replace the shown rows rather than extend
                // them. notifyDataSetChanged is used because the whole contents changed.
                list.clear();

                list.addAll(blackLists);

                adapter.notifyDataSetChanged();

                // The empty-state text shows only when the refreshed list has no rows: 0 items
                // makes it visible and 3 hides it. Neither load-more nor delete touches it.
                if (adapter.getItemCount()<=0){

                    no_text.setVisibility(View.VISIBLE);
                }else {

                    no_text.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(BaseAppAction.BaseAppActionError baseAppActionError, String msg) {
                super.onFail(baseAppActionError, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the pull-down indicator once the request finishes.
                bgaRefreshLayout.endRefreshing();
            }
        },nowPage);
    }

    /**
     * Appends the next page. The page counter is advanced before the request and rolled back on
     * failure, so the next load-more asks for the same page again.
     */
    private void loadMoreData() {

        nowPage=nowPage+1;

        SettingAppAction.getInstance().handle(SettingAppAction.METHOD_TYPE_BL, new DefaultAppActionListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                super.onSuccess(apiResponse);
                BlackListResponseBean blackListResponseBean = (BlackListResponseBean)apiResponse.getData();
                List<BlackListResponseBean.BlackList> blackLists = blackListResponseBean.getBlackList();

                // Appends after the rows already shown with no clearing, so page 2 lands after
                // pages 0 and 1.
                list.addAll(blackLists);

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(BaseAppAction.BaseAppActionError baseAppActionError, String msg) {
                super.onFail(baseAppActionError, msg);
                nowPage--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the load-more footer that the true return value kept on screen.
                bgaRefreshLayout.endLoadingMore();
            }
        },nowPage);
    }
}
