/*
 * Shows one category of notifications as a vertical list with pull-to-refresh and load-more; the
 * TYPE intent extra picks the category. onInit maps TYPE to a view type and title, hooks this
 * activity up as the refresh layout's delegate, installs an empty adapter and calls refreshList. A
 * pull-down calls refreshList, which fetches page 0, swaps in the returned list and a new adapter,
 * and sets page to 1. Reaching the bottom calls loadMoreList, which fetches the current page,
 * appends it to dataList and advances page. A scroll listener pauses image loading while the list
 * is dragged.
 */
package com.yr.fy.ui.activites;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.yr.fy.R;
import com.yr.fy.base.BaseActivity;
import com.yr.fy.base.Constant;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.adapters.NotificationListAdapter;
import com.yr.fy.module.entities.NotificationDetailListResponseBean;

import java.util.ArrayList;
import java.util.List;

public class NotificationDetailListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.bgaRefreshLayout)
    BGARefreshLayout bgaRefreshLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private NotificationListAdapter notificationListAdapter;
    /**
     * refreshList replaces this with the list from the response; loadMoreList appends to whatever
     * list it refers to at that moment.
     */
    private List dataList = new ArrayList<>();
    /**
     * Next page for load-more: 0 until the first refresh succeeds, then 1, and raised by one only
     * after each successful load-more.
     */
    private int page;
    /**
     * Chosen once in onInit from TYPE; it picks both the request sent and which message list of
     * the response is read. It stays null when TYPE equals none of the constants.
     */
    private NotificationListAdapter.VIEWTYPE viewtype;
    /**
     * From the ARGUMENT extra, 0 when absent; it is only handed to each adapter.
     */
    private int groupID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_notificationlist);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        groupID = getIntent().getIntExtra("ARGUMENT",0);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.addOnScrollListener(new ScrollListListener());

        // -1 when TYPE is absent; a value equal to no constant below leaves viewtype null and
        // keeps the toolbar's current title.
        int type = getIntent().getIntExtra("TYPE",-1);
        if(type == Constant.INTENT.TYPE_NOTIFICATIONDETAILLIST_SYSTEM){
            viewtype = NotificationListAdapter.VIEWTYPE.SYSTEM;
            toolbar.setTitle("系统消息");
        }else if(type == Constant.INTENT.TYPE_NOTIFICATIONDETAILLIST_ABOUTME){
            viewtype = NotificationListAdapter.VIEWTYPE.ABOUTME;
            toolbar.setTitle("与我有关");
        }else if(type == Constant.INTENT.TYPE_NOTIFICATIONDETAILLIST_REDPIC){
            viewtype = NotificationListAdapter.VIEWTYPE.REDPIC;
            toolbar.setTitle("红包照");
        }else if(type == Constant.INTENT.TYPE_NOTIFICATIONDETAILLIST_ATTENTION){
            viewtype = NotificationListAdapter.VIEWTYPE.ATTENTION;
            toolbar.setTitle("我关注的");
        }else if(type == Constant.INTENT.TYPE_NOTIFICATIONDETAILLIST_NOTICE){
            viewtype = NotificationListAdapter.VIEWTYPE.NOTICE;
            toolbar.setTitle("官方公告");
        }

        // Without the delegate, pull-down and load-more would not reach the two callbacks below.
        bgaRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshViewHolder.setLoadingMoreText("正在加载...");
        bgaRefreshLayout.setIsShowLoadingMoreView(true);
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        // An empty list until the first page comes in, so a load-more after a failed first
        // refresh has an adapter to add to.
        notificationListAdapter = new NotificationListAdapter(this, dataList, viewtype, groupID);
        rv.setAdapter(notificationListAdapter);
        // The first page loads at once instead of waiting for a pull-down.
        refreshList();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        refreshList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        loadMoreList();
        // Returning true marks loading as under way; both callbacks in loadMoreList end it with
        // endLoadingMore.
        return true;
    }

    private void refreshList() {
        // Page 0 is always requested here, whatever the page field holds.
        AppAction.getNoticeListDetail(0, viewtype, new AppAction.AppActionListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                NotificationDetailListResponseBean notificationDetailListResponseBean = (NotificationDetailListResponseBean) apiResponse.getData();
               // The same view-type chain as in loadMoreList; each type reads its own list from
               // the bean.
               if(viewtype == NotificationListAdapter.VIEWTYPE.SYSTEM){
                   dataList = notificationDetailListResponseBean.getSystemMessage();
               }else if(viewtype == NotificationListAdapter.VIEWTYPE.ABOUTME){
                   dataList = notificationDetailListResponseBean.getTomeMessage();
               }else if(viewtype == NotificationListAdapter.VIEWTYPE.REDPIC){
                   dataList = notificationDetailListResponseBean.getGiftMessage();
               }else if(viewtype == NotificationListAdapter.VIEWTYPE.ATTENTION){
                   dataList = notificationDetailListResponseBean.getMyattentionMessage();
               }else if(viewtype == NotificationListAdapter.VIEWTYPE.NOTICE){
                   dataList = notificationDetailListResponseBean.getNoticeMessage();
               }
                // A new adapter is built around the fetched list, which also drops any pages
                // appended before.
                notificationListAdapter = new NotificationListAdapter(NotificationDetailListActivity.this, dataList ,viewtype,groupID);
                rv.setAdapter(notificationListAdapter);
                bgaRefreshLayout.endRefreshing();
                // first page (0) is loaded, the next one to load is 1
                page = 1;
            }

            @Override
            public void onFail(AppAction.AppActionError error) {
                // On failure the list and page stay as they were; only the refresh indicator
                // stops.
                bgaRefreshLayout.endRefreshing();
            }
        });
    }

    private void loadMoreList() {
        // Requests the page field as it stands; it is advanced only in onSuccess, so after a
        // failure the next load-more asks for the same page again.
        AppAction.getNoticeListDetail(page, viewtype, new AppAction.AppActionListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                NotificationDetailListResponseBean notificationDetailListResponseBean = (NotificationDetailListResponseBean) apiResponse.getData();

                List pageItems = null;

                if(viewtype == NotificationListAdapter.VIEWTYPE.SYSTEM){
                    pageItems = notificationDetailListResponseBean.getSystemMessage();
                }else if(viewtype == NotificationListAdapter.VIEWTYPE.ABOUTME){
                    pageItems = notificationDetailListResponseBean.getTomeMessage();
                }else if(viewtype == NotificationListAdapter.VIEWTYPE.REDPIC){
                    pageItems = notificationDetailListResponseBean.getGiftMessage();
                }else if(viewtype == NotificationListAdapter.VIEWTYPE.ATTENTION){
                    pageItems = notificationDetailListResponseBean.getMyattentionMessage();
                }else if(viewtype == NotificationListAdapter.VIEWTYPE.NOTICE){
                    pageItems = notificationDetailListResponseBean.getNoticeMessage();
                }

                // pageItems stays null when viewtype matches none of the branches, and this loop then
                // throws.
                for (int i = 0;i<pageItems.size();i++){
                    dataList.add(pageItems.get(i));
                }

                // The start index is the old size: with 10 items and a page of 5, dataList ends at
                // 15, so positions 10 to 14 are reported as inserted.
                notificationListAdapter.notifyItemRangeInserted(dataList.size() - pageItems.size(), pageItems.size());
                bgaRefreshLayout.endLoadingMore();
                // Moves on to the following page only after this page has been appended.
                page++;
            }

            @Override
            public void onFail(AppAction.AppActionError error) {
                bgaRefreshLayout.endLoadingMore();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always reports RESULT_OK to the caller before closing.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            setResult(RESULT_OK,null);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pauses ImageLoader while the user drags the list and resumes it once scrolling stops;
     * SCROLL_STATE_SETTLING has no case, so during a fling loading stays paused until the list
     * comes to rest.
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
