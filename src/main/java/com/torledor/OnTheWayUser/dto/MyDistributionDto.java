/*
 * Models a distribution summary: an avatar, three commission figures as Strings, and a list of
 * goods entries. Each entry is a MyDistributionGoodsListResultBean with its own id, name, prices,
 * sales count and thumbnail. Every accessor just reads or replaces a field, so the list is stored
 * by reference and is null until it is set.
 */
package com.torledor.OnTheWayUser.dto;

import java.io.Serializable;
import java.util.List;

public class MyDistributionDto implements Serializable {


    private String avatar;
    private String commission;
    private String commissionBalance;
    /**
     * The underscore in this name carries into the accessor names, so renaming the field also
     * means renaming getEstimate_commission and setEstimate_commission.
     */
    private String estimate_commission;
    /**
     * The setter keeps the caller's list object itself, so later changes the caller makes to that
     * list are seen through the getter.
     */
    private List<MyDistributionGoodsListResultBean> myDistributionGoodsListResult;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCommissionBalance() {
        return commissionBalance;
    }

    public void setCommissionBalance(String commissionBalance) {
        this.commissionBalance = commissionBalance;
    }

    public String getEstimate_commission() {
        return estimate_commission;
    }

    public void setEstimate_commission(String estimate_commission) {
        this.estimate_commission = estimate_commission;
    }

    public List<MyDistributionGoodsListResultBean> getMyDistributionGoodsListResult() {
        return myDistributionGoodsListResult;
    }

    public void setMyDistributionGoodsListResult(List<MyDistributionGoodsListResultBean> myDistributionGoodsListResult) {
        this.myDistributionGoodsListResult = myDistributionGoodsListResult;
    }

    /**
     * Being a static nested class, it holds no reference to an enclosing MyDistributionDto and can
     * be created on its own; like the outer class, it implements Serializable.
     */
    public static class MyDistributionGoodsListResultBean implements Serializable{

        private String id;
        /**
         * The minimum commission and minimum price are stored as given; nothing here derives them
         * from other prices.
         */
        private String minDistributionCommission;
        private String minPrice;
        private String name;
        /**
         * salesNum is a String, so sorting or summing entries by sales needs parsing first.
         */
        private String salesNum;
        private String thumbnail;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMinDistributionCommission() {
            return minDistributionCommission;
        }

        public void setMinDistributionCommission(String minDistributionCommission) {
            this.minDistributionCommission = minDistributionCommission;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSalesNum() {
            return salesNum;
        }

        public void setSalesNum(String salesNum) {
            this.salesNum = salesNum;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }
    }
}
