/*
 * Sizes a dialog's window to given fractions of the display height and width, as reported by
 * DisplayUtils.
 */
package com.yr.fy.util;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

/**
 *  dialog size util
 */
public class DialogUtil {
    public static void setDialogSize(Dialog dialog, float heightPercent, float widthPercent) {
        int height = DisplayUtils.getDisplayHeight();
        int width = DisplayUtils.getDisplayWidth();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // A fraction of 0.8 on a 1920-pixel display gives 1536; the cast truncates any remainder.
        p.height = (int) (height * heightPercent); // 高度按屏幕比例设置
        p.width = (int) (width * widthPercent); // 宽度按屏幕比例设置
        dialogWindow.setAttributes(p);
    }
}
