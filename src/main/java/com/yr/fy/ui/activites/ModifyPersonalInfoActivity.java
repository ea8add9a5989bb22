/*
 * Reads the field index and its current text from the intent, then shows either the edit box or,
 * for gender, a radio group preselected from the current value. On save it builds an
 * UpdateUserRequestBean with only the matching field set. The result is returned only after
 * AppAction.UpdateUser reports success; a failure shows a toast and leaves the screen open for
 * another try.
 */
package com.yr.fy.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.yr.fy.R;
import com.yr.fy.base.BaseActivity;
import com.yr.fy.base.Constant;
import com.yr.fy.bussiness.ApiResponse;
import com.yr.fy.bussiness.AppAction;
import com.yr.fy.module.entities.UpdateUserRequestBean;

/**
 * Edits the one personal-info field numbered by PERSONAL_INFO_INDEX (1 nickname, 2 signature,
 * 3 gender, 4 city, 5 height, 6 weight, 7 school, 8 job, 9 constellation), saves it with
 * UpdateUser and returns the index and the new value (gender as "1" male / "2" female).
 */
public class ModifyPersonalInfoActivity extends BaseActivity {
    /**
     * Indexed by field number, with slot 0 unused so that 1..9 map directly; an index outside 0..9
     * throws at setText.
     */
    private static final String[] TITLES = {"", "昵称", "个性签名", "性别", "城市", "身高", "体重", "学校", "职业", "星座"};
    private static final int GENDER = 3;

    private int index;
    private EditText etContent;
    private RadioGroup rgGender;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_modify_personal_info);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // A missing extra defaults to 1, the nickname.
        index = getIntent().getIntExtra(Constant.PERSONAL_INFO_INDEX, 1);
        String content = getIntent().getStringExtra(Constant.PERSONAL_INFO_CONTENT);
        ((TextView) findViewById(R.id.tv_modify_title)).setText(TITLES[index]);
        etContent = (EditText) findViewById(R.id.et_modify_content);
        rgGender = (RadioGroup) findViewById(R.id.rg_modify_gender);
        // The current gender arrives as a label compared against R.string.female; any other value,
        // including null, preselects male.
        if (index == GENDER) {
            etContent.setVisibility(View.GONE);
            rgGender.setVisibility(View.VISIBLE);
            ((RadioButton) findViewById(getString(R.string.female).equals(content)
                    ? R.id.rb_modify_female : R.id.rb_modify_male)).setChecked(true);
        } else {
            etContent.setText(content);
            // Places the cursor after the existing text.
            etContent.setSelection(etContent.length());
        }
        findViewById(R.id.tv_modify_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_modify_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Gender is sent as a code ("2" for the female button, "1" otherwise); every other field
        // sends the trimmed text, which may be empty.
        final String detail = index == GENDER
                ? (rgGender.getCheckedRadioButtonId() == R.id.rb_modify_female ? "2" : "1")
                : etContent.getText().toString().trim();
        UpdateUserRequestBean bean = new UpdateUserRequestBean();
        // An index of 0 matches no case, so the request carries no field.
        switch (index) {
            case 1: bean.setNickname(detail); break;
            case 2: bean.setSignature(detail); break;
            case GENDER: bean.setSex(detail); break;
            case 4: bean.setCity(detail); break;
            case 5: bean.setHeight(detail); break;
            case 6: bean.setWeight(detail); break;
            case 7: bean.setSchool(detail); break;
            case 8: bean.setJob(detail); break;
            case 9: bean.setConstellation(detail); break;
        }
        AppAction.UpdateUser(bean, new AppAction.AppActionListener() {
            @Override
            public void onSuccess(ApiResponse response) {
                Intent intent = new Intent();
                // The caller gets the index back so it knows which field the detail belongs to.
                intent.putExtra(Constant.PERSONAL_INFO_INDEX, index);
                intent.putExtra(Constant.PERSONAL_INFO_DETAIL, detail);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFail(AppAction.AppActionError error) {
                Toast.makeText(ModifyPersonalInfoActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
