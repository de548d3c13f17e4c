/*
 * Persists footprint entries (TabMidGradeBottomBean) through a static ORMLite Dao with String ids,
 * built on first construction from the MyDBHelper singleton. It offers batch and single
 * create-or-update, insert, update, delete, list-all and a first-match lookup. Every SQLException
 * is printed and turned into 0, null or a silent no-op.
 */
package com.unicom.smartlife.db;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.unicom.smartlife.bean.TabMidGradeBottomBean;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 足迹数据库
 * 查询：所有的足迹
 * 插入：从集合或实体中插入
 * 删除：从实体中删除
 *
 */
public class MyFootDBUtils {
	/**
	 * Only the instance that created the shared Dao ever sets this.
	 */
	private  MyDBHelper dbHelper;

	/**
	 * Keyed by String, and shared by every instance once set; it stays null if getDao throws, so
	 * the next constructor retries.
	 */
	public static Dao<TabMidGradeBottomBean, String> dao = null;
	
	public MyFootDBUtils(Context context) {
		if(dao==null)
		{
			dbHelper = MyDBHelper.getInstance(context);
			try {
				dao = dbHelper.getDao(TabMidGradeBottomBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 如果存在则数据更新,没有则添加
	 * @param addressList
	 */
	public void createOrUpdate(ArrayList<TabMidGradeBottomBean> addressList)
	{
		if(addressList!=null)
		{
			// Saves each element independently, so one failed write does not stop the others.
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
	public void createOrUpdate(TabMidGradeBottomBean address)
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
	public int insertFoot(TabMidGradeBottomBean address) {
		int insert=0;
		try {
			// Returns 1 on a normal insert and 0 when create throws.
			insert = dao.create(address);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return insert;
	}
	/**
	 * 修改足迹数据
	 * @param foot
	 * @return
	 */
	public int updateFoot(TabMidGradeBottomBean foot){
		int update=0;
		try {
			// 0 means either no row with that id exists or the update failed; the two cases are
			// not distinguished.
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
	public void deleteFoot(TabMidGradeBottomBean foot){
		try {
			 dao.delete(foot);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/**
	 *	得到所有足迹列表
	 * @return
	 */
	public ArrayList<TabMidGradeBottomBean> getAllFoot()
	{
		ArrayList<TabMidGradeBottomBean> result=null;
		try {
			// null on failure, so callers must test for it before iterating.
			result = (ArrayList<TabMidGradeBottomBean>) dao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 按 id 查询,返回第一条记录
	 */
	public TabMidGradeBottomBean getDefaultAddress(){
		TabMidGradeBottomBean result = null;
		try {
			// Queries the "id" column with the value true and keeps the first row, or null if none
			// matches or the query fails.
			ArrayList<TabMidGradeBottomBean> res = (ArrayList<TabMidGradeBottomBean>) dao.queryForEq("id", true);
			if(res != null && res.size()>0){
				result = res.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} 

		return result;
	}
	
	public void release() {
		// The static Dao remains assigned after this, so new instances skip the helper lookup.
		OpenHelperManager.releaseHelper();
		dbHelper = null;
	}
}
