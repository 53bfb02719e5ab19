/*
 * Holds one city for the sorted city list; @Data supplies the accessors except getLetters, which
 * is written by hand.
 */
package com.torledor.OnTheWayUser.adapter.addressWaveSideBar;

import com.torledor.OnTheWayUser.adapter.brandWaveSideBar.PinyinUtils;

import lombok.Data;

import java.io.Serializable;

/**
 * 按首字母排序的城市（来自 android_index_area.json 或热门城市）
 */
@Data
public class SortAddressModel implements Serializable {

    /**
     * 城市编码(adCode)，即地区数据里城市的 areaId
     */
    private String adCode;

    private String name;

    /**
     * 首字母（A-Z 或 #）；数据里没有时按名称拼音得出
     */
    private String letters;

    /**
     * Computes the letter once from the name's pinyin and caches it in the field: the first
     * character upper-cased, or # when the pinyin is empty or does not start with A-Z.
     */
    public String getLetters() {
        if (letters == null || letters.isEmpty()) {
            String pinyin = PinyinUtils.getPingYin(name);
            String first = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
            letters = first.matches("[A-Z]") ? first : "#";
        }
        return letters;
    }
}
