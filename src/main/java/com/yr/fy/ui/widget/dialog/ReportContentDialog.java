/*
 * Collects free text for reporting a shared item and submits it. The three-argument constructor
 * stores the context, type and share ID. onCreate inflates the layout, binds the views and routes
 * both buttons to onClick. On confirm, it builds a request from the current text and sends it
 * through AppAction.report; cancel just dismisses.
 */
package com.yr.fy.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.yr.fy.R;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.entities.ReportRequestBean;

public class ReportContentDialog extends Dialog implements View.OnClickListener {

    private final String TAG = ReportContentDialog.class.getSimpleName();
    private Context mContext;
    private int mType;
    /**
     * mType and this stay 0 unless the three-argument constructor sets them, and both are sent
     * unchanged.
     */
    private long mShareID;

    @Bind(R.id.et_report_content) EditText et_report_content;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;

    public ReportContentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ReportContentDialog(Context context, int type, long shareID){
        super(context);
        mContext = context;
        mType = type;
        mShareID = shareID;
    }

    protected ReportContentDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setContentView(R.layout.report_content_dialog);
        ButterKnife.bind(this);
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_confirm:
                ReportRequestBean reportRequestBean = new ReportRequestBean();
                // The text is sent as typed, even an empty string, because no length or content
                // check runs here.
                reportRequestBean.setContent(et_report_content.getText().toString());
                reportRequestBean.setShareID(mShareID);
                reportRequestBean.setType(mType);
                AppAction.report(reportRequestBean, new AppAction.AppActionListener() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        Toast.makeText(mContext, "您已成功举报这条动态!", Toast.LENGTH_SHORT).show();
                        // Only a successful report closes the dialog.
                        dismiss();
                    }

                    @Override
                    public void onFail(AppAction.AppActionError appActionError) {

                    }
                });
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
