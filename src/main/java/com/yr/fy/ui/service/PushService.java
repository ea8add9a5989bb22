/*
 * Keeps a foreground service running and polls for new messages. onStartCommand stores this
 * instance in the static mContext, then enters foreground with an empty notification under id 1;
 * from API 18 up it first starts GrayInnerService. The inner service enters foreground with the
 * same id, drops it with stopForeground(true) and stops itself, then schedules a task that
 * requests the message list every 5 seconds. Each result can raise an unread-state local broadcast
 * and then either a system notification or a list-refresh broadcast. The inner code reads
 * mContext, so it relies on the outer onStartCommand having run first.
 */
package com.yr.fy.ui.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.yr.fy.R;
import com.yr.fy.base.MCache;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.entities.NoticeListResponseBean;
import com.yr.fy.ui.activites.BootActivity;
import com.yr.fy.util.SPUtils;

public class PushService extends Service {

    /**
     * Static so GrayInnerService can reach it; holds the last started PushService and is null
     * until onStartCommand runs.
     */
    private static Service mContext;
    /**
     * Shared by both startForeground calls and by the poll notification, so each new poll
     * notification replaces the previous one.
     */
    private final static int GRAY_SERVICE_ID = 1;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mContext = this;
        // JELLY_BEAN_MR2 is API 18; below it only the outer service goes foreground.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(GRAY_SERVICE_ID, new Notification());
        } else {
            // mContext was assigned above, before the inner service can run its task.
            Intent innerIntent = new Intent(this, GrayInnerService.class);
            startService(innerIntent);
            startForeground(GRAY_SERVICE_ID, new Notification());
        }
        return super.onStartCommand(intent, flags, startId);

    }

    public static class GrayInnerService extends Service {
        /**
         * Built while the service is constructed on the main thread, so the poll task runs on the
         * main looper.
         */
        private Handler handler = new Handler();
        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(GRAY_SERVICE_ID, new Notification());
            //发送一个相同id的notification
            stopForeground(true);
            stopSelf();
            // The task is queued on the main looper's message queue, so it stays scheduled after
            // stopSelf.
            handler.postDelayed(task, 5000);
            return super.onStartCommand(intent, flags, startId);
        }

        /**
         * One poll: request the message list, then schedule the next run.
         */
        private Runnable task = new Runnable() {
            @Override
            public void run() {

                AppAction.getMessageList(new AppAction.AppActionListener() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // isUnRead marks any category with unread items; isNewUnRead marks only
                        // those whose time differs from the cached timestamp.
                        boolean isUnRead = false;
                        boolean isNewUnRead = false;
                        String pushContent = "";
                        String pushTitle = "";
                        NoticeListResponseBean noticeListResponseBean = (NoticeListResponseBean) response.getData();
                        // Five categories are checked in order: system, to-me, gift, attention,
                        // notice. Each new one overwrites pushContent and pushTitle, so the last
                        // wins; new system and gift messages in one poll give the gift title and
                        // content.
                        NoticeListResponseBean.SystemMessage systemNotice = noticeListResponseBean.getSystemMessage();
                        NoticeListResponseBean.TomeMessage tomeMessage = noticeListResponseBean.getTomeMessage();
                        NoticeListResponseBean.GiftMessage giftMessage = noticeListResponseBean.getGiftMessage();
                        NoticeListResponseBean.MyAttentionMessage myAttention = noticeListResponseBean.getMyattentionMessage();
                        NoticeListResponseBean.NoticeMessage noticeMessage = noticeListResponseBean.getNoticeMessage();
                        // A category counts only with a non-null time and a non-zero unread
                        // number; a null time is skipped before equals is called on it.
                        if (systemNotice != null && systemNotice.getTime() != null && systemNotice.getUnreadNumber() != 0) {
                            isUnRead = true;
                            if (!systemNotice.getTime().equals(MCache.getNotice_System_Ts())) {
                                isNewUnRead = true;
                                pushContent = systemNotice.getContent();
                                // Storing the time now keeps the same message from notifying again
                                // on the next poll.
                                MCache.setNotice_System_Ts(systemNotice.getTime());
                                pushTitle = "系统消息";
                            }
                        }
                        if (tomeMessage != null && tomeMessage.getTime() != null && tomeMessage.getUnreadNumber() != 0) {
                            isUnRead = true;

                            if (!tomeMessage.getTime().equals(MCache.getNotice_Tome_Ts())) {
                                isNewUnRead = true;
                                pushContent = tomeMessage.getContent();
                                MCache.setNotice_Aboutme_Ts(tomeMessage.getTime());
                                pushTitle = "有关你的新消息";
                            }
                        }
                        if (giftMessage != null && giftMessage.getTime() != null && giftMessage.getUnreadNumber() != 0) {
                            isUnRead = true;
                            if (!giftMessage.getTime().equals(MCache.getNotice_Gift_Ts())) {
                                isNewUnRead = true;
                                pushContent = giftMessage.getContent();
                                MCache.setNotice_Gift_Ts(giftMessage.getTime());
                                pushTitle = "礼物新消息";
                            }
                        }
                        if (myAttention != null && myAttention.getTime() != null && myAttention.getUnreadNumber() != 0) {
                            isUnRead = true;
                            if (!myAttention.getTime().equals(MCache.getNotice_Attention_Ts())) {
                                isNewUnRead = true;
                                pushContent = myAttention.getContent();
                                MCache.setNotice_Attention_Ts(myAttention.getTime());
                                pushTitle = "我关注的人有新动态";
                            }
                        }
                        if (noticeMessage != null && noticeMessage.getTime() != null && noticeMessage.getUnreadNumber() != 0) {
                            isUnRead = true;
                            if (!noticeMessage.getTime().equals(MCache.getNotice_NoticeMessage_Ts())) {
                                isNewUnRead = true;
                                pushContent = noticeMessage.getContent();
                                MCache.setNotice_NoticeMessage_Ts(noticeMessage.getTime());
                                pushTitle = "官方有了新的消息";
                            }
                        }
                        // Sent even when no timestamp changed, so listeners hear about existing
                        // unread items on every poll.
                        if (isUnRead) {
                            changeUnReadState();
                        }
                        // Notifications are on unless "pref_notification_state" is stored as
                        // false.
                        boolean notificationState = (boolean) SPUtils.get("pref_notification_state", true);
                        if (notificationState && isNewUnRead) {
                            // With the main activity gone a system notification is shown;
                            // otherwise the bean goes to the live UI by local broadcast.
                            if (!MCache.isMainActivitySurvival()) {
                                NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
                                Bitmap largeIcon = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();
                                Intent intent = new Intent();
                                intent.setClass(mContext, BootActivity.class);
                                // Tapping the notification opens BootActivity; the PendingIntent
                                // uses request code 0 and flags 0.
                                builder.setLargeIcon(largeIcon)
                                        .setSmallIcon(R.mipmap.ic_launcher)
                                        .setContentTitle(pushTitle)
                                        .setContentText(pushContent)
                                        .setTicker(pushTitle)
                                        .setContentIntent(PendingIntent.getActivity(mContext, 0, intent, 0));
                                Notification n = builder.getNotification();
                                nm.notify(GRAY_SERVICE_ID, n);
                            } else {
                                refreshNoticeList(noticeListResponseBean);
                            }
                        }
                    }

                    // A failed request is ignored; the next run still comes, since the repost does
                    // not wait for the reply.
                    @Override
                    public void onFail(AppAction.AppActionError error) {
                    }
                });
                // Reposted right after the request is issued, not in its callback, so runs stay 5
                // seconds apart whatever the response time or outcome.
                handler.postDelayed(this, 5000);
            }
        };

        private void changeUnReadState() {
            // Carries only the action string with no extras.
            Intent intent = new Intent("com.yr.changeunreadstate");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }

        private void refreshNoticeList(NoticeListResponseBean noticeListResponseBean) {
            Intent intent = new Intent("com.yr.refreshnoticelist");
            // Sent under "ARGUMENT"; putExtra accepts the bean only as Serializable or Parcelable.
            intent.putExtra("ARGUMENT", noticeListResponseBean);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    }


}
