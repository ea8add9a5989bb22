/*
 * Shows one of five lists in a single RecyclerView: shits entries, attention entries, fans
 * entries, the user's own shares, or another user's home page shares. The list is chosen by
 * comparing the intent's title with string resources. onInit reads the request beans from the
 * intent and calls loadData, which replaces the list and its adapter with the first page. A
 * pull-down refresh resets the shared page index and calls loadData again; a pull-up advances the
 * index and calls loadMoreData, which appends rows and notifies the inserted range. A loading
 * overlay hides the list until the first success and offers a reload button after a failure.
 * Tapping a share opens its detail screen, and onActivityResult patches the tapped row.
 */
package com.yr.fy.ui.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.balysv.materialripple.MaterialRippleLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yr.fy.R;
import com.yr.fy.base.BaseActivity;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.adapters.AttentionListAdapter;
import com.yr.fy.module.adapters.FansListAdapter;
import com.yr.fy.module.adapters.HomePageInfoeRecyclerAdapter;
import com.yr.fy.module.adapters.LikeInfoListAdapter;
import com.yr.fy.module.adapters.RecyclerViewItemClickListener;
import com.yr.fy.module.adapters.RecyclerViewItemLongClickListener;
import com.yr.fy.module.adapters.ShareListRecyclerAdapter;
import com.yr.fy.module.entities.AttentionListRequestBean;
import com.yr.fy.module.entities.AttentionListResponseBean;
import com.yr.fy.module.entities.DelShareRequestBean;
import com.yr.fy.module.entities.FansListRequestBean;
import com.yr.fy.module.entities.FansListResponseBean;
import com.yr.fy.module.entities.HomePageInfoRequestBean;
import com.yr.fy.module.entities.HomePageInfoResponseBean;
import com.yr.fy.module.entities.ReleaseResponseBean;
import com.yr.fy.module.entities.ShareDetailResponseBean;
import com.yr.fy.module.entities.ShareListRequestBean;
import com.yr.fy.module.entities.ShareListResponseBean;
import com.yr.fy.module.entities.ShitsListRequestBean;
import com.yr.fy.module.entities.ShitsListResponseBean;
import com.yr.fy.ui.widget.dialog.BaseAlertDialog;
import com.yr.fy.util.AppUtils;
import com.yr.fy.util.L;
import com.yr.fy.util.TUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class LikeInfoActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Tag used for every log line in this class.
     */
    private final String TAG = LikeInfoActivity.class.getSimpleName();

    /**
     * The annotated fields are assigned by the generated ViewBinder in the same package, so they
     * must stay non-private for that binder to reach them.
     */
    @Bind(R.id.recycler_view_like_info_list)
    RecyclerView mRecyclerView;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.bgaRefreshLayout)
    BGARefreshLayout mBGARefreshLayout;

    /**
     * Overlay shown in place of mBGARefreshLayout until a load succeeds. isLoading and
     * loadingFailed swap rl_av_loading and ripple_reload against each other while the overlay is
     * up.
     */
    @Bind(R.id.rl_loading)
    RelativeLayout rl_loading;

    @Bind(R.id.rl_av_loading)
    RelativeLayout rl_av_loading;

    @Bind(R.id.btn_reload)
    Button btn_reload;

    @Bind(R.id.ripple_reload)
    MaterialRippleLayout ripple_reload;

    /**
     * Each list backs one adapter. loadData clears and refills it, and loadMoreData appends to it,
     * so every adapter built over a list keeps seeing the same list object.
     */
    private List<ShitsListResponseBean.ShitsInfo> mShitsInfoList = new ArrayList<ShitsListResponseBean.ShitsInfo>();
    private List<AttentionListResponseBean.AttentionInfo> mAttentionInfoList = new ArrayList<AttentionListResponseBean.AttentionInfo>();
    private List<FansListResponseBean.FansInfo> mFansInfoList = new ArrayList<FansListResponseBean.FansInfo>();
    private List<ShareListResponseBean.MyShare> mMyShareList = new ArrayList<ShareListResponseBean.MyShare>();
    private List<HomePageInfoResponseBean.FollowerShare> mOthersShareList = new ArrayList<HomePageInfoResponseBean.FollowerShare>();
    /**
     * Set to this activity in onInit. It is passed to the share adapters and to the refresh view
     * holder.
     */
    private LikeInfoActivity mActivity;

    //点赞的请求bean
    private ShitsListRequestBean mShitsListRequestBean;
    //关注的请求bean
    private AttentionListRequestBean mAttentionListRequestBean;
    //粉丝的请求bean
    private FansListRequestBean mFansListRequestBean;
    //我的动态请求bean
    private ShareListRequestBean mShareListRequestBean;
    //他人动态请求bean
    private HomePageInfoRequestBean mHomepageInfoRequestBean;

    /**
     * Each adapter is assigned when a first-page load for its list succeeds. loadMoreData notifies
     * the one currently assigned about appended rows.
     */
    private LikeInfoListAdapter mLikeInfoListAdapter;
    private AttentionListAdapter mAttentionListAdapter;
    private FansListAdapter mFansListAdapter;
    private ShareListRecyclerAdapter mShareListAdapter;
    private HomePageInfoeRecyclerAdapter mOthersShareListAdapter;

    //各请求bean共用的页码
    private int mPageIndex = 0;

    /**
     * Created while the activity is being constructed, so its delayed tasks (the overlay changes
     * and the 200 ms deferred loads) run on the thread that created the activity.
     */
    private Handler mHandler = new Handler();
    /**
     * Assigned partway through onInit; the load callbacks use it to build adapters and the delete
     * dialog.
     */
    private Context mContext;
    /**
     * Read from the intent in setTitleBar. Every load and pull handler branches on it, and a title
     * that matches none of the four string resources leads to no request at all.
     */
    private String title;
    /**
     * Copied from the intent when a home page load succeeds and written onto each other-user
     * share. loadMoreData reuses these values for appended pages.
     */
    private String avatar;
    private String nickname;
    private int sex;

    /**
     * Replaced on each long click. The delete callback dismisses whichever dialog this field holds
     * when the request succeeds.
     */
    private BaseAlertDialog mDelDialog;

    /**
     * setLayoutId runs before super.onCreate, so the layout ID is already in place when the base
     * class's setup runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_like_info);
        super.onCreate(savedInstanceState);
    }

    /**
     * The order matters: setTitleBar stores title before loadData branches on it. Request beans
     * whose extras are absent stay null, and loadData only reads the bean for the branch the title
     * selects.
     */
    @Override
    protected void onInit(Bundle savedInstanceState) {
        mActivity = this;
        isLoading();

        initRefreshLayout();

        //初始化标题栏
        setTitleBar();

        //初始化RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Image loading is paused and videos released as soon as the user starts
                        // dragging; the loader resumes once the list comes to rest.
                        imageLoader.pause();
                        JCVideoPlayer.releaseAllVideos();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        imageLoader.resume();
                        break;
                }
            }
        });

        // Each bean arrives as a Serializable extra and is cast to its request type. The trends
        // branch later derives the home page request from the share bean.
        mShitsListRequestBean = (ShitsListRequestBean) getIntent().getSerializableExtra("shits_list_request_bean");
        mAttentionListRequestBean = (AttentionListRequestBean) getIntent().getSerializableExtra("attention_list_request_bean");
        mFansListRequestBean = (FansListRequestBean) getIntent().getSerializableExtra("fans_list_request_bean");
        mShareListRequestBean = (ShareListRequestBean) getIntent().getSerializableExtra("share_list_request_bean");

        mContext = this;

        loadData();

        // Reload shows the progress view again and reruns loadData with the request beans as they
        // are. That includes whatever page a refresh or load-more last wrote into them.
        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLoading();
                loadData();
            }
        });
    }

    /**
     * The toolbar's own title is blanked before it becomes the action bar, so tv_title alone shows
     * the intent's title. The navigation button closes the activity.
     */
    private void setTitleBar() {
        title = getIntent().getStringExtra("content_page_title");
        toolbar.setTitle("");
        tv_title.setText(title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Covers two cases. On first entry, when the overlay is not yet showing, it shows the overlay
     * and hides the list. Otherwise, if the reload button is showing after a failure, it swaps the
     * button back for the progress view. When progress is already showing, it changes nothing.
     */
    private void isLoading() {
        if (rl_loading != null && rl_loading.getVisibility() != View.VISIBLE) {
            L.e(TAG, "isLoading");
            rl_loading.setVisibility(View.VISIBLE);
            mBGARefreshLayout.setVisibility(View.GONE);
        } else if (rl_av_loading.getVisibility() != View.VISIBLE && ripple_reload.getVisibility() == View.VISIBLE) {
            rl_av_loading.setVisibility(View.VISIBLE);
            ripple_reload.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only while the overlay is still up, that is, before any successful load. A failed
     * refresh after content is shown leaves the list in place. After 300 ms the progress view is
     * hidden and the reload button is shown.
     */
    private void loadingFailed() {
        if (rl_loading != null && rl_loading.getVisibility() == View.VISIBLE) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl_av_loading.setVisibility(View.GONE);
                    ripple_reload.setVisibility(View.VISIBLE);
                }
            }, 300);
        }
    }

    /**
     * Also acts only while the overlay is up. After 500 ms it hides the overlay and reveals the
     * toolbar and the refresh layout. Later successes find the overlay gone and skip this step.
     */
    private void loadingSuccess() {
        if (rl_loading != null && rl_loading.getVisibility() == View.VISIBLE) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl_loading.setVisibility(View.GONE);
                    toolbar.setVisibility(View.VISIBLE);
                    mBGARefreshLayout.setVisibility(View.VISIBLE);
                }
            }, 500);
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Each branch follows one pattern. On success it shows the list, clears its backing list,
        // adds the returned page, attaches an adapter and ends the refresh. On failure it shows
        // the reload button through loadingFailed. endRefreshing is called on both paths, so the
        // pull-down indicator stops either way.
        if (title.equals(getResources().getString(R.string.praise))) {
            AppAction.getShitsList(mShitsListRequestBean, new AppAction.AppActionListener() {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    loadingSuccess();
                    ShitsListResponseBean shitsListResponseBean = (ShitsListResponseBean) apiResponse.getData();

                    mShitsInfoList.clear();
                    mShitsInfoList.addAll(shitsListResponseBean.getShitsList());
                    // A new adapter is built on every success while the list object is kept.
                    // loadMoreData therefore notifies whichever adapter is current.
                    mLikeInfoListAdapter = new LikeInfoListAdapter(mContext, mShitsInfoList);
                    mRecyclerView.setAdapter(mLikeInfoListAdapter);

                    mBGARefreshLayout.endRefreshing();
                }

                @Override
                public void onFail(AppAction.AppActionError appActionError) {
                    loadingFailed();
                    mBGARefreshLayout.endRefreshing();
                }
            });
        } else if (title.equals(getResources().getString(R.string.follow))) {
            AppAction.getAttentionList(mAttentionListRequestBean, new AppAction.AppActionListener() {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    loadingSuccess();
                    AttentionListResponseBean attentionListResponseBean = (AttentionListResponseBean) apiResponse.getData();

                    mAttentionInfoList.clear();
                    mAttentionInfoList.addAll(attentionListResponseBean.getAttentionList());
                    mAttentionListAdapter = new AttentionListAdapter(mContext, mAttentionInfoList);
                    mRecyclerView.setAdapter(mAttentionListAdapter);

                    mBGARefreshLayout.endRefreshing();
                }

                @Override
                public void onFail(AppAction.AppActionError appActionError) {
                    loadingFailed();
                    mBGARefreshLayout.endRefreshing();
                }
            });
        } else if (title.equals(getResources().getString(R.string.fans))) {
            AppAction.getFansList(mFansListRequestBean, new AppAction.AppActionListener() {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    loadingSuccess();
                    FansListResponseBean fansListResponseBean = (FansListResponseBean) apiResponse.getData();

                    mFansInfoList.clear();
                    mFansInfoList.addAll(fansListResponseBean.getFansList());
                    mFansListAdapter = new FansListAdapter(mContext, mFansInfoList);
                    mRecyclerView.setAdapter(mFansListAdapter);

                    mBGARefreshLayout.endRefreshing();
                }

                @Override
                public void onFail(AppAction.AppActionError appActionError) {
                    loadingFailed();
                    mBGARefreshLayout.endRefreshing();
                }
            });
        } else if (title.equals(getResources().getString(R.string.trends))) {
            // isMe on the share bean's user ID chooses the branch. The user's own shares come from
            // getShareList and can be deleted by long click; another user's come from the home
            // page request built below.
            if (AppUtils.isMe(mContext, mShareListRequestBean.getUserID())) {
                L.e(TAG, "loadData: AppUtils.isMe(mShareListRequestBean.getUserID()) = " + AppUtils.isMe(mContext, mShareListRequestBean.getUserID()));
                AppAction.getShareList(mShareListRequestBean, new AppAction.AppActionListener() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        loadingSuccess();
                        ShareListResponseBean shareListResponseBean = (ShareListResponseBean) apiResponse.getData();

                        mMyShareList.clear();
                        mMyShareList.addAll(shareListResponseBean.getGetShares());
                        // The adapter is created only once, so repeated refreshes update the same
                        // adapter instance and tell it the list changed; the click listeners below
                        // are set again on every success.
                        if (mShareListAdapter == null) {
                            mShareListAdapter = new ShareListRecyclerAdapter(mContext, mActivity, mMyShareList);
                            mRecyclerView.setAdapter(mShareListAdapter);
                        }
                        mShareListAdapter.notifyDataSetChanged();
                        mShareListAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
                            @Override
                            public void onItemClick(View view, final int position) {
                                // Remembers the tapped row so onActivityResult can patch that row
                                // when the detail screen returns.
                                refresh_item_position = position;
                                Intent intent = new Intent();
                                intent.putExtra("release_share_id", mMyShareList.get(position).getShareID());
                                intent.putExtra("release_share_is_shits", mMyShareList.get(position).isShits());
                                intent.setClass(LikeInfoActivity.this, ReleaseContentDetailActivity.class);
                                // Started for a result with REQUEST_DETAIL_CODE, which is the only
                                // code onActivityResult acts on.
                                startActivityForResult(intent, REQUEST_DETAIL_CODE);
                            }
                        });

                        mShareListAdapter.setOnItemLongClickListener(new RecyclerViewItemLongClickListener() {
                            @Override
                            public void onItemLongClick(View view, final int position) {
                                L.e(TAG, "longclick position = " + position);
                                // The share is taken at long-click time; rows removed meanwhile
                                // move it, so it is looked up again when the delete succeeds.
                                final ShareListResponseBean.MyShare share = mMyShareList.get(position);
                                mDelDialog = new BaseAlertDialog(mContext, "即将删除这条动态");
                                mDelDialog.setListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        L.e(TAG, "confirm");
                                        DelShareRequestBean requestBean = new DelShareRequestBean();
                                        requestBean.setShareID("" + share.getShareID());
                                        AppAction.deleteShare(requestBean, new AppAction.AppActionListener() {
                                            @Override
                                            public void onSuccess(ApiResponse apiResponse) {
                                                // The dialog is dismissed only if it is still
                                                // showing, since it may have been closed while the
                                                // delete request ran.
                                                if (mDelDialog.isShowing()) {
                                                    mDelDialog.dismiss();
                                                }
                                                //从列表中删除该条
                                                int at = mMyShareList.indexOf(share);
                                                // indexOf gives -1 when the list no longer holds an
                                                // equal element, and then no row is removed, though
                                                // the success toast still shows. For example, a
                                                // share long-clicked at row 3 is found at row 2 if
                                                // row 1 was deleted in between.
                                                if (at >= 0) {
                                                    mMyShareList.remove(at);
                                                    //通知该item被删除了
                                                    mShareListAdapter.notifyItemRemoved(at);
                                                }
                                                TUtil.showToast("您已成功删除动态!");
                                            }

                                            @Override
                                            public void onFail(AppAction.AppActionError appActionError) {
                                                TUtil.showToast("动态删除失败...");
                                            }
                                        });
                                    }
                                });
                                mDelDialog.show();
                            }
                        });
                        mBGARefreshLayout.endRefreshing();
                    }

                    @Override
                    public void onFail(AppAction.AppActionError appActionError) {
                        // Before any success this swaps in the reload button; after content is
                        // shown it only stops the refresh indicator.
                        loadingFailed();
                        mBGARefreshLayout.endRefreshing();
                    }
                });
            } else {
                L.e(TAG, "loadData: AppUtils.isMe(mShareListRequestBean.getUserID()) = " + AppUtils.isMe(mContext, mShareListRequestBean.getUserID()));
                // A new home page request is built on every load from the share bean's user ID,
                // page and pageNum. After a pull-down refresh, it therefore starts from the page
                // that was reset into the share bean.
                mHomepageInfoRequestBean = new HomePageInfoRequestBean();
                mHomepageInfoRequestBean.setUserID(mShareListRequestBean.getUserID());
                mHomepageInfoRequestBean.setPage(mShareListRequestBean.getPage());
                mHomepageInfoRequestBean.setPageNum(mShareListRequestBean.getPageNum());
                AppAction.getHomePageInfo(mHomepageInfoRequestBean, new AppAction.AppActionListener() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        loadingSuccess();
                        HomePageInfoResponseBean homePageInfoResponseBean = (HomePageInfoResponseBean) apiResponse.getData();

                        // Author details are taken from the intent, not from the response, and
                        // written onto every returned share. Sex defaults to 0 when the extra is
                        // absent.
                        avatar = getIntent().getStringExtra("share_list_avatar");
                        nickname = getIntent().getStringExtra("share_list_nickname");
                        sex = getIntent().getIntExtra("share_list_sex", 0);
                        for (int i = 0; i < homePageInfoResponseBean.getFollowerShare().size(); i++) {
                            homePageInfoResponseBean.getFollowerShare().get(i).setAvatar(avatar);
                            homePageInfoResponseBean.getFollowerShare().get(i).setSex(sex);
                            homePageInfoResponseBean.getFollowerShare().get(i).setNickname(nickname);
                        }
                        mOthersShareList.clear();
                        mOthersShareList.addAll(homePageInfoResponseBean.getFollowerShare());
                        mOthersShareListAdapter = new HomePageInfoeRecyclerAdapter(mContext, mActivity, mOthersShareList);
                        // Unlike the own-shares branch, a new adapter is built each time, and it
                        // gets only a click listener, so another user's shares offer no delete
                        // action.
                        mOthersShareListAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                refresh_item_position = position;
                                Intent intent = new Intent();
                                intent.putExtra("release_share_id", mOthersShareList.get(position).getShareID());
                                intent.putExtra("release_share_is_shits", mOthersShareList.get(position).isShits());
                                intent.setClass(LikeInfoActivity.this, ReleaseContentDetailActivity.class);
                                startActivityForResult(intent, REQUEST_DETAIL_CODE);
                            }
                        });
                        // The listener is set before the adapter is attached, so taps on the first
                        // rows drawn already reach it.
                        mRecyclerView.setAdapter(mOthersShareListAdapter);

                        mBGARefreshLayout.endRefreshing();
                    }

                    @Override
                    public void onFail(AppAction.AppActionError appActionError) {
                        loadingFailed();
                        mBGARefreshLayout.endRefreshing();
                    }
                });
            }
        }
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        // Mirrors loadData branch by branch but appends: the new page is added after the existing
        // rows, and the current adapter is told only the inserted range. On failure the page index
        // steps back and the load-more indicator ends. No overlay or reload button is involved.
        if (title.equals(getResources().getString(R.string.praise))) {
            AppAction.getShitsList(mShitsListRequestBean, new AppAction.AppActionListener() {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    ShitsListResponseBean shitsListBean = (ShitsListResponseBean) apiResponse.getData();

                    List<ShitsListResponseBean.ShitsInfo> shitsList = shitsListBean.getShitsList();
                    mShitsInfoList.addAll(shitsList);
                    // The inserted range starts at the old size. For example, with 20 rows and a
                    // 10-row page the list grows to 30, and the adapter is notified from 30 - 10 =
                    // 20 for 10 rows.
                    mLikeInfoListAdapter.notifyItemRangeInserted(mShitsInfoList.size() - shitsList.size(), shitsList.size());
                    mBGARefreshLayout.endLoadingMore();
                }

                @Override
                public void onFail(AppAction.AppActionError appActionError) {
                    // Undoes the increment made in onBGARefreshLayoutBeginLoadingMore. The bean
                    // keeps the advanced page until the next pull sets it again, and that pull
                    // lands on the same value.
                    mPageIndex--;
                    mBGARefreshLayout.endLoadingMore();
                }
            });
        } else if (title.equals(getResources().getString(R.string.follow))) {
            AppAction.getAttentionList(mAttentionListRequestBean, new AppAction.AppActionListener() {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    AttentionListResponseBean attentionListBean = (AttentionListResponseBean) apiResponse.getData();

                    List<AttentionListResponseBean.AttentionInfo> attentionList = attentionListBean.getAttentionList();
                    mAttentionInfoList.addAll(attentionList);
                    mAttentionListAdapter.notifyItemRangeInserted(mAttentionInfoList.size() - attentionList.size(), attentionList.size());
                    mBGARefreshLayout.endLoadingMore();
                }

                @Override
                public void onFail(AppAction.AppActionError appActionError) {
                    mPageIndex--;
                    mBGARefreshLayout.endLoadingMore();
                }
            });
        } else if (title.equals(getResources().getString(R.string.fans))) {
            AppAction.getFansList(mFansListRequestBean, new AppAction.AppActionListener() {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    FansListResponseBean fansListBean = (FansListResponseBean) apiResponse.getData();

                    List<FansListResponseBean.FansInfo> fansList = fansListBean.getFansList();
                    mFansInfoList.addAll(fansList);
                    mFansListAdapter.notifyItemRangeInserted(mFansInfoList.size() - fansList.size(), fansList.size());
                    mBGARefreshLayout.endLoadingMore();
                }

                @Override
                public void onFail(AppAction.AppActionError appActionError) {
                    mPageIndex--;
                    mBGARefreshLayout.endLoadingMore();
                }
            });
        } else if (title.equals(getResources().getString(R.string.trends))) {
            // isMe is evaluated again here. Each branch relies on it matching loadData's choice,
            // because each notifies the adapter that loadData built for its list.
            if (AppUtils.isMe(mContext, mShareListRequestBean.getUserID())) {
                AppAction.getShareList(mShareListRequestBean, new AppAction.AppActionListener() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        ShareListResponseBean shareListBean = (ShareListResponseBean) apiResponse.getData();

                        List<ShareListResponseBean.MyShare> shareList = shareListBean.getGetShares();
                        mMyShareList.addAll(shareList);
                        mShareListAdapter.notifyItemRangeInserted(mMyShareList.size() - shareList.size(), shareList.size());
                        mBGARefreshLayout.endLoadingMore();
                    }

                    @Override
                    public void onFail(AppAction.AppActionError appActionError) {
                        mPageIndex--;
                        mBGARefreshLayout.endLoadingMore();
                    }
                });
            } else {
                L.e(TAG, "loadMore: AppUtils.isMe(mHomepageInfoRequestBean.getUserID()) = " + AppUtils.isMe(mContext, mHomepageInfoRequestBean.getUserID()));
                AppAction.getHomePageInfo(mHomepageInfoRequestBean, new AppAction.AppActionListener() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        HomePageInfoResponseBean homePageInfoResponseBean = (HomePageInfoResponseBean) apiResponse.getData();

                        List<HomePageInfoResponseBean.FollowerShare> shareList = homePageInfoResponseBean.getFollowerShare();
                        // Appended shares get the author details saved during the first successful
                        // home page load.
                        for (int i = 0; i < shareList.size(); i++) {
                            shareList.get(i).setAvatar(avatar);
                            shareList.get(i).setSex(sex);
                            shareList.get(i).setNickname(nickname);
                        }
                        mOthersShareList.addAll(shareList);
                        // Same range arithmetic as the other branches: the start is the list size
                        // minus the page size.
                        mOthersShareListAdapter.notifyItemRangeInserted(mOthersShareList.size() - shareList.size(), shareList.size());

                        mBGARefreshLayout.endLoadingMore();
                    }

                    @Override
                    public void onFail(AppAction.AppActionError appActionError) {
                        mPageIndex--;
                        mBGARefreshLayout.endLoadingMore();
                    }
                });
            }
        }
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefreshLayout() {
        // Registering this activity as the delegate makes pulls call
        // onBGARefreshLayoutBeginRefreshing and onBGARefreshLayoutBeginLoadingMore below.
        mBGARefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mActivity, true);
        mBGARefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mBGARefreshLayout.setPullDownRefreshEnable(true);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Each branch waits 200 ms, resets the shared page index to 0, writes it into that title's
        // request bean and reruns loadData, which replaces the list. For trends only the share
        // bean is written; when another user is shown, loadData copies that page into a fresh home
        // page request.
        if (title.equals(getResources().getString(R.string.praise))) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPageIndex = 0;
                    mShitsListRequestBean.setPage(mPageIndex);
                    loadData();
                }
            }, 200);
        } else if (title.equals(getResources().getString(R.string.follow))) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPageIndex = 0;
                    mAttentionListRequestBean.setPage(mPageIndex);
                    loadData();
                }
            }, 200);
        } else if (title.equals(getResources().getString(R.string.fans))) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPageIndex = 0;
                    mFansListRequestBean.setPage(mPageIndex);
                    loadData();
                }
            }, 200);
        } else if (title.equals(getResources().getString(R.string.trends))) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPageIndex = 0;
                    mShareListRequestBean.setPage(mPageIndex);
                    loadData();
                }
            }, 200);
        }
    }

    /**
     * 上拉加载更多
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Each branch uses the same 200 ms delay but advances the shared page index. For trends,
        // isMe decides which bean receives it, so the page goes into the request that loadMoreData
        // will send. Example: after a refresh (page 0), the first pull-up asks for page 1.
        if (title.equals(getResources().getString(R.string.praise))) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The page advances before the request and is rolled back when the request
                    // fails, so a retry asks for the same page.
                    mPageIndex++;
                    mShitsListRequestBean.setPage(mPageIndex);
                    loadMoreData();
                }
            }, 200);
        } else if (title.equals(getResources().getString(R.string.follow))) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPageIndex++;
                    mAttentionListRequestBean.setPage(mPageIndex);
                    loadMoreData();
                }
            }, 200);
        } else if (title.equals(getResources().getString(R.string.fans))) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPageIndex++;
                    mFansListRequestBean.setPage(mPageIndex);
                    loadMoreData();
                }
            }, 200);
        } else if (title.equals(getResources().getString(R.string.trends))) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPageIndex++;
                    if (AppUtils.isMe(mContext, mShareListRequestBean.getUserID())) {
                        mShareListRequestBean.setPage(mPageIndex);
                    } else {
                        mHomepageInfoRequestBean.setPage(mPageIndex);
                    }
                    loadMoreData();
                }
            }, 200);
        }
        // Returning true reports to the refresh layout that a load has started. The layout then
        // waits for endLoadingMore, which both callbacks in loadMoreData call.
        return true;
    }
    /**
     * Request code shared by both item click listeners; onActivityResult ignores results carrying
     * any other code.
     */
    private final int REQUEST_DETAIL_CODE = 3;
    /**
     * Set by the click listeners just before the detail screen opens. It indexes the row patched
     * on return in whichever list isMe selects.
     */
    private int refresh_item_position;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results flagged should_refresh_item update a row. The row is patched in the list
        // that was tapped: mMyShareList for one's own trends, mOthersShareList for another user's.
        if (requestCode == REQUEST_DETAIL_CODE && data != null && data.getBooleanExtra("should_refresh_item", false)) {
            //更新我的动态数据刷新某个item
            ShareDetailResponseBean.ShareDetail refreshItemBean = (ShareDetailResponseBean.ShareDetail) data.getSerializableExtra("refresh_item_bean");
            // isMe picks the list again from the share bean's user ID, matching the branch
            // loadData took when the row was tapped. Both share types are read as
            // ReleaseResponseBean.Share, so the same setters update either one.
            ReleaseResponseBean.Share item = AppUtils.isMe(mContext, mShareListRequestBean.getUserID())
                    ? mMyShareList.get(refresh_item_position) : mOthersShareList.get(refresh_item_position);
            item.setShits(refreshItemBean.isShits());
            item.setLikeSize(refreshItemBean.getLikeSize());
            item.setCommentSize(refreshItemBean.getCommentSize());
            item.setPaySize(refreshItemBean.getPaySize());
            item.setPhotos(refreshItemBean.getPhotos());
            item.setSourcePhotos(refreshItemBean.getSourcePhotos());
            // Notifies the adapter currently attached, so only that one row is redrawn, whichever
            // list it shows.
            mRecyclerView.getAdapter().notifyItemChanged(refresh_item_position);
        }
    }

    /**
     * Stops any playing video when the activity leaves the foreground, as dragging the list does.
     */
    @Override
    public void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Shared image loader instance, paused by the scroll listener while the list is dragged and
     * resumed when it comes to rest.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
}
