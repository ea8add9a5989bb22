/*
 * Shows a dialog-style screen that sends a tip and reports the outcome to the activity that opened
 * it. onCreate reads the request bean, the row position, the current tip count and the user's paid
 * status from the intent. The button sends the bean through AppAction.giveMoney; on success the
 * screen sets RESULT_OK with the updated count and status and closes. The close icon finishes
 * without setting a result, and a failed request only shows a toast.
 */
package com.yr.fy.ui.activites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.yr.fy.R;
import com.yr.fy.base.Constant;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.entities.GiveMoneyRequestBean;
import com.yr.fy.module.entities.GiveMoneyResponseBean;
import com.yr.fy.util.AppUtils;
import com.yr.fy.util.L;

public class GiveMoneyDialogActivity extends Activity implements View.OnClickListener {


    private final String TAG = GiveMoneyDialogActivity.class.getSimpleName();

    private Context mContext;

    private boolean shouldRefreshItem;

    private int refreshItemPosition;

    private GiveMoneyRequestBean mGiveMoneyRequestBean;

    private int mPaySize;

    /**
     * Starts from the pay_status extra (default Constant.NOT_PAID) and becomes Constant.PAID after
     * the first successful tip sent from here.
     */
    private int mPayStatus;

    private boolean onlyRefreshSize;

    private float money = 0.0f;

    @Bind(R.id.btn_give_money_for_pics)
    Button btn_give_money_for_pics;

    @Bind(R.id.tv_price)
    TextView tv_price;

    @Bind(R.id.iv_close)
    ImageView iv_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_give_money);

        mContext = this;


        ButterKnife.bind(this);

        // Missing extras fall back to position 0 and a count of 0.
        refreshItemPosition = getIntent().getIntExtra("refresh_item_position", 0);

        mPaySize = getIntent().getIntExtra("pay_size", 0);

        mPayStatus = getIntent().getIntExtra("pay_status", Constant.NOT_PAID);

        mGiveMoneyRequestBean = (GiveMoneyRequestBean) getIntent().getSerializableExtra("give_money_request_bean");



        initView();




    }

    private void initView() {

        MaterialRippleLayout.on(btn_give_money_for_pics).rippleColor(Color.GRAY).rippleAlpha(0.3f).rippleHover(true).create();
        MaterialRippleLayout.on(iv_close).rippleColor(Color.GRAY).rippleAlpha(0.3f).rippleHover(true).create();

        btn_give_money_for_pics.setOnClickListener(this);
        // Shows the amount held in the request bean as plain text.
        tv_price.setText(""+mGiveMoneyRequestBean.getMoney());
        iv_close.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_close:

                finish();

                break;

            case R.id.btn_give_money_for_pics:

                // A user who is not logged in is sent to login, and this dialog closes without
                // sending a request.
                if (!AppUtils.isLogin(mContext)) {

                    AppUtils.jumpToLogin(mContext);

                    finish();

                    return;
                }

                // 用户打赏发送红包

                AppAction.giveMoney(mGiveMoneyRequestBean, new AppAction.AppActionListener() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        Toast.makeText(GiveMoneyDialogActivity.this, "打赏成功!", Toast.LENGTH_SHORT).show();

                        GiveMoneyResponseBean giveMoneyResponseBean = (GiveMoneyResponseBean) apiResponse.getData();

                        Intent data = new Intent();

                        shouldRefreshItem = true;

                        data.putExtra("red_envelope_url_bean", giveMoneyResponseBean);
                        data.putExtra("should_refresh_item", shouldRefreshItem);
                        data.putExtra("refresh_item_position", refreshItemPosition);
                        // The count sent back is one higher than the one received: pay_size 3
                        // comes back as 4.
                        mPaySize = mPaySize + 1;
                        data.putExtra("pay_size", mPaySize);

                        // Only one of two extras is added. A first tip adds pay_status set to
                        // PAID; a repeat tip adds only_refresh_size set to true, telling the
                        // opener that only the count changed.
                        if (mPayStatus == Constant.NOT_PAID) {
                            //表明本用户之前没有打赏过
                            onlyRefreshSize = false;
                            mPayStatus = Constant.PAID;
                            data.putExtra("pay_status", mPayStatus);
                        } else {
                            onlyRefreshSize = true;
                            data.putExtra("only_refresh_size", onlyRefreshSize);
                        }
                        // The result is set before finish so the opening activity can read it if
                        // it asked for a result.
                        GiveMoneyDialogActivity.this.setResult(RESULT_OK, data);

                        finish();

                    }

                    @Override
                    public void onFail(AppAction.AppActionError appActionError) {

                        L.e(TAG, "appActionError = " + appActionError);

                        // On failure the dialog stays open, so the button can be pressed again.
                        Toast.makeText(GiveMoneyDialogActivity.this, "红包发送失败,可能网络问题或者账户余额不足...", Toast.LENGTH_SHORT).show();

                    }
                });

                break;
        }

    }
}
