/*
 * Holds one column header as two strings, an attribute and a numbered code, through plain getters
 * and setters; unset fields stay null.
 */
package com.pridavo.baseapp.model.allzb;

/**
 * @describe 列头 属性名称{bh:编号, attr: 属性}
 */
public class ColTitle {
private String indexAttr;
private String indexBh;

    public String getIndexAttr() {
        return indexAttr;
    }

    public void setIndexAttr(String indexAttr) {
        this.indexAttr = indexAttr;
    }

    public String getIndexBh() {
        return indexBh;
    }

    public void setIndexBh(String indexBh) {
        this.indexBh = indexBh;
    }
}
