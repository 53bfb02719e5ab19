/*
 * Collects one car the user adds while placing a car-wash order: the chosen car, plate and wash
 * car type, the local pictures picked, and the comma-joined upload result. imgList holds
 * LocalMedia entries from the picture selector before upload, while imgUploadPaths holds the
 * remote addresses afterwards.
 */
package com.torledor.OnTheWayUser.dto;

import com.luck.picture.lib.entity.LocalMedia;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 洗车下单时添加的一辆车(本地填写)
 */
@Data
public class PerfectInfoAddCarDto implements Serializable {

    /**
     * 选择的用户车辆id
     */
    private String carId;

    /**
     * 车辆名称,品牌-车型
     */
    private String carName;

    /**
     * 车牌号
     */
    private String carNum;

    /**
     * 洗车车型id
     */
    private String washCarTypeId;

    private String washCarTypeName;

    /**
     * 选择的车辆图片,最多5张
     */
    private List<LocalMedia> imgList;

    /**
     * 图片上传后的地址,逗号分隔
     */
    private String imgUploadPaths;
}
