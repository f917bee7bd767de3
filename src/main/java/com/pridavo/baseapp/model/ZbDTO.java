package com.pridavo.baseapp.model;

/**
 * 指标表格的一行（msQueryAllDataList / msQueryCollectDataList）。
 * val_2 ... val3 与 Constant.ZbKey 同名，表头见 Constant.ZbInit（表格按这些键名取值）。
 */
public class ZbDTO {

    private String id;//指标ID
    private String indicatorCode;//指标编号
    private String reportingCycle;//上报周期：1月报，2季报，3年报
    private String val_2;//指标名称
    private String val_1;//本月
    private String val0;//累计
    private String val1;//增减%
    private String val2;//单位
    private String val3;//拼音简称

    public String getId() {
        return id;
    }

    public String getIndicatorCode() {
        return indicatorCode;
    }

    public String getReportingCycle() {
        return reportingCycle;
    }

    public String getVal_2() {
        return val_2;
    }

    public String getVal1() {
        return val1;
    }
}
