package com.sollatro.lszs.teacher.data.db.dao;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * BaseDao for any table class, without writing a DAO subclass.
 */
public class BaseDaoImpl<T> extends BaseDao<T, Integer> {

  private final Class<T> clazz;

  public BaseDaoImpl(Class<T> clazz) {
    this.clazz = clazz;
  }

  @Override
  public Dao<T, Integer> getDao() throws SQLException {
    return getHelper().getDao(clazz);
  }
}
