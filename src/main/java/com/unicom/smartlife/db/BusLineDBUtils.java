/*
 * Stores, updates, deletes and queries BuslinesResultBean rows through an ORMLite Dao obtained
 * from the MyDBHelper singleton. The Dao lives in a static field that the first constructor fills
 * and later instances share. All methods swallow SQLException after printing it and fall back to
 * 0, null or no action. That leaves failure visible only through the returned value.
 */
package com.unicom.smartlife.db;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.unicom.smartlife.bean.BuslinesResultBean;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 实时公交数据库utils
 *
 */
public class BusLineDBUtils {
    /**
     * Assigned only when this instance's constructor created the shared Dao; otherwise null.
     */
    private MyDBHelper dbHelper;

    /**
     * Shared by every BusLineDBUtils instance; it stays null if the first getDao call throws, so
     * the next constructor retries.
     */
    public static Dao<BuslinesResultBean, Integer> dao = null;

    public BusLineDBUtils(Context context) {
        // Skips the helper lookup once any instance has already built the Dao.
        if (dao == null) {
            dbHelper = MyDBHelper.getInstance(context);
            try {
                dao = dbHelper.getDao(BuslinesResultBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 如果存在则更新数据,不存在则添加
     *
     * @param busLineResults
     */
    public void createOrUpdate(ArrayList<BuslinesResultBean> busLineResults) {
        if (busLineResults != null) {
            // Writes items one at a time, so a failure on one item is printed and the loop goes on
            // to the next.
            for (int i = 0; i < busLineResults.size(); i++) {
                try {
                    dao.createOrUpdate(busLineResults.get(i));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 判创建和更新
     *
     * @param busLineResult
     */
    public Dao.CreateOrUpdateStatus createOrUpdate(BuslinesResultBean busLineResult) {
        // Unlike the list overload, this reports whether a row was created or updated; it is null
        // for a null bean or a failed write.
        Dao.CreateOrUpdateStatus stu = null;
        if (busLineResult != null) {
            try {
                stu = dao.createOrUpdate(busLineResult);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return stu;
    }

    /**
     * 新增数据
     *
     * @param busLineResult
     */
    public int insertBusline(BuslinesResultBean busLineResult) {
        // Row count from create, normally 1, or 0 if the insert threw.
        int insert = 0;
        try {
            insert = dao.create(busLineResult);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return insert;
    }

    /**
     * @param busLineResult
     */
    public int updateBusline(BuslinesResultBean busLineResult) {
        // Rows changed by the update, which is 0 when no row has the bean's id or when the update
        // threw.
        int update = 0;
        try {
            update = dao.update(busLineResult);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return update;
    }

    /**
     * @param busLineResult
     */
    public void deleteBusline(BuslinesResultBean busLineResult) {
        try {
            dao.delete(busLineResult);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到所有数据
     *
     * @return
     */
    public ArrayList<BuslinesResultBean> getAllBusline() {
        ArrayList<BuslinesResultBean> result = null;
        try {
            // Gives null, not an empty list, when the query fails.
            result = (ArrayList<BuslinesResultBean>) dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 得到某城市所有数据
     *
     * @return
     */
    public ArrayList<BuslinesResultBean> getBuslinesByCity(String city) {
        ArrayList<BuslinesResultBean> result = null;
        try {
            // 查找城市为 city 的数据
            result = (ArrayList<BuslinesResultBean>) dao.queryForEq("city", city);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void release() {
        // Releases through the manager and clears only this instance's helper field; the static
        // Dao is left set.
        OpenHelperManager.releaseHelper();
        dbHelper = null;
    }
}
