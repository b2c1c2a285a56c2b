package com.caltanix.sdk.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Table of Amazon in-app purchases, by receipt id.
 */
@DatabaseTable(tableName = "amazon_iap_bean")
public class AmazonIapBean {
    /**
     * Row id given by the database on insert; receipt_id holds the purchase key.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "receipt_id")
    private String receiptId;
}
