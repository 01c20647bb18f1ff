/*
 * Holds one record as public fields with plain getters and setters, plus a nested DataBean that
 * carries its numeric pricing details. The outer object refers to its DataBean through data, and
 * neither class computes, validates or converts any value.
 */
package com.qualezo.family.bean;

public class VipCouponBean {

    public String reward;
    public String channel;
    /**
     * data stays null until setData is called or the field is assigned, so code that reads
     * getData().getPrice() has to allow for a missing DataBean.
     */
    public DataBean data;
    public int status;
    public String create_time;
    public int key;
    public String version;
    public int sort;
    public int app_id;
    public int day_limit;
    public String url;
    public int id;
    public String name;
    public int category_id;
    public int platform;
    public String icon;
    /**
     * interval is a plain int with no unit given in this class, and like key, sort and day_limit
     * it is 0 when never set.
     */
    public int interval;
    public String description;

    public int getApp_id() {
        return app_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getChannel() {
        return channel;
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * Returns the same DataBean reference held in the field, not a copy, so changes made through
     * it show up in this object.
     */
    public DataBean getData() {
        return data;
    }

    public int getDay_limit() {
        return day_limit;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getInterval() {
        return interval;
    }

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getPlatform() {
        return platform;
    }

    public String getReward() {
        return reward;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDay_limit(int day_limit) {
        this.day_limit = day_limit;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * DataBean is a static nested class, so one can be created and filled on its own, without an
     * enclosing VipCouponBean instance.
     */
    public static class DataBean {

        /**
         * time, old_price and price are doubles and so hold binary floating-point values. A price
         * such as 0.1 is stored only approximately, so sums or equality checks on prices can be
         * off by tiny amounts. effective_time, multi and discount are ints.
         */
        public double time;
        public double old_price;
        public double price;
        public int multi;
        public int effective_time;
        /**
         * discount is kept as an int apart from old_price and price, and no code here derives one
         * from the others, so all three must be set separately.
         */
        public int discount;
        public String remark;

        public int getDiscount() {
            return discount;
        }

        public int getEffective_time() {
            return effective_time;
        }

        public int getMulti() {
            return multi;
        }

        public double getOld_price() {
            return old_price;
        }

        public double getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }

        public double getTime() {
            return time;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public void setEffective_time(int effective_time) {
            this.effective_time = effective_time;
        }

        public void setMulti(int multi) {
            this.multi = multi;
        }

        public void setOld_price(double old_price) {
            this.old_price = old_price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        /**
         * remark is the only String in DataBean and stays null until set.
         */
        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setTime(double time) {
            this.time = time;
        }
    }
}
