/*
 * One selectable option in a filter popup, made up of a selection flag, a display name and an
 * optional value id.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * 筛选弹窗(SortListHorizontalPopupView/SortListVerticalPopupView)的选项,也用于服务标签
 */
@Data
@NoArgsConstructor
public class PopupviewItemDto implements Serializable {

    /**
     * 是否选中
     */
    private boolean isSelect;

    private String name;

    /**
     * 选项值,如排序方式、服务标签id;"全部"为空
     */
    private String id;

    /**
     * Leaves id at its default null, for options that carry no value.
     */
    public PopupviewItemDto(boolean isSelect, String name) {
        this.isSelect = isSelect;
        this.name = name;
    }

    /**
     * Full constructor for options that carry a value, such as a sort key or a tag id.
     */
    public PopupviewItemDto(boolean isSelect, String name, String id) {
        this.isSelect = isSelect;
        this.name = name;
        this.id = id;
    }
}
