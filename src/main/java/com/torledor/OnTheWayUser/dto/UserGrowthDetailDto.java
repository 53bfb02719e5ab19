/*
 * Growth points screen data: the current total plus one page of change records, each holding a
 * source code, time, direction and amount as strings.
 */
package com.torledor.OnTheWayUser.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 成长值明细
 */
@Data
public class UserGrowthDetailDto implements Serializable {
    /**
     * 当前成长值
     */
    private String growth;
    /**
     * 明细（当前页）
     */
    private List<GrowthDetailsResultBean> growthDetailsResult;

    @Data
    public static class GrowthDetailsResultBean implements Serializable {
        /**
         * 来源类型，见 UserGrowthDetailEnum
         */
        private String objType;
        private String createTime;
        /**
         * 1-增加，其他-减少
         */
        private String type;
        /**
         * Size of the change; whether it adds or subtracts is read from type.
         */
        private String num;
    }
}
