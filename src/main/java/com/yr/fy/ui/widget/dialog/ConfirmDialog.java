/*
 * Asks the user to confirm blocking another user and then sends the request. The constructors
 * store the target ID and the two strings to show. onCreate inflates the layout, binds the views,
 * fills in the message and routes both buttons to onClick. On confirm, it first refuses when
 * AppUtils.isMe reports the ID as the user's own, and otherwise calls AppAction.pullBack; cancel
 * just dismisses.
 */
package com.yr.fy.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.yr.fy.R;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.entities.DefriendRequestBean;
import com.yr.fy.util.AppUtils;
import com.yr.fy.util.TUtil;

public class ConfirmDialog extends Dialog implements View.OnClickListener{

    private final String TAG = ConfirmDialog.class.getSimpleName();
    private Context mContext;
    private String prefix, userName;
    /**
     * Stays 0 unless the four-argument constructor sets it, and it is the only ID put into the
     * request.
     */
    private long mUserID;

    @Bind(R.id.tv_content) TextView tv_content;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public ConfirmDialog(Context context, long userID, String prefix, String userName){
        super(context);
        mContext = context;
        this.prefix = prefix;
        this.userName = userName;
        mUserID = userID;
    }

    protected ConfirmDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setContentView(R.layout.confirm_dialog);
        ButterKnife.bind(this);
        // Uses mContext, which each constructor sets.
        tv_content.setText(String.format(mContext.getResources().getString(R.string._1_s_2_s), prefix, userName));
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the two buttons are ignored.
        switch (v.getId()){
            case R.id.tv_confirm:
                // Checked before any request is built, so no call is made for the user's own ID
                // and the dialog closes after the toast.
                if(AppUtils.isMe(mContext, mUserID)){
                    TUtil.showToast("您不能拉黑自己");
                    dismiss();
                    return;
                }
                DefriendRequestBean defriendRequestBean = new DefriendRequestBean();
                defriendRequestBean.setUserID(mUserID);
                // The dialog stays open until the request succeeds; on failure a toast says so and
                // the user may try again or cancel.
                AppAction.pullBack(defriendRequestBean, new AppAction.AppActionListener() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        // userName is the same value that the message showed, so it is null if the
                        // dialog came from a constructor that does not set it.
                        TUtil.showToast("您已成功拉黑用户 " + userName);
                        dismiss();
                    }

                    @Override
                    public void onFail(AppAction.AppActionError appActionError) {
                        TUtil.showToast("拉黑失败...");
                    }
                });
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
