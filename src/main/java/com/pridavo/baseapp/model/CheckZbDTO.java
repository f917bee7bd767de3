/*
 * Serializable model of one indicator row, as read by VhCheckZb. Its codes are strings: an
 * is_collect of "0" leaves the row's box unchecked and any other value checks it, while
 * reporting_cycle picks the cycle label, and any code outside 1 to 3 shows an empty label.
 */
package com.pridavo.baseapp.model;

import java.io.Serializable;

public class CheckZbDTO implements Serializable {

    private int id;
    private String indicator_name;
    private String is_collect;
    private String reporting_cycle;//1为月报，2为季报，3为年报

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getReporting_cycle() {
        return reporting_cycle;
    }

    public void setReporting_cycle(String reporting_cycle) {
        this.reporting_cycle = reporting_cycle;
    }

    public String getIndicator_name() {
        return indicator_name;
    }

    public void setIndicator_name(String indicator_name) {
        this.indicator_name = indicator_name;
    }
}
