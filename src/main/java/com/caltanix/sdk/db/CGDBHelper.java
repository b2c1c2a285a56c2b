/*
 * Opens the SQLite database "caltanix.db" through ORMLite and creates five bean tables. On upgrade
 * it drops the tables listed for each version step, so that they are recreated empty. Data access
 * goes through getBeanDao, which caches one Dao per bean class and reuses it until close clears
 * the cache.
 */
package com.caltanix.sdk.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caltanix.sdk.db.bean.AmazonIapBean;
import com.caltanix.sdk.db.bean.BiBean;
import com.caltanix.sdk.db.bean.HuaweiIapBean;
import com.caltanix.sdk.db.bean.PayThroughCargo;
import com.caltanix.sdk.db.bean.SocialUserBean;
import com.caltanix.sdk.proguardkeep.Proguard;
import com.caltanix.sdk.utils.LogUtil;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class CGDBHelper extends OrmLiteSqliteOpenHelper implements Proguard {
    private static final String TAG = CGDBHelper.class.getSimpleName();
    private static final String DB_NAME = "caltanix.db";
    private static final int DB_VERSION = 1;
    private static final int DB_VERSION_2 = 2;
    private static final int DB_VERSION_3 = 3;
    private static final int DB_VERSION_4 = 4;
    private static final int DB_VERSION_5 = 5;
    private static final int DB_VERSION_6 = 6;
    private static final int DB_VERSION_7 = 7;
    /**
     * Keyed by each bean class's simple name. getBeanDao fills it lazily and close empties it.
     */
    private Map<String, Dao> daos = null;

    public CGDBHelper(Context context) {
        // The helper is opened at schema version 6. A new install runs onCreate, and a device with
        // a lower stored version runs onUpgrade.
        super(context, DB_NAME, null, DB_VERSION_6);
        daos = new HashMap();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        //创建表
        try {
            // createTableIfNotExists leaves existing tables and their rows untouched. Because of
            // this, onUpgrade can call this method again and only the missing tables get built.
            TableUtils.createTableIfNotExists(connectionSource, BiBean.class);
            TableUtils.createTableIfNotExists(connectionSource, SocialUserBean.class);
            TableUtils.createTableIfNotExists(connectionSource, PayThroughCargo.class);
            TableUtils.createTableIfNotExists(connectionSource, AmazonIapBean.class);
            TableUtils.createTableIfNotExists(connectionSource, HuaweiIapBean.class);
            LogUtil.terminal(LogUtil.LogType.d, null, TAG, "CaltaNix db create success");
        } catch (Exception e) {
            // A failure stops at that table, leaves the later tables uncreated, and is only
            // logged.
            e.printStackTrace();
            LogUtil.terminal(LogUtil.LogType.d, null, TAG, "CaltaNix db create error");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        LogUtil.terminal(LogUtil.LogType.d, null, TAG, "[oldVersion][" + oldVersion + "], [newVersion][" + newVersion + "]");
        try {
            // Only target versions 3 through 7 do anything. For a target of 1, 2 or above 7,
            // nothing is dropped or recreated.
            if (newVersion < DB_VERSION_3 || newVersion > DB_VERSION_7) {
                return;
            }
            // Each step between oldVersion and newVersion runs, so a jump across several versions
            // drops every table that the skipped versions changed.
            if (oldVersion < DB_VERSION_3 && newVersion >= DB_VERSION_3) {
                TableUtils.dropTable(connectionSource, BiBean.class, true);
                TableUtils.dropTable(connectionSource, SocialUserBean.class, true);
            }
            // Example: going from oldVersion 2 to newVersion 6 passes all four checks. BiBean and
            // SocialUserBean are dropped twice, and dropTable with true ignores the error on the
            // second drop. PayThroughCargo and AmazonIapBean are then dropped once each.
            if (oldVersion < DB_VERSION_4 && newVersion >= DB_VERSION_4) {
                TableUtils.dropTable(connectionSource, BiBean.class, true);
                TableUtils.dropTable(connectionSource, SocialUserBean.class, true);
            }
            if (oldVersion < DB_VERSION_5 && newVersion >= DB_VERSION_5) {
                TableUtils.dropTable(connectionSource, PayThroughCargo.class, true);
            }
            // HuaweiIapBean is never dropped here, so its rows survive every upgrade step.
            if (oldVersion < DB_VERSION_6 && newVersion >= DB_VERSION_6) {
                TableUtils.dropTable(connectionSource, AmazonIapBean.class, true);
            }
            // Recreates any table the steps dropped; the dropped rows are not restored.
            onCreate(sqLiteDatabase,connectionSource);
        } catch (Exception e) {
            // A failure skips the remaining drops and the recreation, and is only logged.
            e.printStackTrace();
            LogUtil.terminal(LogUtil.LogType.d, null, TAG, "CaltaNix db create error");
        }
    }

    //向User表添加字段
    private void addInVersion(SQLiteDatabase db) {
        // Each column goes through addColumn, so a column that already exists is left as it is.
        addColumn(db, "User", "net", "VARCHAR");
        addColumn(db, "User", "net_id", "VARCHAR");
        addColumn(db, "User", "msg", "VARCHAR");
        addColumn(db, "User", "rcToken", "VARCHAR");
    }

    //增加字段
    private void addColumn(SQLiteDatabase db, String tableName, String newColumn, String columnType) {
        // The ALTER statement is built up front but runs only when probing the column throws.
        String alterSql = "alter table " + tableName + " add " + newColumn + " " + columnType;
        Cursor cursor = null;
        try {
            // Probes the column with a select limited to one row. If the query succeeds, the
            // cursor is non-null and the method returns. If SQLite rejects the unknown column, the
            // catch adds it, and any error from the ALTER itself is swallowed.
            cursor = db.rawQuery("select " + newColumn + " from " + tableName + " limit 0,1", new String[0]);
            if (cursor != null) {
                return;
            }
        } catch (Exception e) {
            try {
                db.execSQL(alterSql);
            } catch (Exception e1) {
            }
        } finally {
            // Runs on the early return too, so the probe cursor is always released.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void close() {
        // The underlying helper is closed first, then the cache is emptied so that a later
        // getBeanDao fetches a new Dao.
        super.close();
        for (String key : daos.keySet()) {
            Dao dao = daos.get(key);
        }
        if (daos != null) {
            daos.clear();
        }
    }

    /**
     * Synchronized so that two threads asking for the same class share one cached Dao instead of
     * each creating and storing their own. On a cache miss, super.getDao creates the Dao; if it
     * throws SQLException, that propagates and nothing is cached.
     */
    public synchronized <T, ID> Dao<T, ID> getBeanDao(Class<T> clz) throws SQLException {
        Dao<T, ID> dao = null;
        String className = clz.getSimpleName();
        if (daos.containsKey(className)) {
            dao = daos.get(className);
        } else {
            dao = super.getDao(clz);
            daos.put(className, dao);
        }
        return dao;
    }
}
