package com.caltanix.sdk.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Table of a user's social account: the SDK user id and the social platform.
 */
@DatabaseTable(tableName = "social_user_bean")
public class SocialUserBean {
    /**
     * Generated row id; each row pairs an fpid with one social_type.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "fpid")
    private String fpid;
    @DatabaseField(columnName = "social_type")
    private String socialType;
}
