/*
 * Shows a scrolling list of shares in one of three modes chosen by pageType: 0 for the square
 * feed, 1 for another user's home page, 2 for the personal center. Startup runs through onInit and
 * onLazyLoad into onViewAndDataPrepare, which calls the subclass's setType before setRequestBean,
 * so the pageType left by setType decides which request bean is built. loadData fetches the first
 * page through AppAction and fills the mode's list in place, creating its adapter once, while
 * load-more callbacks from BGARefreshLayout raise mPageIndex and append through loadMoreData.
 * Tapping an item opens the detail screen for a result, and onActivityResult patches that one item
 * using refresh_item_position. In this class modes 1 and 2 start and refresh by calling loadAlbum,
 * which is empty here, so their first page depends on a subclass override.
 */
package com.yr.fy.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.balysv.materialripple.MaterialRippleLayout;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yr.fy.R;
import com.yr.fy.base.Constant;
import com.yr.fy.base.LazyLoadFragment;
import com.yr.fy.base.MCache;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.adapters.HomePageInfoeRecyclerAdapter;
import com.yr.fy.module.adapters.PersonalCenterRecyclerAdapter;
import com.yr.fy.module.adapters.RecyclerViewItemClickListener;
import com.yr.fy.module.adapters.ReleaseRecyclerAdapter;
import com.yr.fy.module.entities.AlbumListRequestBean;
import com.yr.fy.module.entities.GiveMoneyResponseBean;
import com.yr.fy.module.entities.HomePageInfoRequestBean;
import com.yr.fy.module.entities.HomePageInfoResponseBean;
import com.yr.fy.module.entities.PersonalCenterRequestBean;
import com.yr.fy.module.entities.PersonalCenterResponseBean;
import com.yr.fy.module.entities.ReleaseRequestBean;
import com.yr.fy.module.entities.ReleaseResponseBean;
import com.yr.fy.module.entities.ShareDetailResponseBean;
import com.yr.fy.ui.activites.MainActivity;
import com.yr.fy.ui.activites.ReleaseContentDetailActivity;
import com.yr.fy.util.AppUtils;
import com.yr.fy.util.L;
import com.yr.fy.util.SPUtils;
import com.yr.fy.util.ScrollDistanceUtil;
import com.yr.fy.util.TUtil;
import com.yr.percentlayout.PercentRelativeLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the BGARefreshLayout delegate: pull-down refresh reloads only mode 0, while load-more
 * pages every mode; modes 1 and 2 refresh through the SwipeRefreshLayout listener near the end of
 * the class instead.
 */
public abstract class BaseReleaseFragment extends LazyLoadFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private final String TAG = "BaseReleaseFragment";

    /**
     * Created anew on each onViewAndDataPrepare call; the scroll listener reads it when scrolling
     * stops, so it has to be set before the list can scroll.
     */
    public LinearLayoutManager mLinearLayoutManager;
    /**
     * Set to this in onViewAndDataPrepare and passed to each adapter constructor in loadData, so
     * it is non-null whenever an adapter is built.
     */
    protected BaseReleaseFragment mFragment;

    /**
     * 设置各个相应的Type Adapter,RequestBean
     * 和区分不同类型的fragment
     * 0:广场动态Fragment
     * 1:他人主页动态Fragment
     * 2:个人中心动态Fragment
     */
    protected abstract void setType();

    /**
     * Inflated against the RecyclerView without being attached; the mode 1 and 2 adapters receive
     * it through setHeaderView only while shouldAddHeader is true, and the position math below
     * treats it as adapter row 0.
     */
    protected View header;

    /**
     * The host activity, captured in onCreateView; it is null until then, and every request and
     * view setup below reads it.
     */
    protected Context mContext;

    /**
     * REQUEST_DETAIL_CODE is used when a list item opens the detail screen. REQUEST_GIVE_MONEY_CODE results
     * carry their own item position in the extras.
     */
    protected final int REQUEST_DETAIL_CODE = 3, REQUEST_GIVE_MONEY_CODE = 4;
    protected final int RESULT_CODE = 2;

    /**
     * Bound to the Looper of the thread that constructs the fragment; every delayed hide, reload
     * and load-more below is posted through it.
     */
    protected Handler mHandler = new Handler();

    /**
     * 分页助手
     */
    protected int mPageIndex = 0;

    /**
     * 分页模式
     * 0 为广场动态
     * 1 为他人主页动态
     * 2 为个人中心动态
     */
    protected int pageType = 0;

    /**
     * Layout resource of the subclass, handed to setLayoutId in onCreateView.
     */
    public abstract int replaceLayoutId();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is set before the superclass call so it is already in place when that call
        // builds the view; mContext is captured right after from the host activity.
        setLayoutId(replaceLayoutId());
        mContext = getActivity();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 广场动态列表
     */
    @Bind(R.id.release_recyclerview)
    public RecyclerView mRecyclerView;
    /**
     * Built on the first successful mode 0 load and reused afterwards; load-more and
     * onActivityResult notify it directly, so they rely on that first load having succeeded.
     */
    protected ReleaseRecyclerAdapter mReleaseRecyclerAdapter;
    protected Button btn_reload;
    /**
     * Scroll-to-top button; stays null unless a subclass assigns it, and the scroll listener
     * checks for null before each change.
     */
    protected ImageView iv_to_top;
    /**
     * Backing list for mode 0, shared with its adapter; loads clear and refill or append to this
     * same list rather than replace it, so the adapter always sees the current data.
     */
    protected List<ReleaseResponseBean.Share> mReleaseDatas = new ArrayList();
    /**
     * Built by setRequestBean; its page number is rewritten before every refresh and load-more
     * request.
     */
    protected ReleaseRequestBean mReleaseRequestBean;

    /**
     * 他人主页动态列表
     */
    protected HomePageInfoeRecyclerAdapter mHomePageInfoRecyclerAdapter;
    /**
     * Backing list for mode 1, kept in step with its adapter the same way as mReleaseDatas.
     */
    protected List<HomePageInfoResponseBean.FollowerShare> mHomePageInfoDatas = new ArrayList();
    /**
     * Raw share list of the last mode 1 first-page response; it may be null, and the swipe refresh
     * reads its first entry.
     */
    private List<HomePageInfoResponseBean.FollowerShare> mHomePageInfoShares;
    protected HomePageInfoRequestBean mHomePageInfoRequestBean;
    /**
     * Built by setRequestBean in modes 1 and 2, carrying the user id only in mode 1; nothing in
     * this class sends it.
     */
    protected AlbumListRequestBean mAlbumListRequestBean;
    /**
     * Page owner's profile from the last first-page load; loadMoreData copies its avatar, sex and
     * nickname onto each new share, so a mode 1 load-more needs a successful loadData first.
     */
    protected HomePageInfoResponseBean.MyInfo mHomePageMyInfo;

    /**
     * 个人中心动态列表
     */
    protected PersonalCenterRecyclerAdapter mPersonalCenterRecyclerAdapter;
    /**
     * Backing list for mode 2, shared with its adapter like the other two lists.
     */
    protected List<PersonalCenterResponseBean.FollowerShare> mPersonalCenterInfoShares = new ArrayList();
    /**
     * Raw share list of the last mode 2 first-page response; it may be null.
     */
    private List<PersonalCenterResponseBean.FollowerShare> mPersonalCenterShares;
    protected PersonalCenterRequestBean mPersonalCenterRequestBean;
    /**
     * Profile returned with the last mode 2 first page, stored before loadOtherData runs so that
     * hook can read it.
     */
    protected PersonalCenterResponseBean.MyInfo mPersonalCenterMyInfo;

    protected boolean isLoading = false;

    /**
     * @return 是否允许下拉刷新
     */
    public abstract boolean isPullRefreshEnabled();

    /**
     * Bound by the view binder; initRefreshLayout makes this class its delegate, and the load-more
     * callbacks call endLoadingMore on it.
     */
    @Bind(R.id.bgaRefreshLayout)
    protected BGARefreshLayout mBGARefreshLayout;

    /**
     * With arguments carrying a non-zero userID the fragment sets itself up and starts loading for
     * that user at once; with no arguments only the refresh layout is wired and the rest waits for
     * onLazyLoad; arguments whose userID is 0 or absent do nothing here.
     */
    @Override
    protected void onInit() {

        // Empty hook called first, so a subclass can put up its loading view before anything else
        // runs.
        forceShowLoading();

        Bundle bundle = getArguments();
        if (null != bundle) {
            // Bundle.getLong returns 0 for a missing key, so a missing userID and a zero one both
            // skip setup.
            if (bundle.getLong("userID") != 0) {
                mClickUserID = bundle.getLong("userID");
                initRefreshLayout();
                onViewAndDataPrepare();
                loadAlbum(false);
                isLoading();
            }

        } else {
            initRefreshLayout();
        }

    }

    /**
     * True exactly when the fragment was created without arguments; onRepeatLazyLoad only
     * refreshes such instances.
     */
    protected boolean isFromTab () {
        Bundle bundle = getArguments();
        return null == bundle ;
    }

    protected void forceShowLoading () {

    }

    /**
     * 各个子类除了广场动态,他人主页动态,个人中心动态  需要初始化其他控件，添加，设置Adapter
     */
    protected void onViewAndDataPrepare() {
        // Runs from onInit and onLazyLoad, so it can run twice; each run replaces the layout
        // manager, header and request beans, and the new beans start from the current mPageIndex.
        mFragment = this;
        // setType has to come before setRequestBean, which switches on the pageType it leaves
        // behind.
        setType();

        // setOnScrollListener replaces any earlier listener, so repeated calls still leave a
        // single one.
        mRecyclerView.setOnScrollListener(new ScrollListListener());
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // attachToRoot false gives the header the RecyclerView's layout params without adding it;
        // the adapters place it later.
        header = LayoutInflater.from(mContext).inflate(R.layout.header, mRecyclerView, false);

        // Runs after the header exists and before mRefreshLayout is checked, so a subclass can
        // supply mRefreshLayout and the loading views here.
        onOtherInit();

        // The swipe layout is wired only when a subclass provided it; its listener handles modes 1
        // and 2.
        if (null != mRefreshLayout) {
            mRefreshLayout.setColorSchemeResources(android.R.color.holo_purple, android.R.color.holo_blue_bright,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light);
            mRefreshLayout.setOnRefreshListener(onRefreshListener);
        }

        // Comes last so the beans pick up mClickUserID, which onInit and onLazyLoad set before
        // calling this method.
        setRequestBean();
    }

    /**
     * Posting defers loadData until the current message finishes, so the setup just done in
     * onLazyLoad is complete when the request starts.
     */
    protected void readyToLoadData () {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });
    }

    public abstract void onOtherInit();

    /**
     * Empty hook; every call in this class passes false, and onLazyLoad, onRepeatLazyLoad and the
     * swipe refresh all reload through it.
     */
    protected void loadAlbum(boolean onlyReloadAlbum) {

    }

    /**
     * Empty hook; loadData passes true when a first page comes back null or empty and false
     * otherwise, and the swipe refresh passes true when the last page had no shares.
     */
    protected void noTrend(boolean show) {

    }

    /**
     * The view fields below stay null unless a subclass assigns them.
     */
    protected ImageView iv_expand;
    protected CollapsingToolbarLayout collapsingToolbarLayout;
    protected ExpandableLinearLayout expandableLinearLayout;
    protected PercentRelativeLayout rl_avatar, rl_name_gender_info;
    /**
     * Loading overlay; its visibility is the state that isLoading, loadingFailed and
     * loadingSuccess test, and none of them acts while it is null.
     */
    protected RelativeLayout rl_loading;
    /**
     * Spinner inside the overlay, swapped with ripple_reload: the spinner shows while a request
     * runs and the reload button after a failure.
     */
    protected RelativeLayout rl_av_loading;
    protected LinearLayout ll_chat_or_give_money;

    /**
     * First visible load: prepares views, then mode 0 loads straight away while modes 1 and 2 go
     * through loadAlbum, and the loading overlay is raised.
     */
    @Override
    protected void onLazyLoad() {

        // When logged in, the user id becomes the current user's own id, even if onInit took
        // another one from the arguments.
        if (AppUtils.isLogin(mContext)) {
            mClickUserID = MCache.getUserId();
        }

        onViewAndDataPrepare();

        if (pageType == 0) {
            readyToLoadData();
        } else {
            loadAlbum(false);
        }

        isLoading();

        // When LOGIN_TIMES is exactly 1 the flag stays false, so onRepeatLazyLoad will not refresh
        // after this load.
        if (Constant.LOGIN_TIMES != 1) {
            lazyLoadExecuted = true;
        }

        L.e(TAG, "onLazyLoad pageType = " + pageType);
    }

    /**
     * Set only by onLazyLoad and required by onRepeatLazyLoad.
     */
    private boolean lazyLoadExecuted = false;

    /**
     * Refreshes only when all five hold: a swipe layout exists, onLazyLoad set the flag, the user
     * is logged in, the stored pref_login_action is 0, and the fragment has no arguments;
     * otherwise it only logs.
     */
    @Override
    protected void onRepeatLazyLoad() {
        L.e(TAG, "onRepeatLazyLoad");
        L.e(TAG, "lazy1:" + lazyLoadExecuted);
        L.e(TAG, "lazy2:" + SPUtils.get("pref_login_action", -1));
        L.e(TAG, "lazy3:" + AppUtils.isLogin(mContext));
        // SPUtils.get returns an Object that is cast to int; the default -1 keeps the check false
        // when nothing is stored.
        if (null != mRefreshLayout && lazyLoadExecuted && AppUtils.isLogin(mContext) &&
                (int)(SPUtils.get("pref_login_action", -1)) == 0 &&
                isFromTab()) {
            L.e(TAG, "onRepeatLazyLoad refresh");
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    isLoading();

                    // 重置为默认值
                    SPUtils.put(mContext, "pref_login_action", 1);

                    // Login is checked again because it can change between posting and running.
                    if (AppUtils.isLogin(mContext)) {
                        mClickUserID = MCache.getUserId();
                    }
                    // The reload goes through loadAlbum in every mode, so even mode 0 reloads only
                    // if a subclass override does so.
                    loadAlbum(false);
                }
            });
        }
    }

    /**
     * Two cases: if the overlay is hidden it is shown and the avatar and name rows are hidden; if
     * it is already up with the reload button from a failure, the spinner comes back in its place.
     * The second case uses rl_av_loading and ripple_reload without checks, so they must be
     * assigned whenever rl_loading is.
     */
    protected void isLoading() {
        if (null != rl_loading) {
            if (rl_loading.getVisibility() != View.VISIBLE) {
                rl_loading.setVisibility(View.VISIBLE);
                if (null != rl_avatar && null != rl_name_gender_info) {
                    rl_avatar.setVisibility(View.GONE);
                    rl_name_gender_info.setVisibility(View.GONE);
                }
            } else if (rl_av_loading.getVisibility() != View.VISIBLE &&
                    ripple_reload.getVisibility() == View.VISIBLE) {
                rl_av_loading.setVisibility(View.VISIBLE);
                ripple_reload.setVisibility(View.GONE);
            }
        }
    }

    protected MaterialRippleLayout ripple_reload;

    /**
     * Acts only while the overlay is visible: the spinner is replaced by the reload button and the
     * overlay stays up.
     */
    protected void loadingFailed() {
        if (null != rl_loading) {
            if (rl_loading.getVisibility() == View.VISIBLE) {
                rl_av_loading.setVisibility(View.GONE);
                ripple_reload.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * After 500 ms the overlay is hidden and the avatar and name rows are shown again; if the
     * overlay was not visible when called, nothing is scheduled.
     */
    protected void loadingSuccess() {
        if (null != rl_loading) {
            if (rl_loading.getVisibility() == View.VISIBLE) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_loading.setVisibility(View.GONE);
                        if (null != rl_avatar && null != rl_name_gender_info) {
                            rl_avatar.setVisibility(View.VISIBLE);
                            rl_name_gender_info.setVisibility(View.VISIBLE);
                        }
                    }
                }, 500);

            }
        }
    }

    /**
     * Data-list index of the item opened last, read back in onActivityResult; a give-money result
     * overwrites it from the extras, and the header shift in modes 1 and 2 adds one, after which
     * it holds an adapter row rather than a data index.
     */
    protected int refresh_item_position;

    /**
     * position is used directly as an index into the current mode's list, so callers must pass a
     * data index without the header row; a pageType outside 0 to 2 starts nothing.
     */
    public void setOnItemClick(int position) {
        Intent intent = new Intent();
        switch (pageType) {
            case 0:
                refresh_item_position = position;

                // The share id and its isShits flag are the only extras set for the detail screen.
                intent.putExtra("release_share_id", mReleaseDatas.get(position).getShareID());
                intent.putExtra("release_share_is_shits", mReleaseDatas.get(position).isShits());
                intent.setClass(getActivity(), ReleaseContentDetailActivity.class);
                startActivityForResult(intent, REQUEST_DETAIL_CODE);
                break;
            case 1:
                refresh_item_position = position;

                intent.putExtra("release_share_id", mHomePageInfoDatas.get(position).getShareID());
                intent.putExtra("release_share_is_shits", mHomePageInfoDatas.get(position).isShits());
                intent.setClass(getActivity(), ReleaseContentDetailActivity.class);
                startActivityForResult(intent, REQUEST_DETAIL_CODE);
                break;
            case 2:
                refresh_item_position = position;

                intent.putExtra("release_share_id", mPersonalCenterInfoShares.get(position).getShareID());
                intent.putExtra("release_share_is_shits", mPersonalCenterInfoShares.get(position).isShits());
                intent.setClass(getActivity(), ReleaseContentDetailActivity.class);
                startActivityForResult(intent, REQUEST_DETAIL_CODE);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only results with "should_refresh_item" true change the list. REQUEST_DETAIL_CODE reuses the
     * position saved on click. REQUEST_GIVE_MONEY_CODE takes "refresh_item_position" from the extras,
     * defaulting to 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each mode repeats the same two cases on its own list; modes 1 and 2 also shift the row
        // by one for the header before notifying.
        switch (pageType) {
            case 0:
                if (requestCode == REQUEST_DETAIL_CODE) {
                    if (data != null && data.getBooleanExtra("should_refresh_item", false)) {
                        // The extra must hold a ShareDetail whenever should_refresh_item is true;
                        // six fields are copied onto the stored share, which is changed in place
                        // rather than replaced.
                        ShareDetailResponseBean.ShareDetail responseBean = (ShareDetailResponseBean.ShareDetail) data
                                .getSerializableExtra("refresh_item_bean");

                        mReleaseDatas.get(refresh_item_position).setShits(
                                responseBean.isShits());
                        mReleaseDatas.get(refresh_item_position).setLikeSize(
                                responseBean.getLikeSize());
                        mReleaseDatas.get(refresh_item_position).setCommentSize(
                                responseBean.getCommentSize());
                        mReleaseDatas.get(refresh_item_position).setPaySize(
                                responseBean.getPaySize());
                        mReleaseDatas.get(refresh_item_position).setPhotos(
                                responseBean.getPhotos());
                        mReleaseDatas.get(refresh_item_position).setSourcePhotos(
                                responseBean.getSourcePhotos());

                        // Mode 0 has no header row, so the data index is the adapter position.
                        mReleaseRecyclerAdapter.notifyItemChanged(refresh_item_position);
                    }
                } else if (requestCode == REQUEST_GIVE_MONEY_CODE) {
                    if (data != null && data.getBooleanExtra("should_refresh_item", false)) {

                        // A missing position extra falls back to 0, so the first item is the one
                        // updated.
                        refresh_item_position = data.getIntExtra("refresh_item_position", 0);
                        mReleaseDatas.get(refresh_item_position).setPaySize(
                                data.getIntExtra("pay_size", 0));

                        // With only_refresh_size true just the pay count changes; otherwise the
                        // pay status and both photo lists come from the GiveMoneyResponseBean
                        // extra, which must then be present.
                        if (!data.getBooleanExtra("only_refresh_size", false)) {
                            mReleaseDatas.get(refresh_item_position).setPayStatus(
                                    data.getIntExtra("pay_status", 0));
                            mReleaseDatas.get(refresh_item_position).setPhotos(
                                    ((GiveMoneyResponseBean)data.
                                            getSerializableExtra("red_envelope_url_bean")).
                                            getClear_pic());
                            mReleaseDatas.get(refresh_item_position).setSourcePhotos(
                                    ((GiveMoneyResponseBean)data.
                                            getSerializableExtra("red_envelope_url_bean")).
                                            getSource_clear_pic());
                        }

                        mReleaseRecyclerAdapter.notifyItemChanged(refresh_item_position);
                    }
                }
                break;
            case 1:
                if (requestCode == REQUEST_DETAIL_CODE) {
                    if (data != null && data.getBooleanExtra("should_refresh_item", false)) {
                        ShareDetailResponseBean.ShareDetail responseBean = (ShareDetailResponseBean.ShareDetail) data
                                .getSerializableExtra("refresh_item_bean");

                        mHomePageInfoDatas.get(refresh_item_position).setShits(
                                responseBean.isShits());
                        mHomePageInfoDatas.get(refresh_item_position).setLikeSize(
                                responseBean.getLikeSize());
                        mHomePageInfoDatas.get(refresh_item_position).setCommentSize(
                                responseBean.getCommentSize());
                        mHomePageInfoDatas.get(refresh_item_position).setPaySize(
                                responseBean.getPaySize());
                        mHomePageInfoDatas.get(refresh_item_position).setPhotos(
                                responseBean.getPhotos());
                        mHomePageInfoDatas.get(refresh_item_position).setSourcePhotos(
                                responseBean.getSourcePhotos());

                        // With the header at row 0, data index n is adapter row n + 1; the third
                        // share, index 2, is notified at row 3.
                        if (shouldAddHeader) {
                            refresh_item_position++;
                        }
                        mHomePageInfoRecyclerAdapter.notifyItemChanged(refresh_item_position);
                    }
                } else if (requestCode == REQUEST_GIVE_MONEY_CODE) {
                    if (data != null && data.getBooleanExtra("should_refresh_item", false)) {

                        // Same rules as mode 0: the position comes from the extras and defaults to
                        // 0.
                        refresh_item_position = data.getIntExtra("refresh_item_position", 0);

                        mHomePageInfoDatas.get(refresh_item_position).setPaySize(
                                data.getIntExtra("pay_size", 0));

                        if (!data.getBooleanExtra("only_refresh_size", false)) {
                            mHomePageInfoDatas.get(refresh_item_position).setPayStatus(
                                    data.getIntExtra("pay_status", 0));
                            mHomePageInfoDatas.get(refresh_item_position).setPhotos(
                                    ((GiveMoneyResponseBean)data.
                                            getSerializableExtra("red_envelope_url_bean")).
                                            getClear_pic());
                            mHomePageInfoDatas.get(refresh_item_position).setSourcePhotos(
                                    ((GiveMoneyResponseBean)data.
                                            getSerializableExtra("red_envelope_url_bean")).
                                            getSource_clear_pic());
                        }

                        if (shouldAddHeader) {
                            refresh_item_position++;
                        }
                        mHomePageInfoRecyclerAdapter.notifyItemChanged(refresh_item_position);
                    }
                }
                break;
            case 2:
                if (requestCode == REQUEST_DETAIL_CODE) {
                    if (data != null && data.getBooleanExtra("should_refresh_item", false)) {
                        ShareDetailResponseBean.ShareDetail responseBean = (ShareDetailResponseBean.ShareDetail) data
                                .getSerializableExtra("refresh_item_bean");

                        mPersonalCenterInfoShares.get(refresh_item_position).setShits(
                                responseBean.isShits());
                        mPersonalCenterInfoShares.get(refresh_item_position).setLikeSize(
                                responseBean.getLikeSize());
                        mPersonalCenterInfoShares.get(refresh_item_position).setCommentSize(
                                responseBean.getCommentSize());
                        mPersonalCenterInfoShares.get(refresh_item_position).setPaySize(
                                responseBean.getPaySize());
                        mPersonalCenterInfoShares.get(refresh_item_position).setPhotos(
                                responseBean.getPhotos());
                        mPersonalCenterInfoShares.get(refresh_item_position).setSourcePhotos(
                                responseBean.getSourcePhotos());

                        if (shouldAddHeader) {
                            refresh_item_position++;
                        }
                        mPersonalCenterRecyclerAdapter.notifyItemChanged(refresh_item_position);
                    }
                } else if (requestCode == REQUEST_GIVE_MONEY_CODE) {
                    if (data != null && data.getBooleanExtra("should_refresh_item", false)) {
                        refresh_item_position = data.getIntExtra("refresh_item_position", 0);
                        mPersonalCenterInfoShares.get(refresh_item_position).setPaySize(
                                data.getIntExtra("pay_size", 0));

                        if (!data.getBooleanExtra("only_refresh_size", false)) {
                            mPersonalCenterInfoShares.get(refresh_item_position).setPayStatus(
                                    data.getIntExtra("pay_status", 0));
                            mPersonalCenterInfoShares.get(refresh_item_position).setPhotos(
                                    ((GiveMoneyResponseBean)data.
                                            getSerializableExtra("red_envelope_url_bean")).
                                            getClear_pic());
                            mPersonalCenterInfoShares.get(refresh_item_position).setSourcePhotos(
                                    ((GiveMoneyResponseBean)data.
                                            getSerializableExtra("red_envelope_url_bean")).
                                            getSource_clear_pic());
                        }

                        if (shouldAddHeader) {
                            refresh_item_position++;
                        }
                        mPersonalCenterRecyclerAdapter.notifyItemChanged(refresh_item_position);
                    }
                }
                break;
        }
    }

    /**
     * Builds the request bean for the current pageType, plus an album bean in modes 1 and 2; any
     * other pageType builds nothing and leaves the beans null.
     */
    private void setRequestBean() {
        switch (pageType) {
            case 0:
                mReleaseRequestBean = new ReleaseRequestBean();
                mReleaseRequestBean.setPage(mPageIndex);
                break;
            case 1:
                mHomePageInfoRequestBean = new HomePageInfoRequestBean();
                mHomePageInfoRequestBean.setUserID(mClickUserID);
                mHomePageInfoRequestBean.setPage(mPageIndex);
                // Only mode 1 also sends a page size, mPageSize.
                mHomePageInfoRequestBean.setPageNum(mPageSize);

                mAlbumListRequestBean = new AlbumListRequestBean();
                // The album bean takes the id as text, so 42 becomes "42".
                mAlbumListRequestBean.setUserID(mClickUserID + "");
                break;
            case 2:
                mPersonalCenterRequestBean = new PersonalCenterRequestBean();
                mPersonalCenterRequestBean.setPage(mPageIndex);

                // The mode 2 album bean is left without a user id.
                mAlbumListRequestBean = new AlbumListRequestBean();
                break;
        }
    }

    /**
     * Page size sent with mode 1 requests, both when the bean is built and on swipe refresh.
     */
    private int mPageSize = 6;

    /**
     * 解析数据
     */
    protected void loadData() {

        // Requests whatever page the mode's bean holds and replaces the shown list with it;
        // refresh paths reset mPageIndex and the bean's page to 0 before calling.
        switch (pageType) {
            case 0:
                AppAction.getRelease(mReleaseRequestBean, new AppAction.AppActionListener() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        // The overlay is cleared before the response is parsed, so it goes away
                        // even when the page has no shares.
                        loadingSuccess();

                        ReleaseResponseBean releaseBean = (ReleaseResponseBean) apiResponse.getData();
                        List<ReleaseResponseBean.Share> shares = releaseBean.getSharesList();

                        // Clearing and refilling the same list keeps the adapter's reference
                        // valid.
                        mReleaseDatas.clear();
                        mReleaseDatas.addAll(shares);

                        // The adapter is created once, on the first success, and attached to the
                        // RecyclerView; later loads only notify it.
                        if (null == mReleaseRecyclerAdapter) {
                            mReleaseRecyclerAdapter = new ReleaseRecyclerAdapter(mActivity, mFragment, mReleaseDatas);
                            mRecyclerView.setAdapter(mReleaseRecyclerAdapter);
                        }

                        // The click listener is set again on every load; each one forwards the
                        // position to setOnItemClick.
                        mReleaseRecyclerAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                setOnItemClick(position);
                            }
                        });
                        mReleaseRecyclerAdapter.notifyDataSetChanged();

                        // Ends the pull-down that onBGARefreshLayoutBeginRefreshing started.
                        mBGARefreshLayout.endRefreshing();
                    }

                    @Override
                    public void onFail(AppAction.AppActionError appActionError) {
                        // Failure is handled 200 ms later on the handler: the reload button
                        // replaces the spinner and the pull-down ends.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingFailed();

                                mBGARefreshLayout.endRefreshing();
                            }
                        }, 200);
                    }
                });
                break;
            case 1:
                AppAction.getHomePageInfo(mHomePageInfoRequestBean, new AppAction.AppActionListener() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        loadingSuccess();

                        HomePageInfoResponseBean homePageInfoResponseBean = (HomePageInfoResponseBean) apiResponse.getData();
                        // Both values come from the same response; mHomePageMyInfo is kept for
                        // later load-more pages.
                        mHomePageInfoShares = homePageInfoResponseBean.getFollowerShare();
                        mHomePageMyInfo = homePageInfoResponseBean.getMyInfo();
                        // The loop copies the page owner's avatar, sex and nickname onto every
                        // share; a missing list is left to the null check below.
                        for (int i = 0; null != mHomePageInfoShares && i < mHomePageInfoShares.size(); i++) {
                            mHomePageInfoShares.get(i).setAvatar(mHomePageMyInfo.getAvatar());
                            mHomePageInfoShares.get(i).setSex(mHomePageMyInfo.getSex());
                            mHomePageInfoShares.get(i).setNickname(mHomePageMyInfo.getNickname());
                        }

                        // Both branches rebuild the list, attach the header and call
                        // loadOtherData; the non-empty one also sets the click listener and calls
                        // noTrend(false), while the other calls noTrend(true).
                        if (null != mHomePageInfoShares && mHomePageInfoShares.size() != 0) {
                            noTrend(false);
                            mHomePageInfoDatas.clear();
                            mHomePageInfoDatas.addAll(mHomePageInfoShares);
                            if (null == mHomePageInfoRecyclerAdapter) {
                                mHomePageInfoRecyclerAdapter = new HomePageInfoeRecyclerAdapter(mActivity, mFragment, mHomePageInfoDatas);
                                mRecyclerView.setAdapter(mHomePageInfoRecyclerAdapter);
                            }

                            mHomePageInfoRecyclerAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    setOnItemClick(position);
                                }
                            });
                            mHomePageInfoRecyclerAdapter.notifyDataSetChanged();

                            // The header is handed over after notifyDataSetChanged, and only when
                            // one was inflated and shouldAddHeader is set.
                            if (null != header && shouldAddHeader) {
                                mHomePageInfoRecyclerAdapter.setHeaderView(header);
                            }
                            // Subclass hook, run in mode 1 after the list is updated.
                            loadOtherData();

                            // In mode 1 mRefreshLayout is used without a null check, so this mode
                            // needs a subclass to provide it.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mRefreshLayout.setRefreshing(false);
                                }
                            }, 200);

                            if (mHomePageInfoShares.size() > 0 && mHomePageInfoShares.size() < mPageSize) {
                            }
                        } else {
                            // An empty or null page still creates and attaches the adapter, so the
                            // header can show over an empty list.
                            noTrend(true);
                            mHomePageInfoDatas.clear();
                            // The null check keeps addAll from receiving a null list.
                            if (null != mHomePageInfoShares) {
                                mHomePageInfoDatas.addAll(mHomePageInfoShares);
                            }
                            if (null == mHomePageInfoRecyclerAdapter) {
                                mHomePageInfoRecyclerAdapter = new HomePageInfoeRecyclerAdapter(mActivity, mFragment, mHomePageInfoDatas);
                                mRecyclerView.setAdapter(mHomePageInfoRecyclerAdapter);
                            }

                            mHomePageInfoRecyclerAdapter.notifyDataSetChanged();

                            if (null != header && shouldAddHeader) {
                                mHomePageInfoRecyclerAdapter.setHeaderView(header);
                            }

                            loadOtherData();

                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mRefreshLayout.setRefreshing(false);
                                }
                            }, 200);
                        }

                    }

                    @Override
                    public void onFail(AppAction.AppActionError appActionError) {
                        // Mode 1 failure: after 200 ms the reload button appears and the swipe
                        // spinner stops.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                loadingFailed();
                                mRefreshLayout.setRefreshing(false);
                            }
                        }, 200);
                    }
                });
                break;
            case 2:
                L.e(TAG, "BaseReleaseFragment loadData 个人中心");
                AppAction.getPersonalCenterInfo(mPersonalCenterRequestBean, new AppAction.AppActionListener() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        loadingSuccess();

                        PersonalCenterResponseBean personalCenterResponseBean = (PersonalCenterResponseBean) apiResponse.getData();
                        mPersonalCenterShares = personalCenterResponseBean.getFollowerShare();
                        mPersonalCenterMyInfo = personalCenterResponseBean.getMyInfo();

                        // In mode 2 loadOtherData runs before the list is updated, so on the first
                        // load the adapter may not exist yet when it runs; mPersonalCenterMyInfo
                        // is already set.
                        loadOtherData();

                        if (null != mPersonalCenterShares && mPersonalCenterShares.size() != 0) {
                            noTrend(false);
                            mPersonalCenterInfoShares.clear();
                            mPersonalCenterInfoShares.addAll(mPersonalCenterShares);
                            if (null == mPersonalCenterRecyclerAdapter) {
                                mPersonalCenterRecyclerAdapter = new PersonalCenterRecyclerAdapter(mActivity, mFragment, mPersonalCenterInfoShares);
                                mRecyclerView.setAdapter(mPersonalCenterRecyclerAdapter);
                            }

                            mPersonalCenterRecyclerAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    setOnItemClick(position);
                                }
                            });
                            mPersonalCenterRecyclerAdapter.notifyDataSetChanged();

                            if (null != header && shouldAddHeader) {
                                mPersonalCenterRecyclerAdapter.setHeaderView(header);
                            }

                            // Mode 2 checks mRefreshLayout for null before stopping its spinner.
                            if (null != mRefreshLayout) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRefreshLayout.setRefreshing(false);
                                    }
                                }, 200);
                            }
                        } else {
                            // Empty or null page: the same steps as the non-empty branch apart
                            // from noTrend(true) and the null check on the list.
                            noTrend(true);
                            mPersonalCenterInfoShares.clear();
                            if (null != mPersonalCenterShares) {
                                mPersonalCenterInfoShares.addAll(mPersonalCenterShares);
                            }
                            if (null == mPersonalCenterRecyclerAdapter) {
                                mPersonalCenterRecyclerAdapter = new PersonalCenterRecyclerAdapter(mActivity, mFragment, mPersonalCenterInfoShares);
                                mRecyclerView.setAdapter(mPersonalCenterRecyclerAdapter);
                            }

                            mPersonalCenterRecyclerAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    setOnItemClick(position);
                                }
                            });
                            mPersonalCenterRecyclerAdapter.notifyDataSetChanged();

                            if (null != header && shouldAddHeader) {
                                mPersonalCenterRecyclerAdapter.setHeaderView(header);
                            }

                            if (null != mRefreshLayout) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRefreshLayout.setRefreshing(false);
                                    }
                                }, 200);
                            }
                        }
                    }

                    @Override
                    public void onFail(AppAction.AppActionError appActionError) {

                        // Mode 2 failure stops the swipe spinner and shows the reload button after
                        // 200 ms.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRefreshLayout.setRefreshing(false);
                                loadingFailed();
                            }
                        }, 200);

                        L.e(TAG, "个人中心 failed");
                    }
                });
                break;
        }

    }

    /**
     * Hook run after each successful first-page load in modes 1 and 2; mode 0 never calls it.
     */
    protected abstract void loadOtherData();

    /**
     * 加载更多
     */
    protected void loadMoreData() {

        // Appends the page the mode's bean now holds; onBGARefreshLayoutBeginLoadingMore has
        // already raised mPageIndex and written it into the bean.
        switch (pageType) {
            case 0:
                AppAction.getRelease(mReleaseRequestBean, new AppAction.AppActionListener() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        ReleaseResponseBean releaseBean = (ReleaseResponseBean) apiResponse.getData();
                        List<ReleaseResponseBean.Share> shares = releaseBean.getSharesList();

                        mReleaseDatas.addAll(shares);

                        // The inserted range starts at the old size: with 10 shown and 6 received
                        // the size becomes 16 and rows 10 to 15 are announced.
                        mReleaseRecyclerAdapter.notifyItemRangeInserted(mReleaseDatas.size() - shares.size(), shares.size());

                        mBGARefreshLayout.endLoadingMore();

                        // An empty page still ends loading-more and shows the no-more toast;
                        // mPageIndex is not rolled back, so the next load-more asks for the page
                        // after it.
                        if (shares.size() == 0) {
                            TUtil.showToast("没有更多动态了...");
                        }
                    }

                    @Override
                    public void onFail(AppAction.AppActionError appActionError) {
                        // Rolls back the increment made before the request, so the next load-more
                        // asks for the same page again.
                        mPageIndex--;
                        mBGARefreshLayout.endLoadingMore();
                    }
                });
                break;
            case 1:
                AppAction.getHomePageInfo(mHomePageInfoRequestBean, new AppAction.AppActionListener() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        HomePageInfoResponseBean homePageInfoResponseBean = (HomePageInfoResponseBean) apiResponse.getData();

                        List<HomePageInfoResponseBean.FollowerShare> shares = homePageInfoResponseBean.getFollowerShare();

                        // The page owner's avatar, sex and nickname are copied onto each new
                        // share; this needs mHomePageMyInfo from an earlier successful loadData
                        // and a non-null list.
                        for (int i = 0; i < shares.size(); i++) {
                            shares.get(i).setAvatar(mHomePageMyInfo.getAvatar());
                            shares.get(i).setSex(mHomePageMyInfo.getSex());
                            shares.get(i).setNickname(mHomePageMyInfo.getNickname());
                        }

                        mHomePageInfoDatas.addAll(shares);

                        // Without an adapter the shares are still appended, but nothing is
                        // notified and loading-more is not ended.
                        if (null != mHomePageInfoRecyclerAdapter) {
                            if (null != mHomePageInfoRecyclerAdapter.getHeaderView()) {
                                // With a header at row 0 the range moves down by one: 6 shown plus
                                // 6 new gives size 12, and rows 7 to 12 are inserted.
                                mHomePageInfoRecyclerAdapter.notifyItemRangeInserted(mHomePageInfoDatas.size() - shares.size() + 1, shares.size());
                            } else {
                                mHomePageInfoRecyclerAdapter.notifyItemRangeInserted(mHomePageInfoDatas.size() - shares.size(), shares.size());
                            }
                            mBGARefreshLayout.endLoadingMore();

                            if (shares.size() == 0) {
                                TUtil.showToast("没有更多动态了...");
                            }
                        }
                    }

                    @Override
                    public void onFail(AppAction.AppActionError appActionError) {
                        mPageIndex--;
                        mBGARefreshLayout.endLoadingMore();

                    }
                });
                break;
            case 2:
                L.e(TAG, "BaseReleaseFragment loadMore 个人中心");
                AppAction.getPersonalCenterInfo(mPersonalCenterRequestBean, new AppAction.AppActionListener() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        L.e(TAG, "BaseReleaseFragment loadMore success 个人中心");
                        PersonalCenterResponseBean personalCenterResponseBean = (PersonalCenterResponseBean) apiResponse.getData();

                        List<PersonalCenterResponseBean.FollowerShare> shares = personalCenterResponseBean.getFollowerShare();

                        mPersonalCenterInfoShares.addAll(shares);

                        if (null != mPersonalCenterRecyclerAdapter) {

                            if (null != mPersonalCenterRecyclerAdapter.getHeaderView()) {
                                mPersonalCenterRecyclerAdapter.notifyItemRangeInserted(mPersonalCenterInfoShares.size() - shares.size() + 1, shares.size());
                            } else {
                                mPersonalCenterRecyclerAdapter.notifyItemRangeInserted(mPersonalCenterInfoShares.size() - shares.size(), shares.size());
                            }
                            mBGARefreshLayout.endLoadingMore();

                            if (shares.size() == 0) {
                                TUtil.showToast("没有更多动态了...");
                            }
                        }

                    }

                    @Override
                    public void onFail(AppAction.AppActionError appActionError) {
                        mPageIndex--;
                        mBGARefreshLayout.endLoadingMore();
                    }
                });
                break;
        }

    }

    /**
     * Called from onInit before any load; the true argument to BGANormalRefreshViewHolder turns on
     * the load-more footer, while pull-down is left to the subclass through isPullRefreshEnabled.
     */
    private void initRefreshLayout() {
        mBGARefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mActivity, true);
        mBGARefreshLayout.setRefreshViewHolder(refreshViewHolder);

        mBGARefreshLayout.setPullDownRefreshEnable(isPullRefreshEnabled());
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        // Only mode 0 reloads here: after 200 ms it resets to page 0 and calls loadData, which
        // ends the pull-down. Mode 1 does nothing and mode 2 has no case, so a pull-down in those
        // modes is not ended here.
        switch (pageType) {
            case 0:
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex = 0;
                        mReleaseRequestBean.setPage(mPageIndex);
                        loadData();
                    }
                }, 200);
                break;
            case 1:
                break;
        }
    }

    /**
     * The page is incremented before the request and rolled back by loadMoreData on failure.
     * Returning true tells the layout a load-more has started.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // Each mode waits 200 ms, raises mPageIndex, writes it into its own request bean and calls
        // loadMoreData.
        switch (pageType) {
            case 0:
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex++;
                        mReleaseRequestBean.setPage(mPageIndex);
                        loadMoreData();
                    }
                }, 200);
                break;
            case 1:
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex++;
                        mHomePageInfoRequestBean.setPage(mPageIndex);
                        loadMoreData();
                    }
                }, 200);
                break;
            case 2:
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex++;
                        mPersonalCenterRequestBean.setPage(mPageIndex);
                        loadMoreData();
                    }
                }, 200);
                break;
        }

        // Returns true whatever the pageType.
        return true;
    }

    /**
     * First share id of the previous page, stored by the swipe refresh listener.
     */
    private long lastShareID;
    /**
     * Swipe refresh layout supplied by a subclass; null unless assigned.
     */
    protected SwipeRefreshLayout mRefreshLayout;
    /**
     * User whose shares are requested: taken from the userID argument in onInit, and replaced by
     * the logged-in user's id in onLazyLoad and onRepeatLazyLoad.
     */
    protected long mClickUserID;

    /**
     * When true, modes 1 and 2 attach the header and add one to item positions before notifying
     * the adapter.
     */
    protected boolean shouldAddHeader = true;

    /**
     * The scroll-to-top button appears once the list has scrolled more than SCROLL_PAGE_NUM times
     * MainActivity.FRAGMENT_HEIGHT; with a height of 1000 that is beyond 3000.
     */
    private int SCROLL_PAGE_NUM = 3;
    /**
     * In modes 1 and 2 a pull resets to page 0 only if the previous page had shares, otherwise it
     * calls noTrend(true) and leaves the page unchanged; every mode then calls loadAlbum(false),
     * which is empty here, so the actual reload depends on a subclass.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {

            if (pageType == 1) {
                L.e(TAG, "他人主页的onRefresh");
                if (mHomePageInfoShares != null && mHomePageInfoShares.size() > 0) {
                    lastShareID = mHomePageInfoShares.get(0).getShareID();
                    mPageIndex = 0;
                    mHomePageInfoRequestBean.setPage(mPageIndex);
                    mHomePageInfoRequestBean.setPageNum(mPageSize);
                } else {
                    noTrend(true);
                }
            } else if (pageType == 2) {
                L.e(TAG, "个人中心的onRefresh");

                if (mPersonalCenterShares != null && mPersonalCenterShares.size() > 0) {
                    lastShareID = mPersonalCenterShares.get(0).getShareID();
                    mPageIndex = 0;
                    mPersonalCenterRequestBean.setPage(mPageIndex);
                } else {
                    noTrend(true);
                }
            }

            loadAlbum(false);
        }
    };

    /**
     * Drives the scroll-to-top button, pauses image loading and video while dragging, and folds
     * the expandable panel when a drag starts.
     */
    private class ScrollListListener extends RecyclerView.OnScrollListener {

        /**
         * Shared ImageLoader singleton; paused on drag and resumed when the list comes to rest.
         */
        ImageLoader imageLoader = ImageLoader.getInstance();

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Moves of 5 pixels or less either way change nothing; a larger upward move (negative
            // dy) shows the button only when far enough down and hides it otherwise, so dy = -12
            // after a short scroll hides it.
            if (dy < -5) {

                if (ScrollDistanceUtil.getScrolledDistance(mRecyclerView) > MainActivity.FRAGMENT_HEIGHT * SCROLL_PAGE_NUM) {
                    if (null != iv_to_top &&
                            iv_to_top.getVisibility() != View.VISIBLE)
                        iv_to_top.setVisibility(View.VISIBLE);
                } else {

                    if (null != iv_to_top &&
                            iv_to_top.getVisibility() == View.VISIBLE)
                        iv_to_top.setVisibility(View.GONE);
                }
            }

            // A downward move of more than 5 pixels hides the button.
            if (dy > 5 && null != iv_to_top && iv_to_top.getVisibility() == View.VISIBLE) {
                iv_to_top.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    imageLoader.resume();
                    // The button is hidden only when item 0 is laid out and sits flush at the top.
                    if (mLinearLayoutManager.findFirstVisibleItemPosition() == 0
                            && mLinearLayoutManager.findViewByPosition(0).getTop() == 0 && null != iv_to_top && iv_to_top.getVisibility() == View.VISIBLE) {
                        iv_to_top.setVisibility(View.GONE);
                    }
                    break;
                // A new drag pauses image loading, stops every video player and collapses the
                // panel, switching its icon to the off image; the settling state changes nothing.
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    imageLoader.pause();
                    JCVideoPlayer.releaseAllVideos();
                    if (null != expandableLinearLayout && expandableLinearLayout.isExpanded()) {
                        expandableLinearLayout.collapse();
                        iv_expand.setImageDrawable(getResources().getDrawable(R.mipmap.ic_expand_off));
                    }
                    break;
            }
        }
    }
}
