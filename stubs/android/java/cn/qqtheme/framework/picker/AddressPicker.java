// Stand-in for AndroidPicker's cn.qqtheme.framework.picker.AddressPicker: three linked platform
// NumberPicker wheels (province, city, county) in a dialog; confirm reports the picked entities,
// with city/county null where a level has no entries.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

public class AddressPicker extends WheelPicker {

    private final ArrayList<Province> provinces;
    private boolean hideProvince;
    private boolean shadowVisible;
    private boolean textSizeAutoFit;
    private String selectedProvince, selectedCity, selectedCounty;
    private NumberPicker provinceWheel, cityWheel, countyWheel;
    private OnAddressPickListener onAddressPickListener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    /** Hides the province wheel; the selected (else the first) province is used then. */
    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    /**
     * Only stored in this stub and never read, so it changes nothing on the wheels, unlike
     * AndroidPicker, where it sets the wheel shadow.
     */
    public void setShadowVisible(boolean shadowVisible) {
        this.shadowVisible = shadowVisible;
    }

    /**
     * Also only stored here and never read, so text is not resized, unlike AndroidPicker, where it
     * fits the text size to the wheel.
     */
    public void setTextSizeAutoFit(boolean textSizeAutoFit) {
        this.textSizeAutoFit = textSizeAutoFit;
    }

    /** Initial wheel positions, by name. */
    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.onAddressPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        provinceWheel = addWheel(layout);
        cityWheel = addWheel(layout);
        countyWheel = addWheel(layout);
        provinceWheel.setVisibility(hideProvince ? View.GONE : View.VISIBLE);

        fill(provinceWheel, provinces, selectedProvince);
        fillCities(selectedCity, selectedCounty);
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillCities(null, null));
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillCounties(null));
        return layout;
    }

    private NumberPicker addWheel(LinearLayout layout) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        layout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Puts the names of the areas on the wheel and selects the one called selectedName, if any. */
    private void fill(NumberPicker wheel, List<? extends Area> areas, String selectedName) {
        int count = areas == null ? 0 : areas.size();
        String[] names = new String[Math.max(count, 1)];
        names[0] = "";
        int selected = 0;
        for (int i = 0; i < count; i++) {
            String name = areas.get(i).getAreaName();
            names[i] = name == null ? "" : name;
            if (names[i].equals(selectedName)) {
                selected = i;
            }
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(selected);
        wheel.setWrapSelectorWheel(!cycleDisable);
    }

    private Province currentProvince() {
        return provinces.isEmpty() ? null : provinces.get(provinceWheel.getValue());
    }

    private City currentCity() {
        Province province = currentProvince();
        List<City> cities = province == null ? null : province.getCities();
        return cities == null || cities.isEmpty() ? null : cities.get(cityWheel.getValue());
    }

    private County currentCounty() {
        City city = currentCity();
        List<County> counties = city == null ? null : city.getCounties();
        return counties == null || counties.isEmpty() ? null : counties.get(countyWheel.getValue());
    }

    private void fillCities(String cityName, String countyName) {
        Province province = currentProvince();
        fill(cityWheel, province == null ? null : province.getCities(), cityName);
        fillCounties(countyName);
    }

    private void fillCounties(String countyName) {
        City city = currentCity();
        fill(countyWheel, city == null ? null : city.getCounties(), countyName);
    }

    @Override
    protected void onSubmit() {
        Province province = currentProvince();
        if (province != null && onAddressPickListener != null) {
            onAddressPickListener.onAddressPicked(province, currentCity(), currentCounty());
        }
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
