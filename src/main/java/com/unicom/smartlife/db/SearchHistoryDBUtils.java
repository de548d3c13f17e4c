/*
 * Keeps the search history (SearchHistoryBean) in SQLite through a static ORMLite Dao with String
 * ids, created on first construction from MyDBHelper. Besides the plain create, update, delete and
 * list operations, add_history first loads every stored row into the static list
 * data_search_history. It then uses isQueay to check whether an entry with the same id exists, and
 * if so removes it before writing the new one. Because add_history refills that static list,
 * isQueay depends on it being called first. SQLException is printed and mapped to 0, null or no
 * action everywhere.
 */
package com.unicom.smartlife.db;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.unicom.smartlife.bean.SearchHistoryBean;
import com.unicom.smartlife.utils.Logger;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 搜索历史数据库
 * 查询：所有的搜索足迹
 * 插入：从集合或实体中插入
 * 删除：从实体中删除
 *
 */
public class SearchHistoryDBUtils {
    private  MyDBHelper dbHelper;

    /**
     * Snapshot of all rows, refilled by each add_history call and read by isQueay; it can be null
     * when the query failed.
     */
    public static  ArrayList<SearchHistoryBean> data_search_history;
    /**
     * Shared by every instance once created; null until a getDao call succeeds.
     */
    public static Dao<SearchHistoryBean, String> dao = null;

    public SearchHistoryDBUtils(Context context) {
        if(dao==null)
        {
            dbHelper = MyDBHelper.getInstance(context);
            try {
                dao = dbHelper.getDao(SearchHistoryBean.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 如果存在则数据更新,没有则添加
     * @param addressList
     */
    public void createOrUpdate(ArrayList<SearchHistoryBean> addressList)
    {
        if(addressList!=null)
        {
            // Each item is written separately, so a failure on one is printed and the rest are
            // still saved.
            for(int i=0;i<addressList.size();i++)
            {
                try {
                    dao.createOrUpdate(addressList.get(i));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     *  判断存在,更新;不存在,添加
     * @param address
     */
    public void createOrUpdate(SearchHistoryBean address)
    {
        if(address!=null)
        {
            try {
                dao.createOrUpdate(address);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 新增数据
     * @param address 实体数据
     * @return
     */
    public int insertFoot(SearchHistoryBean address) {
        int insert=0;
        try {
            // Returns 1 for a normal insert, 0 if create throws.
            insert = dao.create(address);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return insert;
    }
    /**
     * 修改搜索历史数据
     * @param foot
     * @return
     */
    public int updateFoot(SearchHistoryBean foot){
        int update=0;
        try {
            // Returns rows changed, which is 0 both when no matching id exists and on error.
            update =  dao.update(foot);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return update;
    }
    /**
     * 删除数据
     * @param foot
     */
    public void deleteFoot(SearchHistoryBean foot){
        try {
            // Deletes by the bean's id, so the bean need not be the instance that was read from
            // the table.
            dao.delete(foot);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    //删除所有
    public void deleteAllFoot(){
        try {
            // Reads the full list and passes it to the Dao's collection delete, removing every
            // stored row in one call.
            dao.delete(getAllFoot());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     *	得到所有搜索历史列表
     * @return
     */
    public ArrayList<SearchHistoryBean> getAllFoot()
    {
        ArrayList<SearchHistoryBean> result=null;
        try {
            // null, not an empty list, on failure.
            result = (ArrayList<SearchHistoryBean>) dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 按 id 查询,返回第一条记录
     */
    public SearchHistoryBean getDefaultAddress(){
        SearchHistoryBean result = null;
        try {
            // Matches the "id" column against the value true and returns the first hit, or null.
            ArrayList<SearchHistoryBean> res = (ArrayList<SearchHistoryBean>) dao.queryForEq("id", true);
            if(res != null && res.size()>0){
                result = res.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return result;
    }

    public void release() {
        // Clears only this instance's helper field; the static Dao and the history list stay set.
        OpenHelperManager.releaseHelper();
        dbHelper = null;
    }

    /**
     * 防止存在同类
     *
     */
    public void add_history(SearchHistoryBean searchHistoryBean){
        // Refresh the shared snapshot so that isQueay compares against the current table contents.
        data_search_history=this.getAllFoot();
        if(data_search_history!=null){
            // When the snapshot is null, the duplicate check is skipped and the bean goes straight
            // to createOrUpdate.
            if(isQueay(searchHistoryBean)){
                // Example: stored ids "a" and "b" with an incoming id "b" match, so row "b" is
                // deleted and then written again from the new bean.
                this.deleteFoot(searchHistoryBean);
            }
        }
        Logger.e("add_history",""+searchHistoryBean.getTitle());
        // After the delete, createOrUpdate finds no row with this id and inserts it as new.
        this.createOrUpdate(searchHistoryBean);
    }
    private boolean isQueay(SearchHistoryBean bean){
        // Becomes true on the first stored entry with an equal id; the loop stops there.
        boolean isYou=false;
        for(SearchHistoryBean be:data_search_history){
            // When the incoming bean has no shop name, stored rows with a null id are skipped
            // before comparing ids.
            if(bean.getShopName()==null){
                if(be.getId()!=null){
                    if(be.getId().equals(bean.getId())){
                        isYou=true;
                        break;
                    }
                }
            }else{
                // When a shop name is present, ids are compared directly without checking the
                // stored id for null.
                if(be.getId().equals(bean.getId())){
                    isYou=true;
                    break;
                }
            }
        }
        return isYou;
    }



}
