/*
 * Shows one of two wallet tabs, chosen by the "type" argument: 0 shows income and 1 shows rewards.
 * The lazy first load, a pull-down on the SwipeRefreshLayout and a tap on the retry button all
 * call loadData, which resets paging, fetches the first page through AppAction and installs a new
 * list adapter. When the BGARefreshLayout asks for more, the page counter is raised and written
 * into the current request bean, and loadMoreData appends that page. A loading overlay covers the
 * content until a first request succeeds, and it swaps between a spinner and a retry button.
 */
package com.yr.fy.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.balysv.materialripple.MaterialRippleLayout;
import com.yr.fy.R;
import com.yr.fy.base.LazyLoadFragment;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.adapters.InComeListAdapter;
import com.yr.fy.module.adapters.RecyclerViewItemClickListener;
import com.yr.fy.module.adapters.RewardListAdapter;
import com.yr.fy.module.entities.MyIncomeRequestBean;
import com.yr.fy.module.entities.MyIncomeResponsetBean;
import com.yr.fy.module.entities.MyRewardRequestBean;
import com.yr.fy.module.entities.MyRewardResponseBean;
import com.yr.fy.ui.helper.UIHelper;
import com.yr.fy.util.L;
import com.yr.percentlayout.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class WalletContentFragment extends LazyLoadFragment implements
        BGARefreshLayout.BGARefreshLayoutDelegate {

    private final String TAG = WalletContentFragment.class.getSimpleName();

    @Bind(R.id.wallet_recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_cash_amount)
    TextView tv_cash_amount;
    @Bind(R.id.tv_total_income)
    TextView tv_total_income;
    @Bind(R.id.tv_today_income)
    TextView tv_today_income;
    @Bind(R.id.tv_total_income_str)
    TextView tv_total_income_str;
    /**
     * Label shown next to tv_today_income; loadData sets its text to match the tab type.
     */
    @Bind(R.id.tv_totay_income_str)
    TextView tv_totay_income_str;
    @Bind(R.id.btn_postal)
    Button btn_postal;
    /**
     * Used only for load-more, because initRefreshLayout disables its pull-down; pull-down refresh
     * comes from mRefreshLayout.
     */
    @Bind(R.id.bgaRefreshLayout)
    BGARefreshLayout mBGARefreshLayout;

    /**
     * Overlay shown in place of ll_main until a load succeeds; rl_av_loading (the spinner) and
     * ripple_reload (the retry button) swap visibility while it is up.
     */
    @Bind(R.id.rl_loading)
    RelativeLayout rl_loading;
    @Bind(R.id.btn_reload)
    Button btn_reload;
    @Bind(R.id.ripple_reload)
    MaterialRippleLayout ripple_reload;
    @Bind(R.id.rl_av_loading)
    RelativeLayout rl_av_loading;
    @Bind(R.id.ll_main)
    PercentLinearLayout ll_main;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Read from the "type" argument in onInit. Any value other than 0 or 1 makes loadData and
     * loadMoreData send nothing, so the overlay stays up.
     */
    private int mType;
    private GridLayoutManager mGridLayoutManager;
    /**
     * A full load replaces each list with the list from the response, and load-more appends to it.
     * Item clicks read the field at click time, so the position indexes into whichever list is
     * current.
     */
    private List<MyRewardResponseBean.PraiseRecord> mPraiseRecordList = new ArrayList<>();
    private List<MyIncomeResponsetBean.IncomeRecord> mInComeRecordList = new ArrayList<>();
    private RewardListAdapter mRewardListAdapter;
    private InComeListAdapter mInComeListAdapter;
    /**
     * Created only by loadData, and reused by load-more with just the page changed. Load-more
     * therefore needs loadData to have run first, or the bean is still null.
     */
    private MyRewardRequestBean myRewardRequestBean;
    private MyIncomeRequestBean myIncomeRequestBean;

    /**
     * Bound to the looper of the thread that creates the fragment; it runs the delayed overlay
     * changes, refreshes and load-more requests.
     */
    private Handler mHandler = new Handler();
    private int mInComePageIndex = 0;
    private int mRewardPageIndex = 0;

    /**
     * Putting the type in the arguments lets it survive when the framework recreates the fragment,
     * since arguments are restored and onInit reads them from there.
     */
    public static WalletContentFragment newInstance(int type) {
        Bundle args = new Bundle();
        WalletContentFragment fragment = new WalletContentFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setLayoutId(R.layout.fragment_wallet_content);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onInit() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setColorSchemeResources(android.R.color.holo_purple,
                    android.R.color.holo_blue_bright,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
            // A pull-down calls onRefreshListener, which runs a full reload after 200 ms.
            mRefreshLayout.setOnRefreshListener(onRefreshListener);
        }
        // Called before any request is sent, so the overlay hides the main content until the first
        // response arrives.
        isLoading();
        initRefreshLayout();
        // getArguments is expected to be non-null, which holds when the fragment is created
        // through newInstance.
        mType = getArguments().getInt("type");
        L.e(TAG, "type = " + mType);
        // A vertical grid with one column lays the records out as a plain list.
        mGridLayoutManager = new GridLayoutManager(mActivity, 1);
        mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // On retry the overlay is already visible, so isLoading swaps the retry button for the
        // spinner before the full reload starts.
        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLoading();
                loadData();
            }
        });
    }

    /**
     * Two cases. On the first load the overlay is hidden, so it is shown and ll_main is hidden. On
     * a retry the overlay is up and showing the retry button, so the spinner replaces the button.
     * If the spinner is already showing, nothing changes.
     */
    private void isLoading(){
        if(rl_loading != null && rl_loading.getVisibility() != View.VISIBLE){
            L.e(TAG,"isLoading");
            rl_loading.setVisibility(View.VISIBLE);
            ll_main.setVisibility(View.GONE);
        }else{
            if(rl_av_loading.getVisibility() != View.VISIBLE && ripple_reload.getVisibility() == View.VISIBLE){
                rl_av_loading.setVisibility(View.VISIBLE);
                ripple_reload.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does something only while the overlay is still visible, so a failed refresh after the
     * content has appeared leaves the old content on screen. After 300 ms the spinner gives way to
     * the retry button.
     */
    private void loadingFailed(){
        if(rl_loading != null && rl_loading.getVisibility() == View.VISIBLE){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl_av_loading.setVisibility(View.GONE);
                    ripple_reload.setVisibility(View.VISIBLE);
                }
            },300);

        }
    }

    /**
     * After 500 ms it hides the overlay and shows the content. Once the overlay is hidden, later
     * refreshes skip this, so the content does not flash.
     */
    private void loadingSuccess(){
        if(rl_loading != null && rl_loading.getVisibility() == View.VISIBLE){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl_loading.setVisibility(View.GONE);
                    ll_main.setVisibility(View.VISIBLE);
                }
            },500);

        }
    }

    @Override
    protected void onLazyLoad() {
        loadData();
    }

    private void setRequestBean() {
        myRewardRequestBean = new MyRewardRequestBean();
        myIncomeRequestBean = new MyIncomeRequestBean();
    }

    /**
     * Full reload: new request beans replace the old ones, so the page set by load-more is dropped
     * from the request, and the page counters start again, so the next load-more asks for page 1.
     */
    private void loadData() {
        setRequestBean();
        mInComePageIndex = mRewardPageIndex = 0;
        L.e(TAG,"loadData type = " + mType);
        if (mType == 0) {//我的收入
            tv_total_income_str.setText("总收入");
            tv_totay_income_str.setText("今日收入");
            btn_postal.setText("提现");
            AppAction.getMyIncome(myIncomeRequestBean, new AppAction.AppActionListener() {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    L.e(TAG, "getMyIncome onSuccess");
                    loadingSuccess();
                    // clear empties the old list and the field is then pointed at the list from
                    // the response. Building a new adapter on each load makes the RecyclerView
                    // show that new list.
                    mInComeRecordList.clear();
                    MyIncomeResponsetBean myIncomeResponsetBean = (MyIncomeResponsetBean) apiResponse
                            .getData();
                    // Concatenating with an empty string turns each value from the response into
                    // text, whatever its type.
                    tv_cash_amount.setText("" + myIncomeResponsetBean.getInCome().getGetcrash());
                    tv_total_income.setText("" + myIncomeResponsetBean.getInCome()
                            .getTotalIncome());
                    tv_today_income.setText("" + myIncomeResponsetBean.getInCome()
                            .getTodayIncome());
                    mInComeRecordList = myIncomeResponsetBean.getInCome()
                            .getIncomeRecord();
                    mInComeListAdapter = new InComeListAdapter(mActivity, mInComeRecordList);
                    mInComeListAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The third argument is passed through as 1 for both tabs.
                            UIHelper.jumpToPersonalHomePage(mActivity, mInComeRecordList.get
                                    (position).getUserID() + "", 1);
                        }
                    });
                    mRecyclerView.setAdapter(mInComeListAdapter);
                    mInComeListAdapter.notifyDataSetChanged();
                    // Stops the swipe spinner after every successful full load, whether or not a
                    // pull-down started it.
                    mRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onFail(AppAction.AppActionError appActionError) {
                    // The overlay switches to the retry button only if no earlier load has
                    // succeeded; otherwise only the spinner stops.
                    mRefreshLayout.setRefreshing(false);
                    loadingFailed();
                }
            });
        } else if (mType == 1) {//共打赏
            // In reward mode both tv_cash_amount and tv_total_income show getTotalReward, and
            // tv_today_income shows getCountPeople.
            tv_total_income_str.setText("共打赏");
            tv_totay_income_str.setText("打赏人数");
            btn_postal.setText("已打赏");
            AppAction.getMyReward(myRewardRequestBean, new AppAction.AppActionListener() {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    L.e(TAG, "getMyReward onSuccess");
                    loadingSuccess();
                    mPraiseRecordList.clear();
                    MyRewardResponseBean myRewardResponseBean = (MyRewardResponseBean)
                            apiResponse.getData();
                    tv_total_income.setText("" + myRewardResponseBean.getMyPraise()
                            .getTotalReward());
                    tv_today_income.setText("" + myRewardResponseBean.getMyPraise()
                            .getCountPeople());
                    tv_cash_amount.setText("" + myRewardResponseBean.getMyPraise()
                            .getTotalReward());
                    mPraiseRecordList = myRewardResponseBean.getMyPraise()
                            .getPraiseRecord();
                    mRewardListAdapter = new RewardListAdapter(mActivity, mPraiseRecordList);
                    mRewardListAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            UIHelper.jumpToPersonalHomePage(mActivity, mPraiseRecordList.get
                                    (position).getUserID() + "", 1);
                        }
                    });
                    mRecyclerView.setAdapter(mRewardListAdapter);
                    mRewardListAdapter.notifyDataSetChanged();
                    mRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onFail(AppAction.AppActionError appActionError) {
                    mRefreshLayout.setRefreshing(false);
                    loadingFailed();
                }
            });
        }
    }

    private void loadMoreData() {
        if (mType == 0) {//我的收入
            AppAction.getMyIncome(myIncomeRequestBean, new AppAction.AppActionListener() {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    L.e(TAG, "getMyIncome loadmore onSuccess");
                    MyIncomeResponsetBean myIncomeResponsetBean = (MyIncomeResponsetBean) apiResponse
                            .getData();
                    List<MyIncomeResponsetBean.IncomeRecord> records =
                            myIncomeResponsetBean.getInCome()
                            .getIncomeRecord();
                    // A null or empty page adds nothing, but endLoadingMore still runs so the
                    // load-more footer is cleared.
                    if (records != null && records.size() > 0) {
                        mInComeRecordList.addAll(records);
                        // The range starts at the old size. For example, 10 items plus 5 new ones
                        // gives a size of 15, so positions 10 to 14 are reported as inserted and
                        // the existing rows are not rebound.
                        mInComeListAdapter.notifyItemRangeInserted(mInComeRecordList.size() -
                                        records.size(), records.size()
                        );
                    }
                    mBGARefreshLayout.endLoadingMore();
                }

                @Override
                public void onFail(AppAction.AppActionError appActionError) {
                    // The counter is undone so the next load-more raises it back and asks for the
                    // same page again. For example, if page 2 fails the counter drops to 1, and
                    // the next attempt asks for page 2.
                    mInComePageIndex--;
                    mBGARefreshLayout.endLoadingMore();
                }
            });
        } else if (mType == 1) {//共打赏
            AppAction.getMyReward(myRewardRequestBean, new AppAction.AppActionListener() {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    L.e(TAG, "getMyReward loadmore onSuccess");
                    MyRewardResponseBean myRewardResponseBean = (MyRewardResponseBean)
                            apiResponse.getData();
                    List<MyRewardResponseBean.PraiseRecord> records = myRewardResponseBean
                            .getMyPraise()
                            .getPraiseRecord();
                    if (records != null && records.size() > 0) {
                        mPraiseRecordList.addAll(records);
                        mRewardListAdapter.notifyItemRangeInserted(mPraiseRecordList.size() -
                                records.size(), records.size());
                    }
                    // Called on both success and failure, which ends the loading state that began
                    // when the delegate returned true.
                    mBGARefreshLayout.endLoadingMore();
                }

                @Override
                public void onFail(AppAction.AppActionError appActionError) {
                    // Same rollback as the income branch, applied to the reward page counter.
                    mRewardPageIndex--;
                    mBGARefreshLayout.endLoadingMore();
                }
            });
        }
    }

    /**
     * 初始化刷新
     */
    private void initRefreshLayout() {
        // Pull-down is turned off, so the BGA layout only loads more at the end of the list. This
        // leaves the SwipeRefreshLayout as the only pull-down gesture.
        mBGARefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mActivity, true);
        mBGARefreshLayout.setRefreshViewHolder(refreshViewHolder);

        mBGARefreshLayout.setPullDownRefreshEnable(false);
    }

    /**
     * Left empty because pull-down refresh is disabled on this layout.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // After 200 ms the counter for the current tab is raised and written into its request bean
        // before loadMoreData reuses that bean. Returning true keeps the layout in its loading
        // state until endLoadingMore is called.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mType == 0) {
                    mInComePageIndex++;
                    myIncomeRequestBean.setPage(mInComePageIndex);
                    loadMoreData();
                } else if (mType == 1) {
                    mRewardPageIndex++;
                    myRewardRequestBean.setPage(mRewardPageIndex);
                    loadMoreData();
                }
            }
        }, 200);
        return true;
    }

    /**
     * Created when the fragment is constructed, so it already exists when onInit registers it.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout
            .OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The delay comes before the full reload; the callbacks in loadData turn the
            // refreshing spinner off.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 200);
        }
    };
}
