/*
 * Shows a list of notification messages in a RecyclerView, with every row using one layout. The
 * VIEWTYPE given to the constructor fixes how each list element is cast and read. onBindViewHolder
 * pulls the content, time, ID, avatar and read flag from the matching message class, stores the
 * share, user or web target on the holder, then calls fillView. fillView loads the avatar as a
 * rounded image, shows or hides the unread marker, and installs a click handler. That handler
 * marks the message read, both on the bean and through NoticeAppAction with the adapter's groupID,
 * and then opens a share, a profile or a web page.
 */
package com.yr.fy.module.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedVignetteBitmapDisplayer;
import com.yr.fy.R;
import com.yr.fy.bussiness.notice.NoticeAppAction;
import com.yr.fy.module.entities.NotificationDetailListResponseBean;
import com.yr.fy.ui.helper.UIHelper;
import com.yr.fy.util.ParserUtil;

import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Raw list whose elements must all belong to the message class that matches mViewType.
     * onBindViewHolder casts without checking, so a mismatch throws ClassCastException.
     */
    private List mList;
    private VIEWTYPE mViewType;
    /**
     * Group ID sent with every read-message request made from fillView's click handler.
     */
    private int groupID;

    //显示圆形图片
    private DisplayImageOptions defaultImageOptions;

    public NotificationListAdapter(Context context, List list, VIEWTYPE type, int groupID) {
        this.mList = list;
        this.mContext = context;
        this.mViewType = type;
        // Built once and shared by every row's avatar load.
        defaultImageOptions = getDefaultRoundOption();
        this.groupID = groupID;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view_item = LayoutInflater.from(mContext)
                .inflate(R.layout.widget_notificationlist, parent, false);
        return new NotificationItemViewHolder(view_item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationItemViewHolder viewHolder = (NotificationItemViewHolder) holder;

        // These starting values stand when mViewType is INIT, which no branch handles, and the row
        // then counts as read.
        String content = "";
        String date = "";
        String avatarUrl = "";
        String messageID = "";
        boolean isRead = true;//true:已阅读;false:未读信息;

        if (mViewType == VIEWTYPE.SYSTEM) {
            NotificationDetailListResponseBean.SystemMessage systemMessage =
                    (NotificationDetailListResponseBean.SystemMessage) mList.get(position);
            content = systemMessage.getContent();
            date = systemMessage.getTime();
            messageID = systemMessage.getMessageID();
            // The system and notice kinds use a fixed drawable URI in place of a sender avatar.
            avatarUrl = "drawable://2130903075";
            // In every branch, a read status of "1" marks the message unread, and any other value
            // leaves isRead true. Example: "1" shows the marker and "0" hides it.
            if (systemMessage.getReadStatus().equals("1")) {
                isRead = false;
            }
        } else if (mViewType == VIEWTYPE.ABOUTME) {
            NotificationDetailListResponseBean.TomeMessage tomeMessage =
                    (NotificationDetailListResponseBean.TomeMessage) mList.get(position);
            content = tomeMessage.getContent();
            date = tomeMessage.getTime();
            messageID = tomeMessage.getMessageID();
            avatarUrl = tomeMessage.getAvatar();
            if (tomeMessage.getReadStatus().equals("1")) {
                isRead = false;
            }
            // ABOUTME and ATTENTION turn their IDs into strings with + "", while REDPIC passes its
            // getters' values straight through.
            viewHolder.setUserID(tomeMessage.getUserID() + "");
            viewHolder.setShareID(tomeMessage.getShareID() + "");
        } else if (mViewType == VIEWTYPE.REDPIC) {
            NotificationDetailListResponseBean.GiftMessage giftMessage =
                    (NotificationDetailListResponseBean.GiftMessage) mList.get(position);
            content = giftMessage.getContent();
            date = giftMessage.getTime();
            messageID = giftMessage.getMessageID();
            avatarUrl = giftMessage.getAvatar();
            if (giftMessage.getReadStatus().equals("1")) {
                isRead = false;
            }
            viewHolder.setUserID(giftMessage.getUserID());
            viewHolder.setShareID(giftMessage.getShareID());
        } else if (mViewType == VIEWTYPE.ATTENTION) {
            NotificationDetailListResponseBean.MyattentionMessage myattentionMessage =
                    (NotificationDetailListResponseBean.MyattentionMessage) mList.get(position);
            content = myattentionMessage.getContent();
            date = myattentionMessage.getTime();
            messageID = myattentionMessage.getMessageID();
            avatarUrl = myattentionMessage.getAvatar();
            if (myattentionMessage.getReadStatus().equals("1")) {
                isRead = false;
            }
            viewHolder.setShareID(myattentionMessage.getShareID() + "");
            viewHolder.setUserID(myattentionMessage.getUserID() + "");
        } else if (mViewType == VIEWTYPE.NOTICE) {
            NotificationDetailListResponseBean.NoticeMessage noticeMessage =
                    (NotificationDetailListResponseBean.NoticeMessage) mList.get(position);
            content = noticeMessage.getContent();
            date = noticeMessage.getTime();
            messageID = noticeMessage.getMessageID();
            avatarUrl = "drawable://2130903075";
            if (noticeMessage.getReadStatus().equals("1")) {
                isRead = false;
            }
            // Only notices carry a web URL, which the row click opens.
            viewHolder.setWebUrl(noticeMessage.getNoticeUrl());
        }
        // The element is also passed as a BaseBean, so the click handler can change the read
        // status on the same object the list holds, and a later rebind then shows the row as read.
        viewHolder.fillView(mViewType, avatarUrl, content, date, isRead, messageID,
                (NotificationDetailListResponseBean.BaseBean) mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Avatars are decoded as RGB_565, stretched to the view, cached in memory and on disk, and
     * drawn by RoundedVignetteBitmapDisplayer with a corner radius of 100. While loading, and for
     * an empty URI, default_img_square is shown.
     */
    private DisplayImageOptions getDefaultRoundOption() {
        //圆角显示
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_img_square) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.default_img_square)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.default_img_square)  //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)  //设置下载的图片是否缓存在SD卡中
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED) //缩放
                .showImageOnFail(new ColorDrawable(Color.WHITE)) //加载失败时显示白色
                .bitmapConfig(Bitmap.Config.RGB_565) //设置图片的解码类型
                .resetViewBeforeLoading(false)  //设置图片在下载前是否重置，复位
                .displayer(new RoundedVignetteBitmapDisplayer(100, 0))  //是否设置为圆角，弧度为多少
                .build();
    }

    /**
     * onBindViewHolder sets the share, user and web targets on this holder before fillView runs.
     * The click handlers read those fields only at tap time, so a tap always uses the values from
     * the latest bind.
     */
    class NotificationItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_avatar;
        private TextView tv_content;
        private TextView tv_date;
        private View view_message;

        private String webUrl;
        private String shareID;
        private String userID;

        private View root;

        public NotificationItemViewHolder(View view) {
            super(view);
            iv_avatar = (ImageView) view
                    .findViewById(R.id.iv_avatar);
            tv_content = (TextView) view
                    .findViewById(R.id.tv_notification_content);
            tv_date = (TextView) view
                    .findViewById(R.id.tv_notification_date);
            view_message = view
                    .findViewById(R.id.view_message);

            // root is the row view that receives the click handler installed in fillView.
            root = view;
        }

        public void fillView(VIEWTYPE viewType, String avatarImgUrl, String content, String date, boolean isRead,
                             String messageID, NotificationDetailListResponseBean.BaseBean detailBean) {
            ImageLoader.getInstance().
                    displayImage(avatarImgUrl, iv_avatar, defaultImageOptions);
            tv_content.setText(content);
            tv_date.setText(ParserUtil.date2RecentDate(date));
            if (!isRead) {
                view_message.setVisibility(View.VISIBLE);
            } else {
                view_message.setVisibility(View.GONE);
            }

            // Each bind replaces the row's previous listener. This handler therefore carries this
            // bind's message ID, view type and bean.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the bean read with "0" and hides the marker at once, then reports the
                    // read to NoticeAppAction with this adapter's groupID, before any navigation
                    // happens.
                    detailBean.setReadStatus("0");

                    view_message.setVisibility(View.GONE);
                    NoticeAppAction.getInstance().handle(NoticeAppAction.METHOD_TYPE_READMESSAGE,
                            null, messageID, groupID);
                    if (viewType == VIEWTYPE.ATTENTION ||
                            viewType == VIEWTYPE.REDPIC ||
                            viewType == VIEWTYPE.ABOUTME) {
                        // For these three kinds, a share ID of "0" means no linked share, so the
                        // tap opens the user's personal page instead; any other share ID is parsed
                        // as a long and opens the share detail. Example: "0" opens userID's page,
                        // and "42" opens share 42.
                        if (!shareID.equals("0")) {
                            UIHelper.jumpToShareDetail(mContext, Long.parseLong(shareID));
                        } else {
                            UIHelper.jumpToPersonalHomePage(mContext, userID, 1);
                        }
                    } else if (viewType == VIEWTYPE.NOTICE) {
                        UIHelper.jumpToWeb(mContext, webUrl);
                    }
                }
            });
            // For the kinds that carry a user, tapping the avatar opens that user's personal page
            // directly, skipping the read marking done by the row click.
            if (viewType == VIEWTYPE.ATTENTION ||
                    viewType == VIEWTYPE.REDPIC ||
                    viewType == VIEWTYPE.ABOUTME) {
                iv_avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.jumpToPersonalHomePage(mContext, userID, 1);
                    }
                });
            }


        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public void setShareID(String shareID) {
            this.shareID = shareID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }
    }

    /**
     * Message kinds. The value given to the constructor selects the bean class in onBindViewHolder
     * and the click behaviour in fillView, and INIT has a branch in neither.
     */
    public enum VIEWTYPE {SYSTEM, ATTENTION, REDPIC, ABOUTME, INIT, NOTICE}
}
