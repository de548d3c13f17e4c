/*
 * Stores, updates, deletes and reads AddressBean rows through an ORMLite Dao built from the shared
 * MyDBHelper. The Dao is a static field created by the first constructor call, and every later
 * instance reuses it. Each operation catches SQLException, prints it and returns a neutral value:
 * 0 for counts and null for lists and lookups. Callers therefore have to check results instead of
 * catching errors.
 */
package com.unicom.smartlife.db;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.unicom.smartlife.bean.AddressBean;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 数据库存储地址的增删改查
 *
 */
public class AddressDBUtils {
    /**
     * Set only by the instance whose constructor created the Dao; instances built after that keep
     * it null.
     */
    private MyDBHelper dbHelper;

    //<AddressBean,Integer> 第一个参数代表:表对应的实体类; 第二个参数代表:实体类对应的uid的类型
    public static Dao<AddressBean, Integer> dao = null;

    public AddressDBUtils(Context context) {

        // The guard means MyDBHelper.getInstance is called only while no Dao exists yet.
        if (dao == null) {
            dbHelper = MyDBHelper.getInstance(context);
            try {
                dao = dbHelper.getDao(AddressBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 如果存在则数据更新,没有则添加
     *
     * @param addressList
     */
    public void createOrUpdate(ArrayList<AddressBean> addressList) {
        if (addressList != null) {
            // Each element is saved on its own, so if the second of three throws, the first and
            // third are still written.
            for (int i = 0; i < addressList.size(); i++) {
                try {
                    dao.createOrUpdate(addressList.get(i));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 判断存在,更新;不存在,添加
     *
     * @param address
     */
    public void createOrUpdate(AddressBean address) {
        if (address != null) {
            try {
                dao.createOrUpdate(address);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 新增数据
     *
     * @param address 实体数据
     * @return
     */
    public int insertAddress(AddressBean address) {
        // Holds the number of rows inserted, normally 1, and stays 0 when create throws.
        int insert = 0;
        try {
            insert = dao.create(address);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return insert;
    }

    /**
     * 修改地址数据
     *
     * @param address
     * @return
     */
    public int updateAddress(AddressBean address) {
        int update = 0;
        try {
            update = dao.update(address);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return update;
    }

    /**
     * 删除数据
     *
     * @param address
     */
    public void deleteAddress(AddressBean address) {
        try {
            dao.delete(address);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到所有地址列表
     *
     * @return
     */
    public ArrayList<AddressBean> getAllAddresses() {
        ArrayList<AddressBean> addresses = null;
        try {
            // Returns null rather than an empty list on failure, so callers must null-check.
            addresses = (ArrayList<AddressBean>) dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return addresses;
    }

    /**
     * 得到第一个默认地址
     */
    public AddressBean getDefaultAddress() {
        AddressBean result = null;
        try {
            // Matches rows whose column named "default" equals true and keeps only the first;
            // gives null when none match or the query fails.
            ArrayList<AddressBean> res = (ArrayList<AddressBean>) dao.queryForEq("default", true);
            if (res != null && res.size() > 0) {
                result = res.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return result;
    }

    public void release() {
        // Only this instance's helper reference is cleared; the static Dao keeps pointing at the
        // same source.
        OpenHelperManager.releaseHelper();
        dbHelper = null;
    }
}
