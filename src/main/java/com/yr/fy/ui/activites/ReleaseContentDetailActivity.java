/*
 * Shows one shared post in full: its author, text, photos or video, like, comment and pay counts,
 * likers and comments. It handles liking, commenting, replying, reporting, the defriend action,
 * paying and pull refresh. onInit prepares the views and calls loadData, whose reply is laid out
 * by setDataForViews and wired by setIconsClicks. A like, a comment or a returned payment each
 * calls AppAction and then fetches the detail again to redraw its part. Fields carry state between
 * callbacks: mData for the latest detail, isShits against initIsShits for the like, page for
 * comments and commentID for replies.
 */
package com.yr.fy.ui.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yr.fy.R;
import com.yr.fy.base.BaseActivity;
import com.yr.fy.base.Constant;
import com.yr.fy.base.MCache;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.adapters.CommentListAdapter;
import com.yr.fy.module.adapters.PraiseListAdapter;
import com.yr.fy.module.adapters.RecyclerViewItemClickListener;
import com.yr.fy.module.entities.AddCommentRequestBean;
import com.yr.fy.module.entities.GiveMoneyRequestBean;
import com.yr.fy.module.entities.PraiseRequestBean;
import com.yr.fy.module.entities.ResponseMsgBean;
import com.yr.fy.module.entities.ShareDetailRequestBean;
import com.yr.fy.module.entities.ShareDetailResponseBean;
import com.yr.fy.module.entities.ShitsListRequestBean;
import com.yr.fy.module.entities.image.ImageBDInfo;
import com.yr.fy.module.entities.image.ImagesParams;
import com.yr.fy.ui.helper.UIHelper;
import com.yr.fy.ui.widget.FilterImageView;
import com.yr.fy.ui.widget.bottomdialog.ActionSheetDialog;
import com.yr.fy.ui.widget.bottomdialog.OnOperItemClickL;
import com.yr.fy.ui.widget.dialog.ConfirmDialog;
import com.yr.fy.ui.widget.dialog.ReportContentDialog;
import com.yr.fy.util.AnimUtil;
import com.yr.fy.util.AppUtils;
import com.yr.fy.util.DateTimeUtil;
import com.yr.fy.util.DisplayUtils;
import com.yr.fy.util.ImageLoaderUtil;
import com.yr.fy.util.L;
import com.yr.fy.util.TUtil;
import com.yr.fy.util.WrapContentLinearLayoutManager;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class ReleaseContentDetailActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, NestedScrollView.OnScrollChangeListener, View.OnClickListener {
    private final String TAG = ReleaseContentDetailActivity.class.getSimpleName();
    @Bind(R.id.bgaRefreshLayout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.showimage)
    FilterImageView showimage;
    @Bind(R.id.gridview)
    GridLayout gridview;
    @Bind(R.id.riv_avatar)
    FilterImageView riv_avatar;
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;
    @Bind(R.id.riv_user_sex)
    RoundedImageView riv_user_sex;
    @Bind(R.id.tv_constellation)
    TextView tv_constellation;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.iv_like)
    ImageView iv_like;
    @Bind(R.id.tv_likesize)
    TextView tv_likesize;
    @Bind(R.id.iv_comment)
    ImageView iv_comment;
    @Bind(R.id.tv_comment_size)
    TextView tv_comment_size;
    @Bind(R.id.iv_red_envelope)
    ImageView iv_red_envelope;
    @Bind(R.id.tv_red_envelope_size)
    TextView tv_red_envelope_size;
    @Bind(R.id.iv_others)
    FilterImageView iv_others;
    @Bind(R.id.bottom_line)
    View bottom_line;
    @Bind(R.id.recycler_view_avatar_list)
    RecyclerView mPraisesRecyclerView;
    @Bind(R.id.recycler_view_comment_list)
    RecyclerView mCommentsRecyclerView;
    @Bind(R.id.rl_avatar_list)
    RelativeLayout rl_avatar_list;
    @Bind(R.id.iv_list_more)
    FilterImageView iv_list_more;
    @Bind(R.id.iv_commit)
    FilterImageView iv_commit;
    @Bind(R.id.et_comment)
    EditText et_comment;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.scrollview)
    NestedScrollView scrollView;
    @Bind(R.id.top_item_detail)
    RelativeLayout top_item_detail;
    @Bind(R.id.tv_comment_end_tag)
    TextView tv_comment_end_tag;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rl_loading)
    RelativeLayout rl_loading;
    @Bind(R.id.btn_reload)
    Button btn_reload;
    @Bind(R.id.rl_av_loading)
    RelativeLayout rl_av_loading;
    @Bind(R.id.rl_edit)
    RelativeLayout rl_edit;
    @Bind(R.id.tv_red_envelope_detail)
    TextView tv_red_envelope_detail;
    @Bind(R.id.tv_location)
    TextView tv_location;

    @Bind(R.id.jcv_video_view)
    JCVideoPlayerStandard videoPlayerStandard;

    private Context mContext;
    /**
     * defaultOptions is used for the avatar and the video thumbnail. colorOptions is used for post
     * photos. Both come from ImageLoaderUtil in init.
     */
    private DisplayImageOptions defaultOptions;
    private DisplayImageOptions colorOptions;
    /**
     * shareID and userID come from the server detail in setIconsClicks, unlike share_id, which
     * comes from the launching intent. The click handlers, the report dialog, the defriend dialog
     * and the payment request all use shareID and userID, so these hold 0 until the first load
     * succeeds.
     */
    private long shareID;
    /**
     * Compared with Constant.NOT_PAID and Constant.PAID by the photo tap handlers. After a payment
     * screen returns, it is replaced by that screen's pay_status extra.
     */
    private int payStatus;
    /**
     * Chooses the layout. Types 3 and 4 use the video player and skip photos; 2 and 4 show the red
     * envelope row; the photo tap handlers treat 1 and 2 specially.
     */
    private int shareType;
    /**
     * The current like flag. It is flipped only inside a success callback of the like request, so
     * the icon and the flag always change together.
     */
    private boolean isShits;
    private long userID;
    private ShareDetailResponseBean.ShareDetail mData;
    private PraiseListAdapter mPraiseListAdapter;
    private CommentListAdapter mCommentListAdapter;
    private ImageBDInfo bdInfo;
    /**
     * REQUEST_CODE tags the payment screen started from a photo tap, so onActivityResult can
     * recognise its reply. RESULT_CODE is the code this screen hands back to its caller on exit.
     */
    private final int REQUEST_CODE = 0x01;
    private final int RESULT_CODE = 0x02;

    /**
     * Created while the activity is constructed, so it posts to the main thread. It delays the
     * loading transitions and the pull refresh, and queues like requests.
     */
    protected Handler mHandler = new Handler();

    /**
     * Filled in init. refreshImages shows only as many cells as there are photos and hides the
     * rest.
     */
    FilterImageView[] imgview = new FilterImageView[9];
    private int[] imageIds = {R.id.img_0, R.id.img_1, R.id.img_2, R.id.img_3,
            R.id.img_4, R.id.img_5, R.id.img_6, R.id.img_7, R.id.img_8};
    private String commentContent;
    /**
     * -1 means a new top-level comment. Any other value is the id of the comment being replied to,
     * and addComment puts it into the request.
     */
    private long commentID = -1;
    /**
     * Created once in loadData and reused by pull refresh, paging, and the refetch after a like or
     * a comment. Its page value therefore carries over from one of these to the next.
     */
    protected ShareDetailRequestBean mRequestBean;
    /**
     * Zero-based comment page. It goes up by one per tap on the end tag, comes back down when that
     * request fails, and is reset to 0 by pull refresh and after posting a comment.
     */
    private int page = 0;
    /**
     * The like flag as first loaded. Exit compares it with isShits, so liking and then unliking
     * within the visit reports no like change.
     */
    private boolean initIsShits;
    private boolean likeStatusChange = false;
    /**
     * Once set to true, commentSizeChange and paySizeChange stay true for the life of the screen.
     * Either one makes the exit send a refresh result to the caller.
     */
    private boolean commentSizeChange = false;
    private boolean paySizeChange = false;
    private boolean shouldRefresh = false;
    /**
     * Share id read from the launching intent, 0 when the extra is absent. It is the id that
     * loadData asks the server for.
     */
    private long share_id;
    /**
     * Replaced by the server's list on every full load and after a comment is posted. The reply
     * click listener reads this field when tapped, so it sees the latest list.
     */
    private List<ShareDetailResponseBean.Comment> mComments = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_release_content_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        scrollView.setVisibility(View.GONE);
        setTitleBar();
        bottom_line.setVisibility(View.GONE);
        init();
        loadData();

    }


    @Override
    public void onPause() {
        super.onPause();
        // Releases every JCVideoPlayer whenever the screen leaves the foreground, so playback
        // started here does not carry on behind another screen.
        JCVideoPlayer.releaseAllVideos();
    }


    /**
     * The toolbar's own title is blanked and the text is shown in tv_title instead. The navigation
     * button runs the same exit logic as the back key in onKeyDown.
     */
    private void setTitleBar() {
        tv_title.setText(R.string.detail);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A like toggled twice leaves isShits equal to initIsShits, so it does not count
                // as a change.
                likeStatusChange = initIsShits != isShits;
                if (likeStatusChange || commentSizeChange || paySizeChange) {
                    shouldRefresh = true;
                    Intent intent = new Intent();
                    intent.putExtra("should_refresh_item", shouldRefresh);
                    // mData may have been replaced by a refetch. The current like flag is written
                    // into it, so the caller receives the state shown on screen.
                    mData.setShits(isShits);
                    intent.putExtra("refresh_item_bean", mData);
                    setResult(RESULT_CODE, intent);
                }
                // finish runs whether or not a result was set. With no change, nothing is set and
                // the caller sees the default canceled result.
                finish();
            }
        });
    }

    /**
     * Shows the loading layer first, then wires scrolling, both lists and the click listeners.
     * tv_comment_end_tag gets its listener later, in setText, once its text is known.
     */
    private void init() {
        isLoading();
        initRefreshLayout();
        // Nested scrolling is turned off, and this class listens to the scroll position so
        // onScrollChange can allow pull refresh only near the top.
        scrollView.setNestedScrollingEnabled(false);
        scrollView.setOnScrollChangeListener(this);
        // The nine grid cells are looked up by id once, in the same order as imageIds, so index i
        // always matches image slot i.
        for (int i = 0; i < 9; i++)
            imgview[i] = (FilterImageView) findViewById(imageIds[i]);

        mContext = this;
        defaultOptions = ImageLoaderUtil.getDefaultOption();
        colorOptions = ImageLoaderUtil.getOptionLoadingInColor();
        // 0 when the launching intent has no release_share_id extra.
        share_id = getIntent().getLongExtra("release_share_id", 0);
        bdInfo = new ImageBDInfo();

        // Likers are laid out in a single horizontal row. The comments below use a vertical list.
        LinearLayoutManager praiseLinearLayoutManager = new LinearLayoutManager(mContext);
        praiseLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPraisesRecyclerView.setLayoutManager(praiseLinearLayoutManager);

        WrapContentLinearLayoutManager commentLinearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        commentLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCommentsRecyclerView.setLayoutManager(commentLinearLayoutManager);

        iv_commit.setOnClickListener(this);
        toolbar.setOnClickListener(this);
        top_item_detail.setOnClickListener(this);
        iv_list_more.setOnClickListener(this);
        iv_others.setOnClickListener(this);
        riv_avatar.setOnClickListener(this);
        btn_reload.setOnClickListener(this);

    }

    /**
     * Has two starting states. On the first call it shows the full loading layer rl_loading. If
     * that layer is already visible with the reload button up after a failure, it swaps the button
     * back for the spinner rl_av_loading. Either way, the content and the comment bar stay hidden
     * until loadingSuccess.
     */
    private void isLoading() {
        if (rl_loading != null && rl_loading.getVisibility() != View.VISIBLE) {
            L.e(TAG, "isLoading");
            rl_loading.setVisibility(View.VISIBLE);
        } else if (rl_av_loading.getVisibility() != View.VISIBLE && btn_reload.getVisibility() == View.VISIBLE) {
            rl_av_loading.setVisibility(View.VISIBLE);
            btn_reload.setVisibility(View.GONE);
        }
        mRefreshLayout.setVisibility(View.GONE);
        rl_edit.setVisibility(View.GONE);
    }

    private void loadingFailed() {
        // Acts only while the loading layer is still visible, so a failed pull refresh after a
        // good load changes nothing here. 300 ms later the spinner gives way to the reload button.
        if (rl_loading != null && rl_loading.getVisibility() == View.VISIBLE) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl_av_loading.setVisibility(View.GONE);
                    btn_reload.setVisibility(View.VISIBLE);
                }
            }, 300);
        }
    }

    private void loadingSuccess() {
        // Also acts only while the loading layer is visible. After 500 ms it removes the layer and
        // shows the content and the comment bar. Successful refreshes later on find the layer
        // already gone and skip this.
        if (rl_loading != null && rl_loading.getVisibility() == View.VISIBLE) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl_loading.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    rl_edit.setVisibility(View.VISIBLE);
                }
            }, 500);

        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves several views, told apart by id. The like icon and the photos have
        // their own listeners, set in setIconsClicks and refreshImages.
        switch (v.getId()) {
            case R.id.toolbar:
                hideSoftInput();
                break;
            case R.id.riv_avatar:
                // The same userID opens the personal page with 2 when it belongs to the logged-in
                // user (MCache.getUserId) and with 1 otherwise.
                if (userID == MCache.getUserId()) {
                    UIHelper.jumpToPersonalHomePage(ReleaseContentDetailActivity.this, userID + "", 2);
                } else {
                    UIHelper.jumpToPersonalHomePage(ReleaseContentDetailActivity.this, userID + "", 1);
                }
                break;
            case R.id.iv_others:
                L.e(TAG, "showBottomDialog");
                showBottomDialog();
                break;
            case R.id.top_item_detail:
                // A tap on the post body starts a top-level comment: the hint is reset, commentID
                // goes back to -1 and the keyboard is forced open.
                et_comment.setHint(R.string.comment);
                commentID = -1;
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.iv_list_more:
                Intent intent = new Intent();
                ShitsListRequestBean shitsListRequestBean = new ShitsListRequestBean();
                shitsListRequestBean.setShareID(shareID);
                intent.putExtra("shits_list_request_bean", shitsListRequestBean);
                intent.putExtra("content_page_title", getResources().getString(R.string.praise));
                intent.setClass(this, LikeInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_comment_end_tag:
                // The page number goes up before the request, so each tap asks the server for the
                // next page of comments; a failed request takes it back.
                page = page + 1;
                mRequestBean.setPage(page);
                loadMoreData();
                break;
            case R.id.iv_commit:
                commentContent = et_comment.getText().toString();
                L.e("commentContent", commentContent);
                // Only non-empty text is sent. A null or zero-length string shows a toast instead,
                // but text made only of spaces still passes this check.
                if (!TextUtils.isEmpty(commentContent)) {
                    addComment(commentContent);
                } else {
                    TUtil.showToast("请先输入要评论的内容...");
                }
                break;
            case R.id.btn_reload:
                // Reload first swaps the reload button for the spinner through isLoading, then
                // repeats the full load.
                isLoading();
                loadData();
                break;
            default:
                break;
        }
    }

    private void showBottomDialog() {
        // Two items in fixed order: report at position 0 and defriend at position 1. Both need a
        // login. Without one, the user is sent to login, the sheet closes and no dialog opens.
        final String[] stringItems = {getString(R.string.report), getString(R.string.defriend_user)};
        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, stringItems, null);
        dialog.widthScale(1f)
                .layoutAnimation(null)
                .isTitleShow(false)
                .dividerHeight(0.5f)
                .cornerRadius(0f)
                .itemTextColor(Color.parseColor("#333333"))
                .cancelText(Color.parseColor("#333333"))
                .itemPressColor(Color.parseColor("#cfcfcf"))
                .show()
        ;
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    if (!AppUtils.isLogin(mContext)) {
                        AppUtils.jumpToLogin(mContext);
                        dialog.dismiss();
                        return;
                    }
                    L.e(TAG, "shareID = " + shareID);
                    // The report dialog gets 0 and the shareID stored by setIconsClicks.
                    ReportContentDialog reportContentDialog = new ReportContentDialog(mContext, 0, shareID);
                    reportContentDialog.show();
                } else if (position == 1) {
                    if (!AppUtils.isLogin(mContext)) {
                        AppUtils.jumpToLogin(mContext);
                        dialog.dismiss();
                        return;
                    }
                    // The confirm dialog gets the author's userID and the nickname currently shown
                    // on screen.
                    ConfirmDialog confirmDialog = new ConfirmDialog(mContext, userID, "拉黑用户 ", tv_nickname.getText().toString());
                    confirmDialog.show();
                }
                dialog.dismiss();
            }
        });

    }


    /**
     * Full load of the post and a page of its comments. The request bean is made on the first call
     * and then reused. share_id and pageNum 10 are set on every call, while page keeps whatever
     * value it already has; pull refresh resets it to 0 before calling here.
     */
    protected void loadData() {
        if (mRequestBean == null)
            mRequestBean = new ShareDetailRequestBean();
        mRequestBean.setShareID(share_id);
        mRequestBean.setPageNum(10);
        AppAction.getShareDetail(mRequestBean, new AppAction.AppActionListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                // The order matters. setDataForViews assigns mData, which is then handed to
                // setIconsClicks. The scroll back to the top comes after the new content is in
                // place.
                loadingSuccess();
                ShareDetailResponseBean shareDetailResponseBean = (ShareDetailResponseBean) apiResponse.getData();
                setDataForViews(shareDetailResponseBean);
                setIconsClicks(mData);
                scrollView.smoothScrollTo(0, 0);
                // endRefreshing is called on both success and failure, so a pull-refresh spinner
                // is always stopped.
                mRefreshLayout.endRefreshing();
            }

            @Override
            public void onFail(AppAction.AppActionError appActionError) {
                loadingFailed();
                mRefreshLayout.endRefreshing();
            }
        });
    }

    /**
     * Sends mRequestBean with the page just set by the end-tag tap and appends any returned
     * comments to mComments. An empty or null list adds nothing and leaves page advanced, so the
     * next tap asks for the page after it.
     */
    protected void loadMoreData() {
        AppAction.getShareDetail(mRequestBean, new AppAction.AppActionListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                ShareDetailResponseBean shareDetailResponseBean = (ShareDetailResponseBean) apiResponse.getData();
                List<ShareDetailResponseBean.Comment> comments = shareDetailResponseBean.getComment();
                if (comments != null && comments.size() > 0) {
                    mComments.addAll(comments);
                    // The new comments follow the ones shown before: 10 shown plus 2 new start at 10.
                    mCommentListAdapter.notifyItemRangeInserted(mComments.size() - comments.size(), comments.size());
                    L.e(TAG, "mData.getComment().size() = " + mData.getComment().size());
                }
            }

            @Override
            public void onFail(AppAction.AppActionError appActionError) {
                // Undoes the tap's increment, so the next tap asks for the same page again.
                page--;
            }
        });
    }


    /**
     * Redraws every part of the post from a full detail response. It also resets initIsShits, so
     * after a reload, only likes changed since that reload count as a change.
     */
    private void setDataForViews(ShareDetailResponseBean data) {
        scrollView.setVisibility(View.VISIBLE);
        mData = data.getShareDetail();
        payStatus = mData.getPayStatus();
        shareType = mData.getType();
        isShits = mData.isShits();
        initIsShits = isShits;
        // This only hides the liker row when there are no likes. Showing it again is left to the
        // like callbacks in setIconsClicks.
        if (mData.getLikeSize() == 0)
            rl_avatar_list.setVisibility(View.GONE);
        if (shareType == 3 || shareType == 4) {
            // Video posts, types 3 and 4, use the first photo as the player's thumbnail, so their
            // photo list must hold at least one entry.
            setVideo(mData.getPhotos().get(0), mData.getVideos(), mData.getTitle());
        }
        setImg(mData.getAvatar(), mData.getSex(), mData.getPhotos(), isShits);
        setText(mData.getNickname(), mData.getConstellation(), mData.getPublishTime(), mData.getTitle(),
                mData.getLikeSize(), mData.getCommentSize(), mData.getPaySize(), mData.getPrice(), mData.getAddress());
        // The adapters are built only once; a later reload hands them the new data.
        if (mPraiseListAdapter == null) {
            mPraiseListAdapter = new PraiseListAdapter(mContext, mData);
            mPraisesRecyclerView.setAdapter(mPraiseListAdapter);
        } else {
            mPraiseListAdapter.refreshData(mData);
        }
        mComments = mData.getComment();
        if (mCommentListAdapter == null) {
            mCommentListAdapter = new CommentListAdapter(mContext, mComments);
            mCommentsRecyclerView.setAdapter(mCommentListAdapter);
        } else {
            mCommentListAdapter.refreshData(mComments);
        }
        // Set on every load. It reads mComments at tap time, so the position is looked up in
        // whatever list the field holds then. The hint shows the nickname being replied to.
        mCommentListAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                et_comment.setHint("回复 " + mComments.get(position).getNickname() + ":");
                commentID = mComments.get(position).getId();
                L.e(TAG, "onItemClick commentID = " + commentID);
            }
        });

    }

    private void addComment(String content) {
        // Type 0 with the id of the share in mData; commentID is added only when replying. On
        // failure, nothing changes and the typed text stays.
        AddCommentRequestBean addCommentRequestBean = new AddCommentRequestBean();

        addCommentRequestBean.setType(0);
        addCommentRequestBean.setId(mData.getShareID());
        try {
            addCommentRequestBean.setContent(content);
        } catch (Exception ignored) {
        }
        if (commentID != -1) {
            L.e(TAG, "addComment commentID = " + commentID);
            addCommentRequestBean.setCommentID(commentID);
        }
        AppAction.addComment(addCommentRequestBean, new AppAction.AppActionListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                // After a comment is posted, page 0 is fetched again and the list is replaced, so
                // the end tag reads no more comments and paging starts again from page 0.
                tv_comment_end_tag.setText(R.string.no_more_comment);
                commentSizeChange = true;
                page = 0;
                mRequestBean.setPage(page);
                AppAction.getShareDetail(mRequestBean, new AppAction.AppActionListener() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        ShareDetailResponseBean shareDetailResponseBean = (ShareDetailResponseBean) apiResponse.getData();
                        mData = shareDetailResponseBean.getShareDetail();
                        mComments = mData.getComment();
                        mCommentListAdapter.refreshData(mComments);
                    }

                    @Override
                    public void onFail(AppAction.AppActionError appActionError) {
                    }
                });
                // The visible count is parsed from its own text and raised by one (for example, 4
                // becomes 5) without waiting for the refetch above to answer.
                tv_comment_size.setText((Integer.valueOf(tv_comment_size.getText().toString()) + 1) + "");
                et_comment.setText("");
                // The field is cleared and the keyboard hidden only after the server has accepted
                // the comment.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
            }

            @Override
            public void onFail(AppAction.AppActionError appActionError) {
            }
        }, mContext);

    }

    public void setImg(String url_avatar, int sex, final List<String> urlList, boolean isShits) {
        // Sex 1 and 2 select the male and female icons. Any other value leaves the icon as it was.
        // The like icon follows the flag passed in, and refreshImages then lays out the photos.
        ImageLoader.getInstance().displayImage(url_avatar, riv_avatar, defaultOptions);
        if (sex == 1)
            riv_user_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.center_icon_male));
        else if (sex == 2)
            riv_user_sex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.center_icon_female));
        if (isShits) {
            iv_like.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_praised));
        } else {
            iv_like.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_praise));
        }
        refreshImages(urlList);
    }

    //设置文字
    public void setText(String nickname, String constellation,
                        String time, String content,
                        int like_size, int comment_Size, int red_envelope_size, String price, String location) {
        // A comment count of 0 makes the end tag say there are none; otherwise it invites a tap,
        // which loadMoreData answers. The listener is attached in both cases, so tapping the
        // no-comment text still asks for the next page.
        if (comment_Size == 0)
            tv_comment_end_tag.setText(R.string.no_comment);
        else
            tv_comment_end_tag.setText("点击加载更多...");
        tv_comment_end_tag.setOnClickListener(this);

        tv_nickname.setText(nickname);
        tv_constellation.setText(constellation);
        // Today's posts use DateTimeUtil.showToday, other posts from this year drop the year, and
        // older ones show the raw string.
        if (DateTimeUtil.isToday(time)) {
            tv_time.setText(DateTimeUtil.showToday(time));
        } else if (DateTimeUtil.isThisYear(time)) {
            tv_time.setText(DateTimeUtil.showWithoutYear(time));
        } else {
            tv_time.setText(time);
        }
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
            tv_content.setVisibility(View.VISIBLE);
        } else
            tv_content.setVisibility(View.GONE);
        tv_likesize.setText(like_size + "");
        tv_comment_size.setText(comment_Size + "");
        tv_red_envelope_size.setText(red_envelope_size + "");
        if (!TextUtils.isEmpty(location)) {
            tv_location.setText(location);
            tv_location.setVisibility(View.VISIBLE);
        } else
            tv_location.setVisibility(View.GONE);

        // Types 0, 1 and 3 hide the red envelope row. Types 2 and 4 show it with count and total,
        // type 4 using the video wording. Any other type leaves the row as it was.
        switch (shareType) {
            case 0:
            case 1:
            case 3:
                iv_red_envelope.setVisibility(View.GONE);
                tv_red_envelope_size.setVisibility(View.GONE);
                tv_red_envelope_detail.setVisibility(View.GONE);
                break;
            case 2:
            case 4:
                iv_red_envelope.setVisibility(View.VISIBLE);
                tv_red_envelope_size.setVisibility(View.VISIBLE);
                tv_red_envelope_detail.setVisibility(View.VISIBLE);
                if (shareType == 4) {
                    // The total is count times price, truncated to int: 3 payers at price 2.5 give
                    // 7.5, shown as 7. Float.valueOf throws NumberFormatException if price is not
                    // a number.
                    tv_red_envelope_detail.setText(String.format(mContext.getResources().getString(R.string.red_envelope_detail_video), red_envelope_size, (int) (red_envelope_size * Float.valueOf(price))));
                } else {
                    tv_red_envelope_detail.setText(String.format(mContext.getResources().getString(R.string.red_envelope_detail), red_envelope_size, (int) (red_envelope_size * Float.valueOf(price))));
                }
                break;
            default:
                break;
        }
    }

    //设置点赞事件
    public void setIconsClicks(final ShareDetailResponseBean.ShareDetail shareDetail) {
        // userID and shareID are saved for the avatar, report, defriend and payment actions. The
        // like listener captures this shareDetail, so its id and setShits calls refer to the
        // detail from the load that attached it.
        userID = shareDetail.getUserID();
        shareID = shareDetail.getShareID();
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When not logged in, the user is sent to login and no request is made.
                if (!AppUtils.isLogin(mContext)) {
                    AppUtils.jumpToLogin(mContext);
                    return;
                }
                // The request is queued on the main-thread handler rather than sent inside the
                // click itself.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        PraiseRequestBean requestBean = new PraiseRequestBean();
                        requestBean.setType(0);
                        requestBean.setId(shareDetail.getShareID());
                        // isShits decides the direction: true sends CancelShits, false sends
                        // SetShits. The flag, the icon and the count change only on success. A
                        // failure is just logged and leaves the screen as it was.
                        if (isShits) {
                            AppAction.shitsOperate(requestBean, "CancelShits", new AppAction.AppActionListener() {
                                @Override
                                public void onSuccess(ApiResponse apiResponse) {
                                    ResponseMsgBean responseBean = (ResponseMsgBean) apiResponse.getData();
                                    L.e(TAG, "msg = " + responseBean.getMsg());
                                    iv_like.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_praise));
                                    // The count is parsed from the view's own text and lowered by
                                    // one, for example 12 to 11.
                                    tv_likesize.setText((Integer.valueOf(tv_likesize.getText().toString()) - 1) + "");
                                    isShits = !isShits;
                                    shareDetail.setShits(isShits);
                                    // Refetches with mRequestBean to reload the liker row. When
                                    // the fresh like count is 0 the row is hidden, otherwise it is
                                    // shown.
                                    AppAction.getShareDetail(mRequestBean, new AppAction.AppActionListener() {
                                        @Override
                                        public void onSuccess(ApiResponse apiResponse) {
                                            ShareDetailResponseBean shareDetailResponseBean = (ShareDetailResponseBean) apiResponse.getData();
                                            mData = shareDetailResponseBean.getShareDetail();

                                            mPraiseListAdapter.refreshData(mData);
                                            if (mData.getLikeSize() == 0)
                                                rl_avatar_list.setVisibility(View.GONE);
                                            else
                                                rl_avatar_list.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onFail(AppAction.AppActionError appActionError) {
                                        }
                                    });
                                }

                                @Override
                                public void onFail(AppAction.AppActionError appActionError) {
                                    L.e(TAG, "取消点赞失败! + appActionError = " + appActionError);
                                }
                            });
                        } else {
                            AppAction.shitsOperate(requestBean, "SetShits", new AppAction.AppActionListener() {
                                @Override
                                public void onSuccess(ApiResponse apiResponse) {
                                    // The icon gets a scale animation before it switches to the
                                    // liked image. The count then goes up by one, for example 12
                                    // to 13.
                                    AnimUtil.scaleAnim(iv_like);
                                    ResponseMsgBean data = (ResponseMsgBean) apiResponse.getData();
                                    iv_like.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_praised));
                                    tv_likesize.setText((Integer.valueOf(tv_likesize.getText().toString()) + 1) + "");
                                    isShits = !isShits;
                                    shareDetail.setShits(isShits);
                                    AppAction.getShareDetail(mRequestBean, new AppAction.AppActionListener() {
                                        @Override
                                        public void onSuccess(ApiResponse apiResponse) {
                                            ShareDetailResponseBean shareDetailResponseBean = (ShareDetailResponseBean) apiResponse.getData();
                                            mData = shareDetailResponseBean.getShareDetail();
                                            mPraiseListAdapter.refreshData(mData);
                                            // A like was just added, so the liker row is made
                                            // visible if it was hidden.
                                            if (rl_avatar_list.getVisibility() == View.GONE)
                                                rl_avatar_list.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onFail(AppAction.AppActionError appActionError) {
                                        }
                                    });
                                }

                                @Override
                                public void onFail(AppAction.AppActionError appActionError) {
                                    L.e(TAG, "点赞失败! + appActionError = " + appActionError);
                                }
                            });

                        }


                    }
                });


            }
        });
    }

    private void setVideo(String videoFramePhoto, String videoUrl, String title) {
        // A null or empty video URL hides the player and stops. Otherwise the player gets the URL,
        // loses its back button and shows the given frame photo as its thumbnail.
        if(TextUtils.isEmpty(videoUrl)) {
            videoPlayerStandard.setVisibility(View.GONE);
            return;
        }
        videoPlayerStandard.setVisibility(View.VISIBLE);
        videoPlayerStandard.setUp(videoUrl, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
        videoPlayerStandard.backButton.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage(videoFramePhoto, videoPlayerStandard.thumbImageView, ImageLoaderUtil.getDefaultOption());
    }

    //显示图片
    private void refreshImages(List<String> urlList) {
        //每次刷新时，都要重置和隐藏，方便再次显示view
        for (int i = 0; i < 9; i++)
            imgview[i].setVisibility(View.GONE);
        showimage.setVisibility(View.GONE);
        gridview.setVisibility(View.GONE);
        // With everything hidden, a null list or a video post leaves no photos on screen.
        if (urlList == null || shareType == 3 || shareType == 4)
            return;
        if (urlList.size() == 1) {//只存在一张图片是，显示大图
            showimage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            showimage.setVisibility(View.VISIBLE);
            gridview.setVisibility(View.GONE);

            //按原图宽高比例，将最长边设为600px
            float height = 0;
            float width = 0;
            // The first photo's width and height come as strings from mData. For 1200 by 800, w >
            // h, so width is 600 and height is 600*800/1200 = 400.
            float w = Float.valueOf(mData.getWidth().get(0));
            float h = Float.valueOf(mData.getHeight().get(0));
            if (w > h) {//宽大于高
                width = 600;
                height = (width * h) / w;
            } else if (w < h)  //高大于宽
            {
                height = 600;
                width = (height * w) / h;
            } else if (w == h) { //宽等于高
                width = 600;
                height = 600;
            }
            //宽度不超过屏幕宽度的一半
            float screen_width = MainActivity.FRAGMENT_WIDTH;
            // With FRAGMENT_WIDTH at 1000, a width of 600 is over half, so it becomes 500 and the
            // height 500*400/600 = 333.3, stored as 333. A width of 400 would be kept.
            if ((width / screen_width) > 0.5f) {
                float newWidth = screen_width * 0.5f;
                float newHeight = newWidth * height / width;
                showimage.getLayoutParams().width = (int) newWidth;
                showimage.getLayoutParams().height = (int) newHeight;

            } else {
                showimage.getLayoutParams().width = (int) width;
                showimage.getLayoutParams().height = (int) height;
            }
            ImageLoader.getInstance().displayImage(urlList.get(0), showimage, colorOptions);

            // Whether the tap opens the preview or the payment screen is decided at tap time in
            // SingleOnclick.
            showimage.setOnClickListener(new SingleOnclick(showimage));
        } else if (urlList.size() > 1) {
            showimage.setVisibility(View.GONE);
            gridview.setVisibility(View.VISIBLE);

            //计算需要多少行
            int rows = urlList.size() / 3;
            // Rows are rounded up: 5 photos give 1 full row plus a remainder of 2, so 2 rows,
            // while 9 photos give exactly 3.
            int rest = urlList.size() % 3;
            if (rest > 0)
                rows++;
            // Cells are square. Each side is a third of FRAGMENT_WIDTH after subtracting dp2px(80)
            // and dp2px(4). The grid height is rows times that side; for example, a side of 300
            // with 2 rows gives 600.
            float width = ((float) (MainActivity.FRAGMENT_WIDTH - DisplayUtils.dp2px(80) - DisplayUtils.dp2px(4)) / 3);
            gridview.getLayoutParams().height = (int) (rows * width);
            for (int i = 0; i < 9; i++)
                imgview[i].setVisibility(View.GONE);
            for (int i = 0; i < urlList.size(); i++) {
                imgview[i].setVisibility(View.VISIBLE);
                imgview[i].getLayoutParams().width = (int) width;
                imgview[i].getLayoutParams().height = (int) width;
                ImageLoader.getInstance().displayImage(urlList.get(i), imgview[i], colorOptions);
                // Each cell keeps its index, so the preview opens on the photo that was tapped.
                imgview[i].setOnClickListener(new GridOnclick(imgview[i], i));
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the same exit as the toolbar arrow and consumes the key by returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            likeStatusChange = initIsShits != isShits;
            if (likeStatusChange || commentSizeChange || paySizeChange) {
                L.e(TAG, "shouldRefresh");
                shouldRefresh = true;
                Intent intent = new Intent();
                intent.putExtra("should_refresh_item", shouldRefresh);
                mData.setShits(isShits);
                intent.putExtra("refresh_item_bean", mData);
                setResult(RESULT_CODE, intent);
            }
            finish();
            return true;
        }
        // Other keys, such as volume, go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        L.e(TAG, "onActivityResult");
        //Tips -- 更新付款人数,更新ItemView
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                // A fresh bean holding only shareID is sent, rather than mRequestBean, so the
                // shared paging state is left alone.
                ShareDetailRequestBean shareDetailRequestBean = new ShareDetailRequestBean();
                shareDetailRequestBean.setShareID(shareID);
                AppAction.getShareDetail(shareDetailRequestBean, new AppAction.AppActionListener() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        ShareDetailResponseBean shareDetailResponseBean = (ShareDetailResponseBean) apiResponse.getData();
                        mData = shareDetailResponseBean.getShareDetail();
                        tv_red_envelope_size.setText(mData.getPaySize() + "");
                        // The detail text is rebuilt as pay count times price, cut to int, always
                        // with the photo wording.
                        tv_red_envelope_detail.setText(String.format(mContext.getResources().getString(R.string.red_envelope_detail), mData.getPaySize(), (int) (mData.getPaySize() * Float.valueOf(mData.getPrice()))));
                        // The pay_status extra falls back to the current payStatus, so a reply
                        // without it changes nothing. A new value redraws the photos. The click
                        // handlers read payStatus when tapped, not when attached, so updating it
                        // afterwards still takes effect.
                        int currentPayStatus = data.getIntExtra("pay_status", payStatus);
                        if (currentPayStatus != payStatus) {
                            refreshImages(mData.getPhotos());
                            payStatus = currentPayStatus;
                        }
                        // Set after any successful refetch, so leaving now asks the caller to
                        // refresh even if the count did not move.
                        paySizeChange = true;
                    }

                    @Override
                    public void onFail(AppAction.AppActionError appActionError) {

                    }
                });
            }
        }
    }

    /**
     * Tap handler for the single large photo. An unpaid type 2 post opens GiveMoneyDialogActivity
     * for a result, passing price, userID and shareID. A paid post or a type 1 post opens
     * PreviewImageActivity at index 0 with type 0. Any other combination does nothing.
     */
    class SingleOnclick implements View.OnClickListener {
        private ImageView imageView;
        private int index;

        public SingleOnclick(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onClick(View v) {
            if (payStatus == Constant.NOT_PAID && shareType == 2) {//未支付的付费贴
                GiveMoneyRequestBean giveMoneyRequestBean = new GiveMoneyRequestBean();
                giveMoneyRequestBean.setType(Constant.TYPE_GIVE_FOR_PHOTO);
                giveMoneyRequestBean.setUserID(userID);
                // The price string is parsed to float for the amount and throws
                // NumberFormatException if it is not a number.
                giveMoneyRequestBean.setMoney(Float.valueOf(mData.getPrice()));
                giveMoneyRequestBean.setId(shareID);
                Intent intent = new Intent();
                intent.putExtra("give_money_request_bean", giveMoneyRequestBean);
                intent.setClass(ReleaseContentDetailActivity.this, GiveMoneyDialogActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            } else if (payStatus == Constant.PAID || shareType == 1) {
                //计算图片位置
                int location[] = new int[2];
                // The shared bdInfo is overwritten with this photo's screen position and laid-out
                // size before being put into the intent.
                imageView.getLocationOnScreen(location);
                bdInfo.x = location[0];
                bdInfo.y = location[1];
                bdInfo.width = imageView.getLayoutParams().width;
                bdInfo.height = imageView.getLayoutParams().height;
                Intent intent = new Intent(mContext, PreviewImageActivity.class);
                ImagesParams imagesParams = new ImagesParams();
                imagesParams.setWidth(mData.getWidth());
                imagesParams.setHeight(mData.getHeight());
                imagesParams.setPhotos(mData.getPhotos());
                imagesParams.setSourcePhotos(mData.getSourcePhotos());
                intent.putExtra("image_data", imagesParams);
                intent.putExtra("image_data_bd_info", bdInfo);
                intent.putExtra("image_data_index", 0);
                intent.putExtra("image_data_type", 0);
                mContext.startActivity(intent);
            }
        }

    }

    /**
     * Follows the same rules as SingleOnclick for a grid cell, but the preview opens at the cell's
     * own index with type 3.
     */
    class GridOnclick implements View.OnClickListener {
        private ImageView imageView;
        private int index;

        public GridOnclick(ImageView imageView, int index) {
            this.imageView = imageView;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (payStatus == Constant.NOT_PAID && shareType == 2) {//未支付的付费贴
                GiveMoneyRequestBean giveMoneyRequestBean = new GiveMoneyRequestBean();
                giveMoneyRequestBean.setType(Constant.TYPE_GIVE_FOR_PHOTO);
                giveMoneyRequestBean.setUserID(userID);
                giveMoneyRequestBean.setMoney(Float.valueOf(mData.getPrice()));
                giveMoneyRequestBean.setId(shareID);
                Intent intent = new Intent();
                intent.putExtra("give_money_request_bean", giveMoneyRequestBean);
                intent.setClass(ReleaseContentDetailActivity.this, GiveMoneyDialogActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            } else if (payStatus == Constant.PAID || shareType == 1) {
                //计算图片位置
                int location[] = new int[2];
                imageView.getLocationOnScreen(location);
                bdInfo.x = location[0];
                bdInfo.y = location[1];
                bdInfo.width = imageView.getLayoutParams().width;
                bdInfo.height = imageView.getLayoutParams().height;
                Intent intent = new Intent(mContext, PreviewImageActivity.class);
                ImagesParams imagesParams = new ImagesParams();
                imagesParams.setWidth(mData.getWidth());
                imagesParams.setHeight(mData.getHeight());
                imagesParams.setPhotos(mData.getPhotos());
                imagesParams.setSourcePhotos(mData.getSourcePhotos());
                intent.putExtra("image_data", imagesParams);
                intent.putExtra("image_data_bd_info", bdInfo);
                intent.putExtra("image_data_index", index);
                intent.putExtra("image_data_type", 3);
                mContext.startActivity(intent);
            }
        }

    }

    private void initRefreshLayout() {
        // This screen is the delegate for refresh events. Pull-down starts enabled, and
        // onScrollChange turns it off once the content moves away from the top.
        mRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, false);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.setPullDownRefreshEnable(true);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // After 200 ms, page goes back to 0 and a full load runs, which replaces the comment list
        // and stops the spinner.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 0;
                mRequestBean.setPage(page);
                loadData();
            }
        }, 200);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Only logs and returns true. No request is made here; comment paging is done by tapping
        // the end tag instead.
        L.e(TAG, "loadMore");
        return true;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Pull refresh is allowed only within the first 10 px of scroll: scrollY 9 enables it, 10
        // disables it.
        if (scrollY < 10) {
            mRefreshLayout.setPullDownRefreshEnable(true);
        } else {
            mRefreshLayout.setPullDownRefreshEnable(false);
        }
    }

}
