/*
 * Holds one indicator value along with its reporting cycle, id, name, code and a display color. It
 * is a mutable bean with paired getters and setters, and it implements Serializable so instances
 * can go through Java serialization.
 */
package com.pridavo.baseapp.model.allzb;

import java.io.Serializable;

public class Cell implements Serializable {
    private String indexData;//指标数据
    private String reportingCycle;//上报周期
    private String indicatorId;//指标ID
    private String indicatorName;//指标名称
    private String indicatorCode;//指标编号
    private int indexDataColor;//数据颜色
    /**
     * Leaves every String field null and indexDataColor at 0 until the setters are called.
     */
    public Cell(){}
    /**
     * Takes the six values in field declaration order. indicatorId comes before indicatorName and
     * indicatorCode, so swapping the String arguments still compiles.
     */
    public Cell(String indexData, String reportingCycle, String indicatorId,
                String indicatorName, String indicatorCode, int indexDataColor) {
        this.indexData = indexData;
        this.reportingCycle = reportingCycle;
        this.indicatorId = indicatorId;
        this.indicatorName = indicatorName;
        this.indicatorCode = indicatorCode;
        this.indexDataColor = indexDataColor;
    }

    public String getIndexData() {
        return indexData;
    }

    public void setIndexData(String indexData) {
        this.indexData = indexData;
    }

    public String getReportingCycle() {
        return reportingCycle;
    }

    public void setReportingCycle(String reportingCycle) {
        this.reportingCycle = reportingCycle;
    }

    public String getIndicatorId() {
        return indicatorId;
    }

    public void setIndicatorId(String indicatorId) {
        this.indicatorId = indicatorId;
    }

    public String getIndicatorName() {
        return indicatorName;
    }

    public void setIndicatorName(String indicatorName) {
        this.indicatorName = indicatorName;
    }

    public String getIndicatorCode() {
        return indicatorCode;
    }

    public void setIndicatorCode(String indicatorCode) {
        this.indicatorCode = indicatorCode;
    }

    public int getIndexDataColor() {
        return indexDataColor;
    }

    public void setIndexDataColor(int indexDataColor) {
        this.indexDataColor = indexDataColor;
    }
}
