package com.caltanix.sdk.db;

import com.caltanix.sdk.db.bean.BiBean;
import com.caltanix.sdk.utils.ContextUtils;
import com.caltanix.sdk.utils.LogUtil;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * Singleton access to the SDK database (CGDBHelper on the application context).
 */
public class CGDBInstance {
    private static final String TAG = CGDBInstance.class.getSimpleName();
    private static CGDBInstance instance;
    private final CGDBHelper dbHelper;

    private CGDBInstance() {
        dbHelper = new CGDBHelper(ContextUtils.getApplication());
    }

    /**
     * Synchronized so that concurrent first calls create a single helper; the helper holds the
     * application context, not an activity.
     */
    public static synchronized CGDBInstance getInstance() {
        if (instance == null) {
            instance = new CGDBInstance();
        }
        return instance;
    }

    /**
     * Stores one row of BI event lines; a database error is only logged.
     */
    public void addBiBean(BiBean biBean) {
        try {
            // Only SQLException is caught; the row is then not stored and the caller is not told.
            Dao<BiBean, Integer> dao = dbHelper.getBeanDao(BiBean.class);
            dao.create(biBean);
        } catch (SQLException e) {
            e.printStackTrace();
            LogUtil.terminal(LogUtil.LogType.d, null, TAG, "addBiBean error: " + e.getMessage());
        }
    }
}
