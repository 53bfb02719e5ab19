/*
 * Holds one brand's id, name and initial letter with Lombok @Data accessors; unlike the city model
 * it never derives letters, and PinyinComparator treats a null letter as #.
 */
package com.torledor.OnTheWayUser.adapter.brandWaveSideBar;

import lombok.Data;

import java.io.Serializable;

/**
 * 按首字母排序的汽车品牌
 */
@Data
public class SortBrandModel implements Serializable {

    /**
     * 品牌id
     */
    private String adCode;

    private String name;

    /**
     * 首字母（A-Z 或 #）
     */
    private String letters;

    public SortBrandModel() {
    }

    public SortBrandModel(String adCode, String name, String letters) {
        this.adCode = adCode;
        this.name = name;
        this.letters = letters;
    }
}
