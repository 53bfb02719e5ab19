/*
 * Converts text to lower-case pinyin with ICU for the sorted lists' letters and tie-breaks; null
 * gives an empty string.
 */
package com.torledor.OnTheWayUser.adapter.brandWaveSideBar;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * 汉字转拼音（系统 ICU 音译，Android 10 起可用）
 */
public class PinyinUtils {

    private static Transliterator transliterator;

    /**
     * 汉字转成小写拼音，如 "宝马" → "baoma"；字母、数字原样保留（转小写）。
     * 低于 Android 10 时没有 ICU 音译，原样返回。
     */
    public static synchronized String getPingYin(String inputString) {
        if (inputString == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return inputString;
        }
        if (transliterator == null) {
            // Created once and shared, which is why the method is synchronized; Han-Latin gives
            // toned syllables separated by spaces, and Latin-ASCII strips the tone marks before
            // the spaces are removed.
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(inputString).replace(" ", "").toLowerCase();
    }
}
