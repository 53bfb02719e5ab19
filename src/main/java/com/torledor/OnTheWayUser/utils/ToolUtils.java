/*
 * Stateless helpers for money and rating formats, phone and email checks, masking, dialing, size
 * conversion and countdown text. Every countdown helper goes through getRemaining. That method
 * uses getTimeMillis to accept either a server time string or a millisecond timestamp, clamps
 * expired or invalid times to zero, and splits the seconds into hours, minutes and seconds.
 */
package com.torledor.OnTheWayUser.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 通用工具：金额格式化、手机号/邮箱校验、倒计时显示、尺寸换算等
 */
public class ToolUtils {

    /**
     * 服务端时间格式
     */
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Exactly 11 digits starting with 1: "13812345678" matches and "23812345678" does not.
     */
    private static final Pattern PHONE_CN = Pattern.compile("^1\\d{10}$");
    /**
     * Any run of 5 to 15 digits, with no plus sign or separators allowed.
     */
    private static final Pattern PHONE_OTHER = Pattern.compile("^\\d{5,15}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * 设置窗口背景透明度（弹出 PopupWindow 时变暗，关闭时恢复 1.0）
     */
    public static void bgAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 校验邮箱格式
     */
    public static boolean checkEmail(String email) {
        // The trim applies only to the match, so leading or trailing spaces still pass.
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * 校验手机号：+86 为 1 开头的 11 位数字，其他区号为 5~15 位数字
     */
    public static boolean checkPhone(String areaCode, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // A null area code, or any code other than "+86", uses the generic digit rule.
        if ("+86".equals(areaCode)) {
            // phone is not trimmed, so surrounding spaces make it fail.
            return PHONE_CN.matcher(phone).matches();
        }
        return PHONE_OTHER.matcher(phone).matches();
    }

    /**
     * 指定时间是否还未到（晚于当前时间返回 true）
     */
    public static boolean compareTime(String time) {
        // An empty or unparsable time becomes 0, which always counts as already passed.
        return getTimeMillis(time) > System.currentTimeMillis();
    }

    /**
     * 直接拨打电话（调用处已确认 CALL_PHONE 权限）
     */
    @SuppressLint("MissingPermission")
    public static void dialPhoneNumber(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // ACTION_CALL places the call without a confirmation screen and fails at runtime without
        // CALL_PHONE.
        context.startActivity(intent);
    }

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 金额保留两位小数，如 "12.5" → "12.50"；空值显示 "0.00"
     */
    public static String formatDecimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0.00";
        }
        try {
            // HALF_UP turns "2.345" into "2.35", and toPlainString avoids exponent forms such as
            // "1E+3".
            return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            // Non-numeric text is returned unchanged rather than formatted.
            return value;
        }
    }

    /**
     * 金额保留两位小数，如 28.0 → "28.00"
     */
    public static String formatDecimal(double value) {
        // BigDecimal.valueOf uses the double's shortest decimal string, so 2.675 becomes "2.675"
        // and rounds to "2.68".
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 评分保留一位小数，如 "4.75" → "4.8"；空值显示 "0.0"
     */
    public static String formatDecimalOne(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0.0";
        }
        try {
            // Example: "4.65" gives "4.7", and "5" gives "5.0".
            return new BigDecimal(value.trim()).setScale(1, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 距指定时间的剩余时间文字，如 "1小时05分09秒"、"14分59秒"；已过期为 "0分00秒"
     */
    public static String getTimeDifferenceThree(String endTime) {
        long[] hms = getRemaining(endTime);
        // Minutes are not padded when there are no hours: 65 seconds left gives "1分05秒".
        String ms = hms[1] + "分" + twoDigits(hms[2]) + "秒";
        return hms[0] > 0 ? hms[0] + "小时" + twoDigits(hms[1]) + "分" + twoDigits(hms[2]) + "秒" : ms;
    }

    /**
     * 首页秒杀倒计时：时、分、秒分别显示在三个控件上（两位数字）
     */
    public static void getTimeDifferenceView(String endTime, TextView txtHour, TextView txtMin, TextView txtSecond) {
        setHms(getRemaining(endTime), txtHour, txtMin, txtSecond);
    }

    /**
     * 秒杀场次倒计时（距开始或距结束）：时、分、秒分别显示在三个控件上
     */
    public static void getTimeDifferenceViewTwo(String time, TextView txtHour, TextView txtMin, TextView txtSecond) {
        setHms(getRemaining(time), txtHour, txtMin, txtSecond);
    }

    /**
     * 商品详情秒杀倒计时，显示为一行 "HH:mm:ss"，超过一天为 "X天HH:mm:ss"
     */
    public static void getTimeDifferenceViewThree(String endTime, TextView textView) {
        long[] hms = getRemaining(endTime);
        // Hours past 24 move into days: 90061 seconds gives {25, 1, 1}, shown as "1天01:01:01".
        long day = hms[0] / 24;
        String text = twoDigits(hms[0] % 24) + ":" + twoDigits(hms[1]) + ":" + twoDigits(hms[2]);
        textView.setText(day > 0 ? day + "天" + text : text);
    }

    /**
     * 银行卡号只显示后四位，如 "6222021234567890" → "**** **** **** 7890"
     */
    public static String hideCardNo(String cardNo) {
        if (TextUtils.isEmpty(cardNo) || cardNo.length() <= 4) {
            return cardNo;
        }
        // The three masked groups are fixed whatever the card's real length is.
        return "**** **** **** " + cardNo.substring(cardNo.length() - 4);
    }

    /**
     * 手机号中间四位打码，如 "13812345678" → "138****5678"
     */
    public static String hidePhone(String phone) {
        // Longer input keeps everything from index 7 on, so "138123456789" becomes "138****56789".
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Hours are padded but not capped, so 100 hours shows as "100".
     */
    private static void setHms(long[] hms, TextView txtHour, TextView txtMin, TextView txtSecond) {
        txtHour.setText(twoDigits(hms[0]));
        txtMin.setText(twoDigits(hms[1]));
        txtSecond.setText(twoDigits(hms[2]));
    }

    /**
     * 距指定时间的剩余 {时, 分, 秒}，已过期或时间无效为 0
     */
    private static long[] getRemaining(String time) {
        // Negative differences clamp to 0 before the division; 3725 seconds left gives {1, 2, 5}.
        long diff = Math.max(0, getTimeMillis(time) - System.currentTimeMillis()) / 1000;
        return new long[]{diff / 3600, diff % 3600 / 60, diff % 60};
    }

    /**
     * 解析 "yyyy-MM-dd HH:mm:ss" 或毫秒时间戳，无效返回 0
     */
    private static long getTimeMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        time = time.trim();
        // Digit-only input is read as a millisecond timestamp, so a value in seconds would be read
        // as milliseconds.
        if (time.matches("\\d+")) {
            return Long.parseLong(time);
        }
        try {
            // A new SimpleDateFormat is made on each call because instances are not thread-safe;
            // parse reads a matching prefix and ignores any trailing text.
            return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String twoDigits(long value) {
        // Pads single digits only; getRemaining never passes negative values because it clamps at
        // 0.
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
