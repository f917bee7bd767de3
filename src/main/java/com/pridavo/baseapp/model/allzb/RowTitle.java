/*
 * Text of one header cell across the top of the indicator table. AllActivity creates one for each
 * displayed field.
 */
package com.pridavo.baseapp.model.allzb;

/**
 * @describe 行头（表格顶部标题）
 */
public class RowTitle {
    private String indexName;

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }
}
