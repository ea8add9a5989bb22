/*
 * Shows one issue of night-talk articles in a RecyclerView, and on pull-up swaps in a
 * sticky-header history list, moving both with paired translation animations. onLazyLoad calls
 * loadData, which fills mData for the issue selected by issn. Pulling down on BGARefreshLayout
 * resets issn to 0 and reloads. Pulling up increments issn and calls loadHistoryData, which
 * replaces mHistoryData and slides the history container in. Inside the history view, XRefreshView
 * load-more increments issn again and appends through loadMoreHistoryData, while its pull-down
 * slides the main list back. The rl_loading overlay goes through loading, failed-with-reload and
 * hidden states via isLoading, loadingFailed and loadingSuccess.
 */
package com.yr.fy.ui.fragments;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.andview.refreshview.XRefreshView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yr.fy.R;
import com.yr.fy.base.LazyLoadFragment;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.adapters.NightTalkHistoryAdapter;
import com.yr.fy.module.adapters.NightTalkRecyclerAdapter;
import com.yr.fy.module.adapters.RecyclerViewItemClickListener;
import com.yr.fy.module.entities.NightTalkResponseBean;
import com.yr.fy.ui.activites.MainActivity;
import com.yr.fy.ui.activites.NightTalkDetailActivity;
import com.yr.fy.ui.activites.TranslucentActivity;
import com.yr.fy.ui.widget.MultiListViewLayout;
import com.yr.fy.ui.widget.XRefreshViewHeader;
import com.yr.fy.util.DisplayUtils;
import com.yr.fy.util.L;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class NightTalkFragment extends LazyLoadFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private final String TAG = "NightTalkFragment";

    /**
     * Host activity cast in onAttach. It is used for inflating adapters, finding the app bar and
     * starting activities.
     */
    private AppCompatActivity mActivity;

    @Bind(R.id.bgaRefreshLayout)
    BGARefreshLayout mRefreshLayout;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.stickylist)
    StickyListHeadersListView stickyListHeadersListView;

    @Bind(R.id.xrefreshview)
    XRefreshView xRefreshView;

    @Bind(R.id.fr_xrefreshview)
    MultiListViewLayout fr_xrefreshView;

    @Bind(R.id.layout_fragment)
    MultiListViewLayout multiListViewLayout;

    /**
     * Single-column vertical layout for the main article list. It is set in onInit.
     */
    private GridLayoutManager gridLayoutManager;

    /**
     * Rebuilt on every successful loadData, so the list always shows the latest response.
     */
    private NightTalkRecyclerAdapter adapter;

    /**
     * Created only in loadHistoryData. loadMoreHistoryData appends through it, so history must be
     * loaded once before any load-more.
     */
    private NightTalkHistoryAdapter historyAdapter;

    private AppBarLayout appBarLayout;

    protected RelativeLayout rl_loading;
    protected RelativeLayout rl_av_loading;
    protected Button btn_reload;
    protected MaterialRippleLayout ripple_reload;

    /**
     * Handler() binds to the Looper of the thread that builds the fragment. Its delayed callbacks
     * run there, in order, alongside mHandler.
     */
    Handler handler = new Handler();
    /**
     * Holds the most recently started pair of swap animators. Each swap builds a new pair and
     * replaces them.
     */
    ValueAnimator topAnimator;
    ValueAnimator bottomAnimator;

    /**
     * Current issue's articles plus one trailing footer item added by loadData. Click positions
     * index straight into this list.
     */
    private List<NightTalkResponseBean.Bd> mData = new ArrayList<>();
    /**
     * History items for the sticky list. loadHistoryData replaces them and loadMoreHistoryData
     * appends to them.
     */
    private List<NightTalkResponseBean.Bd> mHistoryData = new ArrayList<>();

    /**
     * Index passed to AppAction.getNightTalk. Example: it starts at 0, the first pull-up makes it
     * 1 and loads history for 1, and each history load-more goes 2, 3 and so on. A main-list
     * pull-down or a history pull-down resets it to 0.
     */
    private int issn = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not an AppCompatActivity.
        mActivity = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is set before delegating, so the base call sees it.
        setLayoutId(R.layout.fragment_night_talk);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Runs after the base class has inflated root and the bound views are set. It wires the
     * overlay views, both refresh controls and their callbacks, then shows the loading overlay;
     * data arrives later through onLazyLoad.
     */
    @Override
    protected void onInit() {
        //init UI
        rl_loading = (RelativeLayout) root.findViewById(R.id.rl_loading);
        rl_av_loading = (RelativeLayout) root.findViewById(R.id.rl_av_loading);
        btn_reload = (Button) root.findViewById(R.id.btn_reload);
        ripple_reload = (MaterialRippleLayout) root.findViewById(R.id.ripple_reload);

        // The app bar lives in the activity's layout, not this fragment's, so the activity must
        // contain R.id.bl.
        appBarLayout = (AppBarLayout) mActivity.findViewById(R.id.bl);
        new ShowsFragment.ShowAppbarScrollListener(appBarLayout, mRefreshLayout, recyclerView, mActivity);

        // The delegate must be set before any pull on mRefreshLayout can trigger the
        // begin-refreshing or begin-loading-more callbacks.
        initRefreshLayout();
        //begin loading
        isLoading();

        gridLayoutManager = new GridLayoutManager(mActivity, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setOnScrollListener(new ScrollListListener());
        // Enables pull-up load-more in the history view. It is switched off again by
        // setLoadComplete(true) when a page comes back empty or fails.
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setDampingRatio(3);
        xRefreshView.setPinnedContent(true);
        xRefreshView.setCustomHeaderView(new XRefreshViewHeader(mActivity));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Reverses the swap: both views go from -FRAGMENT_HEIGHT back to translation 0.
                // Only topAnimator carries the listener that opens and closes TranslucentActivity.
                topAnimator = createAnimatorOutTwice(fr_xrefreshView);
                bottomAnimator = createAnimatorInTwice(recyclerView);

                topAnimator.start();
                bottomAnimator.start();
                // Stops the header right away instead of waiting for data, since this pull only
                // animates back and loads nothing.
                xRefreshView.stopRefresh();
                // Sends the next main-list pull-up back to issn 1 rather than continuing from the
                // last history page.
                issn = 0;
                L.e(TAG, "onRefresh issn = " + issn);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                L.e(TAG, "xRefreshView onLoadMore");
                // Incremented at once, but read only when the 200 ms delayed runnable fires.
                issn++;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        L.e(TAG, "onLoadMore issn = " + issn);
                        loadMoreHistoryData();
                    }
                }, 200);
            }
        });

        // Retry after a failure. isLoading swaps the reload button for the spinner, then loadData
        // requests the current issn again.
        btn_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e(TAG, "btn_reload click");
                isLoading();
                loadData();
            }
        });
    }

    /**
     * Moves the view from 0 up to -FRAGMENT_HEIGHT + 50 dp over 500 ms. Example: with a height of
     * 1000 px and 50 dp = 150 px, the view ends at -850.
     */
    private ValueAnimator createAnimationIn(final View view) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, -MainActivity.FRAGMENT_HEIGHT + DisplayUtils.dp2px(50));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setTranslationY((float) animation.getAnimatedValue());
            }
        });
        valueAnimator.setDuration(500);
        return valueAnimator;
    }

    /**
     * Same 0 to -FRAGMENT_HEIGHT + 50 dp path as createAnimationIn, plus a listener that keeps
     * TranslucentActivity open for the run.
     */
    private ValueAnimator createAnimationOut(final View view) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, -MainActivity.FRAGMENT_HEIGHT + DisplayUtils.dp2px(50));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setTranslationY((float) animation.getAnimatedValue());
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Starts TranslucentActivity when the motion begins. The end callback closes it
                // through its static instance, which must be set by then.
                startActivity(new Intent().setClass(mActivity, TranslucentActivity.class));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                TranslucentActivity.instance.finish();
                // Turns history load-more back on after a previous page ended it with
                // setLoadComplete(true).
                xRefreshView.setLoadComplete(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.setDuration(500);
        return valueAnimator;
    }

    /**
     * Moves the view from -FRAGMENT_HEIGHT to 0 over 500 ms, with no listener attached.
     */
    private ValueAnimator createAnimatorInTwice(final View view) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(-MainActivity.FRAGMENT_HEIGHT, 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setTranslationY((float) animation.getAnimatedValue());
            }
        });
        valueAnimator.setDuration(500);
        return valueAnimator;
    }

    /**
     * Same -FRAGMENT_HEIGHT to 0 path as createAnimatorInTwice, but it opens and finishes
     * TranslucentActivity around the motion.
     */
    private ValueAnimator createAnimatorOutTwice(final View view) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(-MainActivity.FRAGMENT_HEIGHT, 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setTranslationY((float) animation.getAnimatedValue());
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                startActivity(new Intent().setClass(mActivity, TranslucentActivity.class));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                TranslucentActivity.instance.finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.setDuration(500);
        return valueAnimator;
    }

    /**
     * Fetches issue issn for the main list. On success the overlay is scheduled to hide, the list
     * is rebuilt and the pull-down spinner ends; on failure, after 200 ms, the reload button is
     * shown and the spinner ends.
     */
    private void loadData() {
        AppAction.getNightTalk(issn, new AppAction.AppActionListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                loadingSuccess();
                NightTalkResponseBean nightTalkResponseBean = (NightTalkResponseBean) apiResponse.getData();
                List<NightTalkResponseBean.Bd> blogs = nightTalkResponseBean.getBd();
                NightTalkResponseBean.Qk qk = nightTalkResponseBean.getQk();
                String publishDate = qk.getPublishDate();
                // Each article takes the issue's publish date from qk. setOnItemClick needs that
                // date to open the detail screen.
                for (int i = 0; i < blogs.size(); i++) {
                    blogs.get(i).setPublishDate(publishDate);
                }
                mData.clear();
                mData.addAll(blogs);
                // Appends a footer entry that carries only the bottom_bg image. Example: 5
                // articles give mData.size() == 6, and 6 items are announced as inserted.
                NightTalkResponseBean.Bd lastBd = nightTalkResponseBean.new Bd();
                lastBd.setBigImgSrc(R.mipmap.bottom_bg);
                mData.add(lastBd);

                // A fresh adapter is made per load, so its click listener has to be attached again
                // each time.
                adapter = new NightTalkRecyclerAdapter(mActivity, mData);
                recyclerView.setAdapter(adapter);
                adapter.notifyItemRangeInserted(0, mData.size());
                adapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        setOnItemClick(position);
                    }
                });
                mRefreshLayout.endRefreshing();
            }

            @Override
            public void onFail(AppAction.AppActionError appActionError) {
                // The 200 ms delay is applied to the failure path only.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingFailed();
                        mRefreshLayout.endRefreshing();
                    }
                }, 200);
            }
        });
    }

    /**
     * Loads the issue at the already incremented issn into the history list. It tags each item
     * with the response's issn and date, replaces mHistoryData and adapter, then slides the main
     * list up and the history container in.
     */
    private void loadHistoryData() {
        AppAction.getNightTalk(issn, new AppAction.AppActionListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                NightTalkResponseBean nightTalkResponseBean = (NightTalkResponseBean) apiResponse.getData();
                NightTalkResponseBean.Qk qk = nightTalkResponseBean.getQk();
                String publishDate = qk.getPublishDate();
                int qkIssn = qk.getIssn();
                List<NightTalkResponseBean.Bd> bds = nightTalkResponseBean.getBd();
                for (int i = 0; i < bds.size(); i++) {
                    bds.get(i).setPublishDate(publishDate);
                    bds.get(i).setIssn(qkIssn);
                }
                mHistoryData.clear();
                mHistoryData.addAll(bds);
                historyAdapter = new NightTalkHistoryAdapter(mActivity, mHistoryData);
                stickyListHeadersListView.setAdapter(historyAdapter);
                // topAnimator's end callback also re-enables XRefreshView load-more for the new
                // history page.
                topAnimator = createAnimationOut(recyclerView);
                bottomAnimator = createAnimationIn(fr_xrefreshView);

                topAnimator.start();
                bottomAnimator.start();
                mRefreshLayout.endLoadingMore();
            }

            @Override
            public void onFail(AppAction.AppActionError appActionError) {
                // Undoes the pull-up increment, so the next pull-up asks for the same issue again.
                // Example: 1 goes back to 0, then 1 again on retry.
                issn--;
                mRefreshLayout.endLoadingMore();
            }
        });
    }

    /**
     * Appends the issue at issn to the open history list. A null response, a missing qk, or an
     * empty or null bd list is treated as the end: load-more stops and is disabled.
     */
    private void loadMoreHistoryData() {
        AppAction.getNightTalk(issn, new AppAction.AppActionListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                NightTalkResponseBean nightTalkResponseBean = (NightTalkResponseBean) apiResponse.getData();
                List<NightTalkResponseBean.Bd> bds = nightTalkResponseBean == null ? null : nightTalkResponseBean.getBd();
                // Checks are ordered so nightTalkResponseBean is known non-null before getQk is
                // called.
                if (nightTalkResponseBean == null || nightTalkResponseBean.getQk() == null || bds == null || bds.size() == 0) {
                    xRefreshView.stopLoadMore();
                    xRefreshView.setLoadComplete(true);
                    return;
                }
                NightTalkResponseBean.Qk qk = nightTalkResponseBean.getQk();
                String publishDate = qk.getPublishDate();
                int qkIssn = qk.getIssn();
                int i;
                for (i = 0; i < bds.size(); i++) {
                    bds.get(i).setPublishDate(publishDate);
                    bds.get(i).setIssn(qkIssn);
                }
                // Appends to the list the history adapter already holds, so notifyDataSetChanged
                // shows the new rows without a new adapter.
                mHistoryData.addAll(bds);
                historyAdapter.notifyDataSetChanged();

                xRefreshView.stopLoadMore();
                xRefreshView.setLoadComplete(false);
            }

            @Override
            public void onFail(AppAction.AppActionError appActionError) {
                // A failure also disables load-more; it is enabled again only when a later history
                // swap-in ends.
                xRefreshView.stopLoadMore();
                xRefreshView.setLoadComplete(true);
            }
        });
    }

    /**
     * Opens the detail screen for the article at position, passing its index, user id, like and
     * view counts, date and title. The footer entry gets no publish date in loadData, so tapping
     * it does nothing.
     */
    public void setOnItemClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("night_talk_index", position);
        intent.putExtra("userID", mData.get(position).getUserID());
        intent.putExtra("night_talk_article_like_size", mData.get(position).getLikeSize());
        intent.putExtra("night_talk_article_saw_size", mData.get(position).getScanSize());
        L.e(TAG, "USER_ID = " + mData.get(position).getUserID());
        intent.putExtra("night_talk_publish_date", mData.get(position).getPublishDate());
        intent.putExtra("night_talk_article_title", mData.get(position).getTitle());
        intent.setClass(getActivity(), NightTalkDetailActivity.class);
        if (mData.get(position).getPublishDate() != null) {
            getActivity().startActivity(intent);
        }
    }

    /**
     * Posts the first load to mHandler, so it runs after the current callback returns rather than
     * inside it.
     */
    @Override
    protected void onLazyLoad() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });
    }

    /**
     * The first branch runs while rl_loading is hidden: it shows the overlay and hides the
     * content. Otherwise, if the reload button is showing and the spinner is not, as after
     * loadingFailed, it swaps the button back for the spinner. Any other state is left untouched.
     */
    private void isLoading() {
        if (rl_loading != null && rl_loading.getVisibility() != View.VISIBLE) {
            rl_loading.setVisibility(View.VISIBLE);
            if (multiListViewLayout != null && multiListViewLayout.getVisibility() == View.VISIBLE) {
                multiListViewLayout.setVisibility(View.GONE);
            }
        } else if (rl_av_loading.getVisibility() != View.VISIBLE && ripple_reload.getVisibility() == View.VISIBLE) {
            rl_av_loading.setVisibility(View.VISIBLE);
            ripple_reload.setVisibility(View.GONE);
            if (multiListViewLayout != null && multiListViewLayout.getVisibility() == View.VISIBLE) {
                multiListViewLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Acts only while the overlay is up, replacing the spinner with the reload button. Failures
     * during pull-to-refresh with no overlay change nothing here.
     */
    private void loadingFailed() {
        if (rl_loading != null && rl_loading.getVisibility() == View.VISIBLE) {
            rl_av_loading.setVisibility(View.GONE);
            ripple_reload.setVisibility(View.VISIBLE);

            if (multiListViewLayout != null && multiListViewLayout.getVisibility() == View.VISIBLE) {
                multiListViewLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * If the overlay is visible, it is hidden and the content shown after 500 ms; otherwise
     * nothing changes.
     */
    private void loadingSuccess() {
        if (rl_loading != null && rl_loading.getVisibility() == View.VISIBLE) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    rl_loading.setVisibility(View.GONE);
                    if (multiListViewLayout != null && multiListViewLayout.getVisibility() != View.VISIBLE) {
                        multiListViewLayout.setVisibility(View.VISIBLE);
                    }
                }
            }, 500);
        }
    }

    /**
     * refresh layout
     */
    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mActivity, true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * Declared after its first textual use, but field initializers run before any method, so it is
     * set by the time loadData or onLazyLoad use it.
     */
    private Handler mHandler = new Handler();

    /**
     * Runs on pull-down. After 200 ms, issn is reset to 0 and the current issue is reloaded;
     * loadData ends the spinner in both callbacks.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        L.e(TAG, "onBGARefreshLayoutBeginRefreshing");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                issn = 0;
                loadData();
            }
        }, 200);
    }

    /**
     * Runs on pull-up. After 200 ms, issn is advanced and the history list is loaded.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        L.e(TAG, "onBGARefreshLayoutBeginLoadingMore");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                issn++;
                loadHistoryData();
            }
        }, 200);
        // Returning true tells the layout that more is being loaded. Both callbacks of
        // loadHistoryData call endLoadingMore to close it.
        return true;
    }

    /**
     * 设置正在刷新
     */
    public void beginRefreshing() {
        // The layout reports back through onBGARefreshLayoutBeginRefreshing, which resets issn to
        // 0.
        mRefreshLayout.beginRefreshing();
    }

    /**
     * 开始加载更多
     */
    public void beginLoadingMore() {
        mRefreshLayout.beginLoadingMore();
    }

    /**
     * Pauses ImageLoader while the user drags the list and resumes it when scrolling stops.
     */
    private class ScrollListListener extends RecyclerView.OnScrollListener {

        ImageLoader imageLoader = ImageLoader.getInstance();

        @Override
        public void onScrollStateChanged(RecyclerView view, int scrollState) {
            switch (scrollState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    imageLoader.resume();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    imageLoader.pause();
                    break;
                // SCROLL_STATE_SETTLING changes nothing, so a fling after a drag stays paused
                // until the list goes idle.
                default:
                    break;
            }
        }
    }

}
