/*
 * Orders cities by their initial letter with # last, then by the pinyin of the name within one
 * letter.
 */
package com.torledor.OnTheWayUser.adapter.addressWaveSideBar;

import com.torledor.OnTheWayUser.adapter.brandWaveSideBar.PinyinUtils;

import java.util.Comparator;

/**
 * 按首字母 A-Z 排序，# 排最后；首字母相同时按城市名拼音排序
 */
public class AddressPinyinComparator implements Comparator<SortAddressModel> {

    @Override
    public int compare(SortAddressModel o1, SortAddressModel o2) {
        // getLetters never returns null here, because it derives a letter from the name when none
        // is set.
        String l1 = o1.getLetters().toUpperCase();
        String l2 = o2.getLetters().toUpperCase();
        if (l1.equals(l2)) {
            return PinyinUtils.getPingYin(o1.getName()).compareTo(PinyinUtils.getPingYin(o2.getName()));
        }
        if (l1.equals("#")) {
            return 1;
        }
        if (l2.equals("#")) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}
