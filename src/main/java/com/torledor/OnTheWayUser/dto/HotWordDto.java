/*
 * Holds a shop's review hot words as plain strings. HotWordItem wraps one word with a selection
 * flag for the tags row, whose first entry is a locally added "All".
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺评价热词
 */
@Data
public class HotWordDto implements Serializable {

    private List<String> hotWord;

    /**
     * 评价页的热词标签,第一个为本地添加的"全部"
     */
    @Data
    public static class HotWordItem implements Serializable {

        private String hotWord;

        /**
         * 是否选中
         */
        private boolean isChoose;
    }
}
