/*
 * ORMLite data access for Ad rows keyed by Integer. It obtains its Dao from the helper and deletes
 * or queries rows by the type column through BaseDao's attribute helpers.
 */
package com.quavinex.jjrzj.data.dao;

import com.sollatro.lszs.teacher.data.db.dao.BaseDao;
import com.quavinex.jjrzj.data.table.Ad;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class AdDao extends BaseDao<Ad, Integer> {

    @Override
    public Dao<Ad, Integer> getDao() throws SQLException {
        return getHelper().getDao(Ad.class);
    }

    @Override
    public List<Ad> queryAll() {
        return super.queryAll();
    }

    /**
     * Passes back the value from deleteByAttr after removing every Ad whose type column equals the
     * argument.
     */
    public int clearAdListByType(int type) {
        return deleteByAttr("type", type);
    }

    public List<Ad> getAdListByType(int type) {
        return queryByAttr("type", type);
    }

}
