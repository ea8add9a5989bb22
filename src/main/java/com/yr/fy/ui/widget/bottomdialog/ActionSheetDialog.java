/*
 * Builds a sheet anchored to the bottom of the screen, in code, when the dialog is first created:
 * an optional grey title, a ListView of the items, and a separate cancel button below them, all on
 * a transparent window. The styling setters only store values and return the dialog, and onCreate
 * reads those values once, so the setters must be chained before show. Item taps go to the
 * listener unchanged, and the click handler here does not dismiss the sheet. The cancel button
 * dismisses it.
 */
package com.yr.fy.ui.widget.bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Bottom sheet listing items above a cancel button; the setters are chained before show(), and
 * an item tap goes to the OnOperItemClickL.
 */
public class ActionSheetDialog extends Dialog {
    private final String[] items;
    private OnOperItemClickL onOperItemClickL;
    /**
     * Fraction of the screen width given to the window: 1 is full width, and 0.9 on a 1080 px
     * screen gives 972 px.
     */
    private float widthScale = 1f;
    private LayoutAnimationController layoutAnimation;
    private boolean titleShow = true;
    /**
     * Given in dp, converted with truncation and raised to at least 1 px, so 0.8 dp at density 1
     * truncates to 0 and is drawn as 1 px.
     */
    private float dividerHeight = 0.8f;
    private float cornerRadius = 5f;
    private int itemTextColor = Color.parseColor("#44A2FF");
    private int cancelTextColor = Color.parseColor("#44A2FF");
    private int itemPressColor = Color.parseColor("#FFE1E1E1");

    /**
     * animateView is not used (every caller passes null).
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        this.items = items;
    }

    public ActionSheetDialog widthScale(float widthScale) {
        this.widthScale = widthScale;
        return this;
    }

    public ActionSheetDialog layoutAnimation(LayoutAnimationController layoutAnimation) {
        this.layoutAnimation = layoutAnimation;
        return this;
    }

    public ActionSheetDialog isTitleShow(boolean titleShow) {
        this.titleShow = titleShow;
        return this;
    }

    /** In dp. */
    public ActionSheetDialog dividerHeight(float dividerHeight) {
        this.dividerHeight = dividerHeight;
        return this;
    }

    /** In dp. */
    public ActionSheetDialog cornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public ActionSheetDialog itemTextColor(int itemTextColor) {
        this.itemTextColor = itemTextColor;
        return this;
    }

    /** Text colour of the cancel button. */
    public ActionSheetDialog cancelText(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    public ActionSheetDialog itemPressColor(int itemPressColor) {
        this.itemPressColor = itemPressColor;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, and requesting it
        // afterwards throws, so this call comes before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = dp(8);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        // One white rounded background is drawn behind both the title and the list. The rows have
        // a transparent normal state, so the rounded corners show through them.
        sheet.setBackgroundDrawable(roundRect(Color.WHITE));
        if (titleShow) {
            TextView title = itemView(context, "请选择", Color.parseColor("#8F8F8F"));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            sheet.addView(title);
        }
        ListView list = new ListView(context);
        list.setDivider(new ColorDrawable(Color.parseColor("#DDDDDD")));
        // Example: 0.8 dp at density 2.75 gives 2.2, which truncates to 2 px. Math.max keeps a
        // visible divider when the conversion truncates to 0.
        list.setDividerHeight(Math.max(1, dp(dividerHeight)));
        list.setLayoutAnimation(layoutAnimation);
        // Resource id 0 is passed because getView builds each row itself and never inflates a
        // layout. convertView is ignored, so every call creates a new TextView.
        list.setAdapter(new ArrayAdapter<String>(context, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return itemView(getContext(), getItem(position), itemTextColor);
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, item taps do nothing.
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        sheet.addView(list);
        root.addView(sheet);

        TextView cancel = itemView(context, "取消", cancelTextColor);
        // The cancel button sits apart from the sheet, so it gets its own white rounded
        // background, with a pressed state in itemPressColor drawn with the same corners.
        cancel.setBackgroundDrawable(pressable(roundRect(Color.WHITE), roundRect(itemPressColor)));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Leaves 8 dp between the sheet and the cancel button, the same as the root padding.
        lp.topMargin = pad;
        root.addView(cancel, lp);
        setContentView(root);

        Window window = getWindow();
        // With a transparent window background, the root's padding shows as an empty margin around
        // the rounded shapes instead of a white frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // The width is truncated to whole pixels: 1080 * 0.9 gives 972. Gravity BOTTOM keeps the
        // sheet at the foot of the screen.
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * widthScale),
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private TextView itemView(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv.setGravity(Gravity.CENTER);
        tv.setMinHeight(dp(48));
        // A pressed row shows itemPressColor, and an unpressed row is transparent so the sheet's
        // background shows through.
        tv.setBackgroundDrawable(pressable(new ColorDrawable(Color.TRANSPARENT), new ColorDrawable(itemPressColor)));
        return tv;
    }

    private GradientDrawable roundRect(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(dp(cornerRadius));
        return d;
    }

    /**
     * StateListDrawable uses the first state that matches, and the empty state matches every
     * state, so the pressed state must be added before it.
     */
    private static StateListDrawable pressable(Drawable normal, Drawable pressed) {
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[]{android.R.attr.state_pressed}, pressed);
        d.addState(new int[]{}, normal);
        return d;
    }

    /**
     * Converts dp to pixels with truncation: 8 dp at density 2.75 gives 22 px.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }
}
