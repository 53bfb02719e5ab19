/*
 * Finds cities in the province → city → county tree parsed from a bundled asset file. Each lookup
 * reparses the whole file through getProvinces, scans it in order and returns the first match.
 * underAreaIdGetCity falls back to an empty city, while underCityIdGetCity returns null.
 */
package com.torledor.OnTheWayUser.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.torledor.OnTheWayUser.dto.AddressJsonDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地省市区数据（assets/area_json.json）的查询
 */
public class AddressJsonUtils {

    private static final String AREA_JSON = "area_json.json";

    /**
     * 省 → 市 → 区县，每次重新读取，返回的对象可以随意修改（如选中状态）
     */
    private static List<AddressJsonDto> getProvinces(Context context) {
        List<AddressJsonDto> provinces = JSON.parseArray(JsonDataUtils.getJson(context, AREA_JSON), AddressJsonDto.class);
        // A null parse result becomes an empty list, so the lookup loops simply find nothing
        // instead of failing.
        return provinces == null ? new ArrayList<AddressJsonDto>() : provinces;
    }

    /**
     * 根据区县id（如定位得到的 adCode）找到所在的市；找不到时返回没有区县的空城市
     */
    public static AddressJsonDto.CitiesBean underAreaIdGetCity(Context context, String areaId) {
        for (AddressJsonDto province : getProvinces(context)) {
            if (province.getCities() == null) {
                continue;
            }
            for (AddressJsonDto.CitiesBean city : province.getCities()) {
                // 传入的是市的id时直接返回该市
                if (city.getAreaId() != null && city.getAreaId().equals(areaId)) {
                    return city;
                }
                if (city.getCounties() == null) {
                    continue;
                }
                for (AddressJsonDto.CitiesBean.CountiesBean county : city.getCounties()) {
                    if (county.getAreaId() != null && county.getAreaId().equals(areaId)) {
                        return city;
                    }
                }
            }
        }
        // The fallback has no area id but a non-null, empty county list, so callers can iterate
        // getCounties without a null check.
        AddressJsonDto.CitiesBean empty = new AddressJsonDto.CitiesBean();
        empty.setCounties(new ArrayList<AddressJsonDto.CitiesBean.CountiesBean>());
        return empty;
    }

    /**
     * 根据市id（城市列表的 adCode）找到该市及其区县；直辖市也可传省id；找不到返回 null
     */
    public static AddressJsonDto.CitiesBean underCityIdGetCity(Context context, String cityId) {
        for (AddressJsonDto province : getProvinces(context)) {
            if (province.getCities() == null || province.getCities().isEmpty()) {
                continue;
            }
            for (AddressJsonDto.CitiesBean city : province.getCities()) {
                if (city.getAreaId() != null && city.getAreaId().equals(cityId)) {
                    return city;
                }
            }
            // Checked only after none of this province's cities matched. get(0) takes the first
            // city, which is why provinces with an empty city list are skipped above.
            if (province.getAreaId() != null && province.getAreaId().equals(cityId)) {
                return province.getCities().get(0);
            }
        }
        return null;
    }
}
