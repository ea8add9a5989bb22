/*
 * Shows a summary of five message groups (system, about me, gift, attention and notice) with
 * pull-down refresh, and opens a detail list for the tapped group. Starting a refresh, whether
 * from setup, from lazy load or from the user pulling, makes the refresh layout call back into
 * this fragment. The fragment then asks AppAction for the message list and writes each group's
 * content, time and unread marker into its row. The same row-filling path is also fed by a local
 * broadcast that carries a ready list, and by any return from the detail screen, which reloads the
 * list.
 */
package com.yr.fy.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.wang.avi.AVLoadingIndicatorView;
import com.yr.fy.R;
import com.yr.fy.base.Constant;
import com.yr.fy.base.LazyLoadFragment;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.entities.NoticeListResponseBean;
import com.yr.fy.ui.activites.NotificationDetailListActivity;
import com.yr.fy.util.L;

/**
 * Acts as its own refresh delegate. Only pull-down refresh is used; load-more is always refused.
 */
public class NotificationFragment extends LazyLoadFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {


    /**
     * 下拉刷新
     */
    @Bind(R.id.bgaRefreshLayout)
    BGARefreshLayout bgaRefreshLayout;

    //各项消息的具体内容框
    /**
     * 关于我
     */
    @Bind(R.id.tv_aboutme_content)
    TextView tv_aboutme_content;
    /**
     * 系统通知
     */
    @Bind(R.id.tv_system_content)
    TextView tv_system_content;
    /**
     * 礼物
     */
    @Bind(R.id.tv_gift_content)
    TextView tv_gift_content;
    /**
     * 我的关注
     */
    @Bind(R.id.tv_attention_content)
    TextView tv_attention_content;

    /**
     * 通知
     */
    @Bind(R.id.tv_notice_content)
    TextView tv_notice_content;


    /**
     * 各项消息的时间
     */
    @Bind(R.id.tv_aboutme_time)
    TextView tv_aboutme_time;
    @Bind(R.id.tv_system_time)
    TextView tv_system_time;
    @Bind(R.id.tv_gift_time)
    TextView tv_gift_time;
    @Bind(R.id.tv_attention_time)
    TextView tv_attention_time;
    @Bind(R.id.tv_notice_time)
    TextView tv_notice_time;

    @Bind(R.id.top_loading)
    AVLoadingIndicatorView top_loading;


    //整条消息的点击区域
    @Bind(R.id.rl_system)
    View rl_system;
    @Bind(R.id.rl_aboutme)
    View rl_aboutme;
    @Bind(R.id.rl_gift)
    View rl_gift;
    @Bind(R.id.rl_attention)
    View rl_attention;

    @Bind(R.id.view_system_message)
    View view_system_message;
    @Bind(R.id.view_aboutme_message)
    View view_aboutme_message;
    @Bind(R.id.view_gift_message)
    View view_gift_message;
    @Bind(R.id.view_attention_message)
    View view_attention_message;

    //通知
    @Bind(R.id.rl_notice)
    View rl_notice;
    @Bind(R.id.view_notice_message)
    View view_notice_message;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.fragment_notification);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected void onInit() {
        // The receiver is registered before the first refresh starts, so a broadcast list that
        // arrives during the first load is already handled.
        registerNotificationReceiver();
        // The delegate has to be set before beginRefreshing, because starting a refresh calls
        // onBGARefreshLayoutBeginRefreshing, which is what issues the request.
        bgaRefreshLayout.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mActivity, false);
        bgaRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        bgaRefreshLayout.beginRefreshing();
    }

    @Override
    protected void onLazyLoad() {
        // Reuses the refresh path, so a lazy load shows the pull-down animation and goes through
        // refreshNoticeList just like a manual pull.
        bgaRefreshLayout.beginRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        refreshNoticeList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing more to load, so the list never pages.
        return false;
    }

    private void refreshNoticeList() {
        L.e("refreshNoticeList", "refreshNoticeList");
        AppAction.getMessageList(new AppAction.AppActionListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                // The response data is cast directly, so on success getMessageList is expected to
                // deliver a NoticeListResponseBean.
                NoticeListResponseBean noticeListResponseBean = (NoticeListResponseBean) apiResponse.getData();
                fillNoticeList(noticeListResponseBean);
                // The top indicator is hidden and the refresh ended only after the rows are
                // filled.
                top_loading.setVisibility(View.GONE);
                bgaRefreshLayout.endRefreshing();
            }

            @Override
            public void onFail(AppAction.AppActionError appActionError) {
                // On failure the rows keep their old text but every unread marker is hidden. The
                // refresh animation is stopped so the user can pull again.
                top_loading.setVisibility(View.GONE);
                view_system_message.setVisibility(View.GONE);
                view_aboutme_message.setVisibility(View.GONE);
                view_gift_message.setVisibility(View.GONE);
                view_attention_message.setVisibility(View.GONE);
                view_notice_message.setVisibility(View.GONE);
                bgaRefreshLayout.endRefreshing();
            }
        });
    }

    private void fillNoticeList(NoticeListResponseBean noticeListResponseBean) {
        final NoticeListResponseBean.SystemMessage systemNotice = noticeListResponseBean.getSystemMessage();
        final NoticeListResponseBean.TomeMessage tomeMessage = noticeListResponseBean.getTomeMessage();
        final NoticeListResponseBean.GiftMessage giftMessage = noticeListResponseBean.getGiftMessage();
        final NoticeListResponseBean.MyAttentionMessage myAttention = noticeListResponseBean.getMyattentionMessage();
        final NoticeListResponseBean.NoticeMessage noticeMessage = noticeListResponseBean.getNoticeMessage();
        // One Intent is shared by all five row listeners. Each click overwrites both TYPE and
        // ARGUMENT before starting the activity, so a value from an earlier click never carries
        // over to another group.
        final Intent intent = new Intent();
        intent.setClass(mActivity, NotificationDetailListActivity.class);

        // A group missing from the response (null) is skipped, so its row keeps the text, marker
        // and click listener from the last fill.
        if (systemNotice != null) {
            tv_system_content.setText(systemNotice.getContent());
            tv_system_time.setText(systemNotice.getTime());
            // The marker shows for any nonzero unread count. For example, 3 makes it visible and 0
            // hides it.
            if (systemNotice.getUnreadNumber() == 0) {
                view_system_message.setVisibility(View.GONE);
            } else {
                view_system_message.setVisibility(View.VISIBLE);
            }
            // The listener captures this fill's systemNotice, so a tap sends that group id. A
            // later fill with the group present replaces the listener.
            rl_system.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.putExtra("TYPE", Constant.INTENT.TYPE_NOTIFICATIONDETAILLIST_SYSTEM);
                    intent.putExtra("ARGUMENT", systemNotice.getGroupID());
                    // Returning from the detail list with any result reaches onActivityResult,
                    // which reloads the list.
                    startActivityForResult(intent, Constant.INTENT.REQUESTCODE);
                }
            });
        }

        if (tomeMessage != null) {
            tv_aboutme_content.setText(tomeMessage.getContent());
            tv_aboutme_time.setText(tomeMessage.getTime());
            if (tomeMessage.getUnreadNumber() == 0) {
                view_aboutme_message.setVisibility(View.GONE);
            } else {
                view_aboutme_message.setVisibility(View.VISIBLE);
            }
            rl_aboutme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.putExtra("TYPE", Constant.INTENT.TYPE_NOTIFICATIONDETAILLIST_ABOUTME);
                    intent.putExtra("ARGUMENT", tomeMessage.getGroupID());
                    startActivityForResult(intent, Constant.INTENT.REQUESTCODE);
                }
            });
        }

        if (giftMessage != null) {
            tv_gift_content.setText(giftMessage.getContent());
            tv_gift_time.setText(giftMessage.getTime());
            if (giftMessage.getUnreadNumber() == 0) {
                view_gift_message.setVisibility(View.GONE);
            } else {
                view_gift_message.setVisibility(View.VISIBLE);
            }
            rl_gift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gift row passes the REDPIC type constant as its TYPE.
                    intent.putExtra("TYPE", Constant.INTENT.TYPE_NOTIFICATIONDETAILLIST_REDPIC);
                    intent.putExtra("ARGUMENT", giftMessage.getGroupID());
                    startActivityForResult(intent, Constant.INTENT.REQUESTCODE);
                }
            });
        }

        if (myAttention != null) {
            tv_attention_content.setText(myAttention.getContent());
            tv_attention_time.setText(myAttention.getTime());
            if (myAttention.getUnreadNumber() == 0) {
                view_attention_message.setVisibility(View.GONE);
            } else {
                view_attention_message.setVisibility(View.VISIBLE);
            }
            rl_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.putExtra("TYPE", Constant.INTENT.TYPE_NOTIFICATIONDETAILLIST_ATTENTION);
                    intent.putExtra("ARGUMENT", myAttention.getGroupID());
                    startActivityForResult(intent, Constant.INTENT.REQUESTCODE);
                }
            });
        }

        if (noticeMessage != null) {
            tv_notice_content.setText(noticeMessage.getContent());
            tv_notice_time.setText(noticeMessage.getTime());
            if (noticeMessage.getUnreadNumber() == 0) {
                view_notice_message.setVisibility(View.GONE);
            } else {
                view_notice_message.setVisibility(View.VISIBLE);
            }
            rl_notice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.putExtra("TYPE", Constant.INTENT.TYPE_NOTIFICATIONDETAILLIST_NOTICE);
                    intent.putExtra("ARGUMENT", noticeMessage.getGroupID());
                    startActivityForResult(intent, Constant.INTENT.REQUESTCODE);
                }
            });
        }
    }

    /**
     * Kept in a field so that onDestroyView unregisters the same instance that
     * registerNotificationReceiver registered.
     */
    private BroadcastReceiver notificationBroadcastReceiver;

    /**
     * 注册消息通知广播接收者
     */
    private void registerNotificationReceiver() {
        notificationBroadcastReceiver = new NotificationBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.yr.refreshnoticelist");
        // Registered with LocalBroadcastManager, so only in-app broadcasts with the action above
        // reach fillNoticeList.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(notificationBroadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration done from onInit and uses the same receiver instance.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(notificationBroadcastReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are ignored. Any result that reaches this fragment reloads
        // the list from the server, for example after reading messages in the detail list.
        refreshNoticeList();
    }

    private class NotificationBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The sender must put a NoticeListResponseBean under ARGUMENT, because it goes
            // straight to fillNoticeList, which dereferences it. This path neither hides the
            // loading indicator nor ends a running refresh.
            NoticeListResponseBean noticeListResponseBean = (NoticeListResponseBean) intent.getSerializableExtra("ARGUMENT");
            fillNoticeList(noticeListResponseBean);
        }
    }
}
