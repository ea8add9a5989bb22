/*
 * Shows a dialog-style screen where a logged-in user types an amount and sends it as a direct gift
 * through AppAction.giveMoney. onCreate builds one GiveMoneyRequestBean from the launching
 * intent's "giveMoneyId" extra and the direct-give type, then binds the views. initView adds
 * ripple effects and routes both clickable views to onClick. onClick checks login and the amount,
 * stores the amount in the shared bean and submits it. The screen closes on success or on the
 * close icon, but stays open after a failed request.
 */
package com.yr.fy.ui.activites;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.yr.fy.R;
import com.yr.fy.base.Constant;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.entities.GiveMoneyRequestBean;
import com.yr.fy.util.AppUtils;
import com.yr.fy.util.L;

public class GiveMoneyDirectDialogActivity extends Activity implements View.OnClickListener {

    private final String TAG = GiveMoneyDirectDialogActivity.class.getSimpleName();

    @Bind(R.id.btn_give_money_directly)
    Button btn_give_money_directly;
    @Bind(R.id.et_price)
    EditText et_price;
    @Bind(R.id.iv_close)
    ImageView iv_close;

    private Context mContext;
    /**
     * Stays -1 when the intent carries no "giveMoneyId" extra.
     */
    private long userID;
    /**
     * Holds the amount parsed on the last submit attempt and is overwritten on every try.
     */
    private float money = 0.00f;
    /**
     * Built once in onCreate and reused for every submit, so the type and user id set there carry
     * over to each request.
     */
    private GiveMoneyRequestBean mGiveMoneyRequestBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_money_directly);
        mContext = this;
        // Binding must follow setContentView so the views exist, and must precede initView, which
        // dereferences them.
        ButterKnife.bind(this);
        userID = getIntent().getLongExtra("giveMoneyId", -1);
        mGiveMoneyRequestBean = new GiveMoneyRequestBean();
        mGiveMoneyRequestBean.setType(Constant.TYPE_GIVE_DIRECTLY);
        // With the -1 sentinel the bean's user id is left unset here.
        if (userID != -1) {
            mGiveMoneyRequestBean.setUserID(userID);
        }
        initView();
    }


    private void initView() {
        MaterialRippleLayout.on(btn_give_money_directly).rippleColor(Color.GRAY)
                .rippleAlpha(0.3f).rippleHover(true).create();// material 波纹点击效果
        MaterialRippleLayout.on(iv_close).rippleColor(Color.GRAY)
                .rippleAlpha(0.3f).rippleHover(true).create();// material 波纹点击效果
        btn_give_money_directly.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                this.finish();
                break;
            case R.id.btn_give_money_directly:
                // A logged-out user is sent to login and this dialog closes, so it has to be
                // reopened after logging in.
                if (!AppUtils.isLogin(mContext)) {
                    AppUtils.jumpToLogin(mContext);
                    this.finish();
                    return;
                }
                // 打赏
                if (TextUtils.isEmpty(et_price.getText().toString())) {
                    Toast.makeText(this, "请先输入打赏金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // Float.valueOf parses input such as "12.5" to 12.5f. Text like "." throws,
                    // and that case shows the same toast as empty input.
                    money = Float.valueOf(et_price.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "请先输入打赏金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only an exact zero, such as "0" or "0.00", is rejected at this step.
                if (money == 0) {
                    Toast.makeText(this, "打赏金额不能为0", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Overwrites the amount from any earlier attempt before the request is sent.
                mGiveMoneyRequestBean.setMoney(money);
                AppAction.giveMoney(mGiveMoneyRequestBean, new AppAction.AppActionListener() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        Toast.makeText(GiveMoneyDirectDialogActivity.this, "打赏成功!", Toast.LENGTH_SHORT).show();
                        GiveMoneyDirectDialogActivity.this.finish();
                    }

                    @Override
                    public void onFail(AppAction.AppActionError appActionError) {
                        L.e(TAG, "appActionError = " + appActionError);
                        Toast.makeText(GiveMoneyDirectDialogActivity.this, "打赏失败,可能网络问题或者账户余额不足...", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }
}
