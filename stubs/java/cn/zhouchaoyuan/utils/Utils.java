// Stand-in for the ExcelPanel library's cn.zhouchaoyuan.utils.Utils (not served by any registry):
// only getScreenWidth, which AllZbAdapter calls.
package cn.zhouchaoyuan.utils;

import android.content.Context;

public class Utils {

    /** 屏幕宽度(px) */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
