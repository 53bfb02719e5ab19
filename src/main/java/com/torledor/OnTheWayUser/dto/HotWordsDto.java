/*
 * Holds one search hot word as its only field.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 搜索热词
 */
@Data
public class HotWordsDto implements Serializable {

    private String wordsName;
}
