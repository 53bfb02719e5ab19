// Stand-in for AndroidPicker's area entity base (cn.qqtheme.framework.entity): an id and a name,
// filled by fastjson from the area_json.json asset.
package cn.qqtheme.framework.entity;

import java.io.Serializable;

public abstract class Area implements Serializable {
    /** 区域主键ID */
    private String areaId;
    /** 区域名称 */
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
