package com.caltanix.sdk.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Table of Huawei in-app purchases, by purchase token.
 */
@DatabaseTable(tableName = "huawei_iap_bean")
public class HuaweiIapBean {
    /**
     * Row id given by the database on insert; purchase_token holds the purchase key.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "purchase_token")
    private String purchaseToken;
}
