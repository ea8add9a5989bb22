/*
 * Shows a share prompt whose titles depend on a count that ReleaseAppAction returns for
 * METHOD_TYPE_CR when the screen initializes. Every three counted units grant one chance. With at
 * least one chance the picture button becomes clickable and opens ShareActivity with the hb share
 * type; otherwise the secondary title shows progress toward the next chance. Both cancel and the
 * picture button end this screen.
 */
package com.yr.fy.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.yr.fy.R;
import com.yr.fy.base.BaseActivity;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.BaseAppAction;
import com.yr.fy.bussiness.DefaultAppActionListener;
import com.yr.fy.bussiness.release.ReleaseAppAction;
import com.yr.fy.util.L;

public class HbActivity extends BaseActivity {
    @Bind(R.id.share_cancel)
    TextView cancel;

    @Bind(R.id.pic_btn)
    ImageView pic_btn;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.text_title)
    TextView text_title;

    @Bind(R.id.text_title_b)
    TextView text_title_b;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_hb);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        ReleaseAppAction.getInstance().handle(ReleaseAppAction.METHOD_TYPE_CR, new DefaultAppActionListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                super.onSuccess(apiResponse);
                // The response data is cast to int, so it must be an Integer or the cast throws.
                int num = (int) apiResponse.getData();
                L.e("hb", "success");
                L.e("hb", "num" + num);

                // For example, num = 7 gives 2 chances and progress 1. num = 2 gives 0 chances,
                // and the secondary title shows "2/3".
                int chances = num / 3;
                int progress = num % 3;
                if (chances >= 1) {
                    text_title_b.setVisibility(View.GONE);
                    text_title.setText(String.format(getString(R.string.share_hb_title_valid), String.valueOf(chances)));
                    pic_btn.setClickable(true);
                } else {
                    text_title.setText(getString(R.string.share_hb_title));
                    text_title_b.setVisibility(View.VISIBLE);
                    text_title_b.setText(String.format(getString(R.string.share_hb_title_b), String.valueOf(progress) + "/3"));
                    // Taps on the picture stay disabled until a response reports num of at least
                    // 3.
                    pic_btn.setClickable(false);
                }

            }

            @Override
            public void onFail(BaseAppAction.BaseAppActionError baseAppActionError, String msg) {
                // On failure only the default listener handling runs, and the titles keep their
                // layout defaults.
                super.onFail(baseAppActionError, msg);
            }
        });
    }

    @OnClick({R.id.share_cancel, R.id.pic_btn})
    void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.share_cancel:
                onBackPressed();
                break;
            case R.id.pic_btn:
                Intent intent = new Intent(this, ShareActivity.class);
                intent.putExtra("share_type", ShareActivity.SHARE_TYPE_HB);
                startActivity(intent);
                // Finishing after startActivity means that going back from ShareActivity does not
                // return to this screen.
                finish();
                break;
        }
    }

}
