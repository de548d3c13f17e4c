/*
 * Owns the SQLite file unicomlife.db and the four ORMLite tables for addresses, footprints, bus
 * lines and search history. The helper is a lazily created singleton that the *DBUtils classes use
 * to build their Daos. Creating the database builds all four tables. Moving to a new schema
 * version, or calling clearDbCache, drops all four tables and rebuilds them, so stored data is
 * lost.
 */
package com.unicom.smartlife.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.unicom.smartlife.bean.AddressBean;
import com.unicom.smartlife.bean.BuslinesResultBean;
import com.unicom.smartlife.bean.SearchHistoryBean;
import com.unicom.smartlife.bean.TabMidGradeBottomBean;
import com.unicom.smartlife.utils.Logger;

import java.sql.SQLException;

public class MyDBHelper extends OrmLiteSqliteOpenHelper {
    private final String TAG = "MyDBHelper";

    /**
     * Public static instance shared by all callers; it is set once by getInstance and never
     * cleared here.
     */
    public static MyDBHelper singleton = null;

    /**
     * Raising this number makes SQLite call onUpgrade on existing installs, which wipes every
     * table.
     */
    private static final int DATABASE_VERSION = 2;

    private MyDBHelper(Context context) {
        super(context, "unicomlife.db", null, DATABASE_VERSION);
    }
    /**
     * Double-checked locking: the outer check avoids taking the lock once the instance exists, and
     * the inner check stops two threads from each building one.
     */
    public static MyDBHelper getInstance(Context context) {
        if (singleton == null) {
            synchronized (MyDBHelper.class) {
                if (singleton == null) {
                    singleton = new MyDBHelper(context);
                }
            }
        }
        return singleton;
    }

    @Override
    public void onCreate(SQLiteDatabase sqlitedb, ConnectionSource connectionSource) {

        // Tables are created in order inside one try, so if one createTable throws, the tables
        // after it are not created and only a log entry remains.
        try {
            // 创建表
            TableUtils.createTable(connectionSource, AddressBean.class);
            TableUtils.createTable(connectionSource, TabMidGradeBottomBean.class);
            TableUtils.createTable(connectionSource, BuslinesResultBean.class);
            TableUtils.createTable(connectionSource, SearchHistoryBean.class);
        } catch (SQLException e) {
            Logger.e(TAG, "Unable to create datbases", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqlitedb, ConnectionSource connectionSource, int oldVer, int newVer) {
        // Any version change, old to new, is handled the same way: drop all four tables and
        // recreate them, with no data migrated.
        try {
            // Passing true tells TableUtils to ignore errors such as a table that does not exist.
            TableUtils.dropTable(connectionSource, AddressBean.class, true);
            TableUtils.dropTable(connectionSource, TabMidGradeBottomBean.class, true);
            TableUtils.dropTable(connectionSource, BuslinesResultBean.class, true);
            TableUtils.dropTable(connectionSource, SearchHistoryBean.class, true);
            onCreate(sqlitedb, connectionSource);
        } catch (SQLException e) {
            Logger.e(TAG, "Unable to drop datbases", e);
        }

    }
    /**
     * Clears all four tables at runtime by dropping and recreating them, using the writable
     * database in place of the one SQLite passes to onCreate.
     */
    public void clearDbCache(ConnectionSource connectionSource){
        try {
            TableUtils.dropTable(connectionSource, AddressBean.class, true);
            TableUtils.dropTable(connectionSource, TabMidGradeBottomBean.class, true);
            TableUtils.dropTable(connectionSource, BuslinesResultBean.class, true);
            TableUtils.dropTable(connectionSource, SearchHistoryBean.class, true);
            onCreate(this.getWritableDatabase(), connectionSource);
        } catch (SQLException e) {
            Logger.e(TAG, "Unable to drop datbases", e);
        }
    }
}
