/*
 * Shows one article as a web page under a header with the author's details, and lets the user
 * follow or unfollow that author. onInit reads the article index, date, counts, title and author
 * id from the launching intent. loadData then starts two loads side by side: an author query
 * through AppAction and the article page in the WebView. Both callbacks share the flags
 * topDataReady and webViewDataReady, and whichever load finishes second hides the loading overlay.
 * A failure of either load swaps the spinner for a reload button, whose click clears the page
 * error and runs loadData again.
 */
package com.yr.fy.ui.activites;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wang.avi.AVLoadingIndicatorView;
import com.yr.fy.R;
import com.yr.fy.base.BaseActivity;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.entities.AttentionRequestBean;
import com.yr.fy.module.entities.QueryAuthorRequestBean;
import com.yr.fy.module.entities.QueryAuthorResponseBean;
import com.yr.fy.ui.widget.FilterImageView;
import com.yr.fy.util.ImageLoaderUtil;
import com.yr.fy.util.L;
import com.yr.fy.util.TUtil;
import com.yr.percentlayout.PercentRelativeLayout;

public class NightTalkDetailActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = NightTalkDetailActivity.class.getSimpleName();
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.riv_avatar)
    FilterImageView riv_avatar;
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;
    @Bind(R.id.riv_user_sex)
    RoundedImageView riv_user_sex;
    @Bind(R.id.tv_constellation)
    TextView tv_constellation;
    @Bind(R.id.iv_attention)
    ImageView iv_attention;
    @Bind(R.id.iv_like)
    ImageView iv_like;
    @Bind(R.id.tv_likesize)
    TextView tv_likesize;
    @Bind(R.id.iv_saw)
    ImageView iv_saw;
    @Bind(R.id.tv_sawsize)
    TextView tv_sawsize;
    @Bind(R.id.tv_location)
    TextView tv_location;
    @Bind(R.id.iv_other)
    ImageView iv_other;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rl_loading)
    RelativeLayout rl_loading;
    @Bind(R.id.btn_reload)
    Button btn_reload;
    @Bind(R.id.ripple_reload)
    MaterialRippleLayout ripple_reload;
    @Bind(R.id.rl_av_loading)
    RelativeLayout rl_av_loading;
    @Bind(R.id.rl_top_)
    PercentRelativeLayout rl_top_;
    @Bind(R.id.avloadingIndicatorView)
    AVLoadingIndicatorView avLoadingIndicatorView;
    private int index;
    private long authorUserID;
    private String publishDate;
    private int likeSize;
    private int sawSize;
    private String title;
    private QueryAuthorRequestBean queryAuthorRequestBean;
    /**
     * Built with no Looper argument, so it uses the Looper of the thread that constructs the
     * activity, the main thread. The delayed reveals and swaps below run there.
     */
    private Handler mHandler = new Handler();
    /**
     * Each of the two loads sets its own flag, and content is revealed only once both are true. A
     * reload clears neither flag, so a part that was ready on an earlier attempt still counts.
     */
    private boolean topDataReady = false;
    private boolean webViewDataReady = false;
    /**
     * Stays true after an error of the page itself until the reload button clears it. While true,
     * onPageFinished never marks the page ready.
     */
    private boolean webViewError = false;
    /**
     * Used only for the log line. Each click reads the current value from the author data instead.
     */
    private boolean isAttention;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_night_talk_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {

        // If the overlay is not visible yet, this shows it and hides the page and header before
        // any data is requested.
        isLoading();
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_reload.setOnClickListener(this);
        // When an extra is absent, the index and the author id both default to 0, and the two
        // strings stay null.
        index = getIntent().getIntExtra("night_talk_index", 0);
        authorUserID = getIntent().getLongExtra("userID", 0);
        L.e(TAG, "authorUserID = " + authorUserID);
        publishDate = getIntent().getStringExtra("night_talk_publish_date");
        likeSize = getIntent().getIntExtra("night_talk_article_like_size", 0);
        sawSize = getIntent().getIntExtra("night_talk_article_saw_size", 0);
        title = getIntent().getStringExtra("night_talk_article_title");
        queryAuthorRequestBean = new QueryAuthorRequestBean();
        queryAuthorRequestBean.setUserID(authorUserID);
        loadData();


    }

    /**
     * Starts both loads and returns without waiting. It is also the reload path, so every call
     * issues a fresh author query, reloads the page and installs a new WebViewClient.
     */
    private void loadData() {
        AppAction.QueryAuthor(queryAuthorRequestBean, new AppAction.AppActionListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                // The flag is set before the reply is read. loadingSuccess only posts a delayed
                // reveal, so setAuthorInfoView fills the header before it becomes visible.
                topDataReady = true;
                if (webViewDataReady) {
                    loadingSuccess();
                }
                QueryAuthorResponseBean queryAuthorResponseBean = (QueryAuthorResponseBean) apiResponse.getData();
                final QueryAuthorResponseBean.AuthorInfo authorInfo = queryAuthorResponseBean.getAuthorInfo();
                setAuthorInfoView(authorInfo);

            }

            @Override
            public void onFail(AppAction.AppActionError appActionError) {
                loadingFailed();
            }
        });
        // Each '-' in the date becomes '.'. The result is stored back, so when a reload calls this
        // again it finds no dashes and leaves the date as it is.
        publishDate = publishDate.replaceAll("-", ".");
        // The intent index counts from zero while article files are numbered from one, so index 0
        // requests articles/1.html.
        String url = "http://api.app.example/uploads/2.0/yehua/"+publishDate+ "/articles/" + (index + 1) + ".html";
        L.e(TAG, "url = " + url);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page that reported a main-frame error still reaches onPageFinished, and the
                // flag keeps that page from counting as loaded.
                if (webViewError) {
                    webViewDataReady = false;
                } else {

                    webViewDataReady = true;
                    if (topDataReady) {
                        loadingSuccess();
                    }
                }
                L.e(TAG, "onPageFinished");

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                L.e(TAG, "onReceivedError");
                // Only a failure of the page itself counts; an image or script of the page that
                // fails to load does not. Setting the flag before loadingFailed makes the
                // following onPageFinished see the failure.
                if (request.isForMainFrame()) {
                    webViewError = true;
                    loadingFailed();
                }

            }
        });
    }

    /**
     * Title and both counts come from the intent; the rest comes from the author reply.
     */
    private void setAuthorInfoView(final QueryAuthorResponseBean.AuthorInfo authorInfo) {
        ImageLoader.getInstance().displayImage(authorInfo.getAvatar(), riv_avatar, ImageLoaderUtil.getDefaultOption());
        tv_nickname.setText(authorInfo.getNickname());
        // The sex is sent as a string. 1 selects the male icon and 2 the female icon; any other
        // number, or an empty or missing value, leaves the icon unchanged.
        int sex = TextUtils.isEmpty(authorInfo.getSex()) ? 0 : Integer.valueOf(authorInfo.getSex());
        if (sex == 1) {
            riv_user_sex.setImageDrawable(getResources().getDrawable(R.mipmap.center_icon_male));
        } else if (sex == 2) {
            riv_user_sex.setImageDrawable(getResources().getDrawable(R.mipmap.center_icon_female));
        }
        tv_title.setText(title);
        tv_constellation.setText(authorInfo.getConstellation());
        tv_likesize.setText("" + likeSize);
        tv_sawsize.setText("" + sawSize);
        tv_location.setText(authorInfo.getCity());
        if (authorInfo.isAttention()) {
            iv_attention.setImageDrawable(getResources().getDrawable(R.drawable.rank_btn_followed));
        } else {
            iv_attention.setImageDrawable(getResources().getDrawable(R.drawable.rank_btn_addfollow));
        }
        // Built once per reply and reused by every click. The author id arrives as a string and is
        // parsed to a long here.
        final AttentionRequestBean requestBean = new AttentionRequestBean();
        requestBean.setUserID(Long.valueOf(authorInfo.getUserID()));
        iv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the state at click time, and the success callbacks below update it, so
                // successful clicks alternate between unfollow and follow. After a failure, the
                // icon and the state stay as they were.
                isAttention = authorInfo.isAttention();
                L.e(TAG, "isFollowed = " + isAttention);
                // The button stays hidden until the request finishes, so it cannot be clicked
                // again while a request is in flight.
                showAttentionLoading(true);
                if (isAttention) {
                    L.e(TAG, "取消关注");
                    AppAction.getAttentionOperate(requestBean, "AttentionOff", new AppAction.AppActionListener() {
                        @Override
                        public void onSuccess(ApiResponse apiResponse) {
                            L.e(TAG, "取消关注success");
                            iv_attention.setImageDrawable(getResources().getDrawable(R.drawable.rank_btn_addfollow));
                            authorInfo.setAttention(false);
                            showAttentionLoading(false);
                        }

                        @Override
                        public void onFail(AppAction.AppActionError appActionError) {
                            showAttentionLoading(false);
                            TUtil.showToast("取消关注失败...");
                        }
                    }, NightTalkDetailActivity.this);

                } else {
                    L.e(TAG, "关注");
                    AppAction.getAttentionOperate(requestBean, "GoAttention", new AppAction.AppActionListener() {
                        @Override
                        public void onSuccess(ApiResponse apiResponse) {
                            L.e(TAG, "关注success");
                            iv_attention.setImageDrawable(getResources().getDrawable(R.drawable.rank_btn_followed));
                            authorInfo.setAttention(true);
                            showAttentionLoading(false);
                        }

                        @Override
                        public void onFail(AppAction.AppActionError appActionError) {
                            showAttentionLoading(false);
                            TUtil.showToast("关注失败...");
                        }
                    }, NightTalkDetailActivity.this);
                }
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);


        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Has two cases. If the overlay is hidden, it shows the overlay and hides the page and header.
     * If the overlay is already up with the reload button shown, it swaps that button back for the
     * spinner. Any other state is left alone.
     */
    private void isLoading() {
        if (rl_loading != null && rl_loading.getVisibility() != View.VISIBLE) {
            L.e(TAG, "isLoading");
            rl_loading.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            rl_top_.setVisibility(View.GONE);
        } else if (rl_av_loading.getVisibility() != View.VISIBLE && ripple_reload.getVisibility() == View.VISIBLE) {
            rl_av_loading.setVisibility(View.VISIBLE);
            ripple_reload.setVisibility(View.GONE);

        }

    }

    private void loadingFailed() {
        // Acts only while the overlay is shown, so a failure after the content is visible changes
        // nothing. After 300 ms the spinner gives way to the reload button.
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

    private void loadingSuccess() {
        // Also acts only while the overlay is shown. It is reached only from whichever load
        // finishes second, since each caller checks the other flag first. After 500 ms the overlay
        // hides and the page and header appear.
        if (rl_loading != null && rl_loading.getVisibility() == View.VISIBLE) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl_loading.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    rl_top_.setVisibility(View.VISIBLE);
                }
            }, 500);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reload:
                // The overlay is still up after a failure, so this brings the spinner back before
                // the retry starts.
                isLoading();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared just before the reload, so that the new page's onPageFinished
                        // can mark it ready.
                        webViewError = false;
                        loadData();
                    }
                }, 300);
                break;
            default:
                break;
        }
    }

    /**
     * Showing takes effect at once. Hiding waits 200 ms before the button returns and the
     * indicator goes.
     */
    private void showAttentionLoading(boolean show) {
        if (show) {
            iv_attention.setVisibility(View.GONE);
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    iv_attention.setVisibility(View.VISIBLE);
                    avLoadingIndicatorView.setVisibility(View.GONE);
                }
            },200);
        }
    }
}
