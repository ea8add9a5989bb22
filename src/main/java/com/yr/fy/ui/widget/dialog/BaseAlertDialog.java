/*
 * Shows a simple message dialog whose text and confirm action come from the caller. The
 * constructors only store the content and listener. onCreate inflates the layout, binds the views
 * and applies those stored values, so the confirm listener has to be in place before the dialog is
 * first shown. Cancel always dismisses, while confirm runs only the caller's listener and leaves
 * any dismissing to it.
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

public class BaseAlertDialog extends Dialog{

    private final String TAG = BaseAlertDialog.class.getSimpleName();
    private Context mContext;
    private String mContent;

    @Bind(R.id.tv_content) TextView tv_content;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;

    private View.OnClickListener mConfirmListener;

    public BaseAlertDialog(Context context, View.OnClickListener confirmListener, String content) {
        super(context);
        mContext = context;
        mConfirmListener = confirmListener;
        mContent = content;
    }

    public BaseAlertDialog(Context context, String content){
        super(context);
        mContext = context;
        mContent = content;
    }

    protected BaseAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setContentView(R.layout.base_alert_dialog);
        ButterKnife.bind(this);
        // With the two-argument constructor and no earlier setListener call this is null, so
        // tapping confirm does nothing.
        tv_confirm.setOnClickListener(mConfirmListener);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The text is set from the constructor argument; with the cancelable constructor mContent
        // stays null and the content is empty.
        tv_content.setText(mContent);
    }

    /**
     * Only stores the field; once onCreate has run, the button keeps the listener it was given at
     * that time.
     */
    public void setListener(View.OnClickListener listener){
        mConfirmListener = listener;
    }

}
