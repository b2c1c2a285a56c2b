/*
 * ORMLite entity for the bi_bean table. A caller fills the four data columns through the setters,
 * and CGDBInstance.addBiBean creates one row per stored batch. No getters are declared.
 */
package com.caltanix.sdk.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A stored batch of BI event lines (newline-separated JSON) with its event tag suffix and user.
 */
@DatabaseTable(tableName = "bi_bean")
public class BiBean {
    /**
     * The setters never touch this field; the database assigns it when the row is created.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "bi_json")
    private String biJson;
    /**
     * Stored as a plain long column; which clock or unit it holds depends on what the caller
     * passes to setTimeStamp.
     */
    @DatabaseField(columnName = "time_stamp")
    private long timeStamp;
    @DatabaseField(columnName = "tag")
    private String tag;
    @DatabaseField(columnName = "fpid")
    private String fpid;

    public void setBiJson(String biJson) {
        this.biJson = biJson;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setFpid(String fpid) {
        this.fpid = fpid;
    }
}
