package com.caltanix.sdk.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Table of the through-cargo a game passes with a payment, by product id.
 */
@DatabaseTable(tableName = "pay_through_cargo")
public class PayThroughCargo {
    /**
     * Generated row id; each row pairs one product_id with the cargo sent for it.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "product_id")
    private String productId;
    @DatabaseField(columnName = "through_cargo")
    private String throughCargo;
}
