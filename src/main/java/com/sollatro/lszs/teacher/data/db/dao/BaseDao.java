/*
 * Provides a generic OrmLite data-access base: each subclass supplies its typed Dao through
 * getDao(), and every helper method fetches that Dao afresh on each call. The constructors take a
 * Context, or use DrawApp.get() when none is given, and immediately obtain the shared
 * DatabaseHelper through OpenHelperManager, which clearHelper later releases. Many list, count and
 * delete helpers add an appUid condition equal to DrawApp.get().getUid(), so they see only rows of
 * the current uid; the String, Map and array query overloads and countByAttr add no such
 * condition. Helpers without a throws clause catch SQLException, log it through LogUtils and fall
 * back to an empty list, 0 or -1.
 */
package com.sollatro.lszs.teacher.data.db.dao;

import android.content.Context;

import com.sollatro.lszs.teacher.data.db.DatabaseHelper;
import com.sollatro.lszs.teacher.data.db.dao.exception.InvalidParamsException;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.ui.DrawApp;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseDao<T, ID> {

  /**
   * Cached helper: it is null until getHelper runs and is reset to null by clearHelper.
   */
  protected DatabaseHelper mDatabaseHelper = null;
  /**
   * Used only by getHelper to obtain the helper.
   */
  protected final Context mContext;

  /**
   * 构造函数<br>
   * 无context参数时，获取context的方式为{@link DrawApp#get()}
   */
  public BaseDao() {
    // Lets subclasses be built without a Context; the helper is acquired eagerly here, not on
    // first query.
    mContext = DrawApp.get();
    getHelper();
  }

  /**
   * 构造函数
   *
   * @param context
   */
  public BaseDao(Context context) {
    mContext = context;
    getHelper();
  }

  /**
   * 子类必须泛型重写
   *
   * @return
   */
  public abstract Dao<T, ID> getDao() throws SQLException;

  /**
   * OrmLite's OpenHelperManager counts getHelper calls and releaseHelper drops one count. Nulling
   * the field first makes the next getHelper acquire again, which keeps acquire and release calls
   * paired for this instance.
   */
  public void clearHelper() {
    mDatabaseHelper = null;
    OpenHelperManager.releaseHelper();
  }

  /**
   * Acquires the helper lazily, only when no helper is cached, so repeated calls do not raise the
   * manager's count.
   */
  public DatabaseHelper getHelper() {
    if (mDatabaseHelper == null) {
      mDatabaseHelper = OpenHelperManager.getHelper(mContext, DatabaseHelper.class);
    }
    return mDatabaseHelper;
  }

  /**
   * @releted {@link Dao#countOf()}
   */
  public long countOf() throws SQLException {
    return getDao().countOf();
  }

  /**
   * 计数全部
   *
   * @return
   */
  public int countAll() {

    // Counts only rows whose appUid is the current uid. setCountOf turns the prepared query into a
    // COUNT, and the long result is narrowed to int. A failure also returns 0, which looks the
    // same as an empty table.
    int ret = 0;

    try {
      QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
      queryBuilder.where().eq("appUid", DrawApp.get().getUid());
      queryBuilder.setCountOf(true);
      queryBuilder.orderBy("id", false);

      PreparedQuery<T> preparedQuery = queryBuilder.prepare();
      ret = (int) getDao().countOf(preparedQuery);
    } catch (SQLException e) {
      LogUtils.e(e);
    }

    return ret;
  }

  /**
   * Matches key = value across all uids, with no appUid condition; it returns 0 on failure.
   */
  public long countByAttr(String key, Object value) {

    long ret = 0;

    try {
      QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
      queryBuilder.where().eq(key, value);
      queryBuilder.setCountOf(true);
      queryBuilder.orderBy("id", false);

      PreparedQuery<T> preparedQuery = queryBuilder.prepare();
      ret = getDao().countOf(preparedQuery);
    } catch (SQLException e) {
      LogUtils.e(e);
    }

    return ret;
  }

  /**
   * @releted {@link Dao#isTableExists()}
   */
  public boolean isTableExsits() throws SQLException {
    return getDao().isTableExists();
  }

  /**
   * @releted {@link Dao#create(Object)}
   */
  public int save(T entity) throws SQLException {
    return getDao().create(entity);
  }

  /**
   * Goes through createOrUpdate rather than create, so an entity with an existing id is updated;
   * errors are only logged.
   */
  public void safeSave(T data) {
    try {
      this.saveOrUpdate(data);
    } catch (SQLException e) {
      LogUtils.e(e);
    }
  }

  /**
   * save or update
   */
  public void saveOrUpdate(T data) throws SQLException {
    getDao().createOrUpdate(data);
  }

  /**
   * @releted {@link Dao#update(Object)}
   */
  public int update(T entity) throws SQLException {
    return getDao().update(entity);
  }

  /**
   * @releted {@link Dao#delete(Object)}
   */
  public int delete(T entity) throws SQLException {
    return getDao().delete(entity);
  }

  /**
   * @releted {@link Dao#delete(Collection)}
   */
  public int delete(List<T> entities) throws SQLException {
    return getDao().delete(entities);
  }

  /**
   * @releted {@link Dao#delete(PreparedDelete)}
   */
  public int delete(PreparedDelete<T> preparedDelete) throws SQLException {
    return getDao().delete(preparedDelete);
  }

  /**
   * @releted {@link Dao#query(PreparedQuery)}
   */
  public List<T> query(PreparedQuery<T> prepareQuery) throws SQLException {
    return getDao().query(prepareQuery);
  }

  public List<T> getAll() {

    // This empty list is what the caller gets if building or running the query throws.
    List<T> ret = new ArrayList<T>();

    try {
      QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
      // Ascending appCreated puts the oldest rows of the current uid first.
      queryBuilder.orderBy("appCreated", true);
      queryBuilder.where().eq("appUid", DrawApp.get().getUid());

      ret = query(queryBuilder.prepare());
    } catch (SQLException e) {
      LogUtils.e(e);
    }

    return ret;
  }

  /**
   * Builds the same filter and order as getAll.
   */
  public List<T> queryAll() {

    List<T> ret = new ArrayList<T>();

    try {
      QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
      queryBuilder.orderBy("appCreated", true);
      queryBuilder.where().eq("appUid", DrawApp.get().getUid());

      ret = query(queryBuilder.prepare());
    } catch (SQLException e) {
      LogUtils.e(e);
    }

    return ret;
  }


  /**
   * delete all
   *
   * @return
   */
  public int deleteAll() {

    // -1 separates a failure from a successful delete of 0 rows.
    int ret = -1;

    try {
      DeleteBuilder<T, ID> deleteBuilder = getDao().deleteBuilder();
      deleteBuilder.where().eq("appUid", DrawApp.get().getUid());

      ret = delete(deleteBuilder.prepare());
    } catch (SQLException e) {
      LogUtils.e(e);
    }

    return ret;
  }

  public int deleteByAttr(String key, Object value) {

    int ret = -1;

    try {
      DeleteBuilder<T, ID> deleteBuilder = getDao().deleteBuilder();
      // Both conditions must hold, so rows of other uids with the same key value are kept.
      deleteBuilder.where().eq(key, value).and().eq("appUid", DrawApp.get().getUid());

      ret = delete(deleteBuilder.prepare());
    } catch (SQLException e) {
      LogUtils.e(e);
    }

    return ret;
  }

  /**
   * 逐条删除
   *
   * @param key
   * @param list
   */
  public int deleteByAttrSome(String key, List list) {

    // Elements must be Long: toArray into a Long[] throws ArrayStoreException for any other
    // element type. Each value is deleted in its own statement, per-value counts and failures are
    // discarded, and -1 is returned every time.
    if (list != null && !list.isEmpty()) {
      Long[] values = (Long[]) list.toArray(new Long[list.size()]);
      for (Object value : values) {
        this.deleteByAttr(key, value);
      }
    }

    return -1;
  }

  /**
   * Same per-value deletes without the Long restriction; it also always returns -1.
   */
  public int deleteByAttrSome(String key, Object... values) {
    for (Object value : values) {
      this.deleteByAttr(key, value);
    }
    return -1;
  }

  public List queryByAttr(String key, Object value, int top) {

    List<T> ret = new ArrayList<T>();

    try {
      QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
      // Caps the result at top rows; with the ascending appCreated order, top = 1 yields only the
      // oldest match.
      queryBuilder.limit((long) top);
      queryBuilder.where().eq(key, value).and().eq("appUid", DrawApp.get().getUid());
      queryBuilder.orderBy("appCreated", true);

      ret = query(queryBuilder.prepare());
    } catch (SQLException e) {
      LogUtils.e(e);
    }

    return ret;
  }

  /**
   * Gives the oldest matching row of the current uid, or null when nothing matches or the query
   * failed.
   */
  public T queryOneByAttr(String key, Object value) {
    List<T> list = this.queryByAttr(key, value);

    if (list != null && !list.isEmpty()) {
      return list.get(0);
    }
    return null;
  }

  /**
   * Gives the row with the smallest negative id, or null when none exists.
   */
  public T queryOneOrderId() {
    List<T> list = this.queryOrderId();

    if (list != null && !list.isEmpty()) {
      return list.get(0);
    }
    return null;
  }

  public List queryOrderId() {
    List<T> ret = new ArrayList<T>();

    try {
      QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
      // Keeps only rows of the current uid whose id is below 0 (compared with the string "0"), in
      // ascending id order.
      queryBuilder.where().eq("appUid", DrawApp.get().getUid()).and().lt("id", "0");
      queryBuilder.orderBy("id", true);

      ret = query(queryBuilder.prepare());
    } catch (SQLException e) {
      LogUtils.e(e);
    }

    return ret;
  }

  public List queryByAttr(String key, Object value) {

    List<T> ret = new ArrayList<T>();

    try {
      QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
      queryBuilder.where().eq(key, value).and().eq("appUid", DrawApp.get().getUid());
      queryBuilder.orderBy("appCreated", true);

      ret = query(queryBuilder.prepare());
    } catch (SQLException e) {
      LogUtils.e(e);
    }

    return ret;
  }

  /**
   * Returns rows of the current uid whose key column differs from value.
   */
  public List queryByAttrNe(String key, Object value) {

    List<T> ret = new ArrayList<T>();

    try {
      QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
      queryBuilder.where().ne(key, value).and().eq("appUid", DrawApp.get().getUid());
      queryBuilder.orderBy("appCreated", true);

      ret = query(queryBuilder.prepare());
    } catch (SQLException e) {
      LogUtils.e(e);
    }

    return ret;
  }


  /**
   * Builds the same conditions and order as queryByAttr(String, Object).
   */
  public List queryByAttrPrf(String key, Object value) {

    List<T> ret = new ArrayList<T>();

    try {
      QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
      queryBuilder.where().eq(key, value).and().eq("appUid", DrawApp.get().getUid());
      queryBuilder.orderBy("appCreated", true);

      ret = query(queryBuilder.prepare());
    } catch (SQLException e) {
      LogUtils.e(e);
    }

    return ret;
  }

  /**
   * query one
   *
   * @return
   */
  public T queryOne() {

    // Gives the oldest row of the current uid, or null.
    List<T> list = this.queryAll();
    if (list != null && !list.isEmpty()) {
      return list.get(0);
    }
    return null;
  }

  /**
   * query by attr
   *
   * @return
   * @throws java.sql.SQLException
   */
  public List<T> query(String key, String value) throws SQLException {

    // No appUid condition and no ordering; it matches across all uids.
    QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
    queryBuilder.where().eq(key, value);

    return this.query(queryBuilder.prepare());
  }

  public List<T> query(Map<String, Object> map) throws SQLException {

    QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();

    // An empty map adds no where clause, so every row of the table is returned. The first key
    // starts the clause and later keys are prefixed with and(); their order follows the map's
    // key-set iteration.
    if (map.isEmpty() == false) {

      Where<T, ID> where = queryBuilder.where();

      Set<String> set = map.keySet();
      List<String> list = new ArrayList();
      list.addAll(set);

      for (int i = 0; i < list.size(); i++) {
        if (i == 0) {
          where.eq(list.get(i), map.get(list.get(i)));
        } else {
          where.and().eq(list.get(i), map.get(list.get(i)));
        }
      }
    }

    return this.query(queryBuilder.prepare());
  }

  public List<T> query(Map<String, Object> eqMap, Map<String, Object> gtsMap, Map<String, Object> ltsMap) throws SQLException {

    QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
    // Only the very first condition of the whole clause is written without and(). For example, an
    // empty eqMap, gtsMap {a: 5} and ltsMap {b: 9} give a > 5 AND b < 9.
    Where<T, ID> where = queryBuilder.where();

    if (eqMap.isEmpty() == false) {
      Set<String> set = eqMap.keySet();
      List<String> list = new ArrayList();
      list.addAll(set);

      for (int i = 0; i < list.size(); i++) {
        if (i == 0) {
          where.eq(list.get(i), eqMap.get(list.get(i)));
        } else {
          where.and().eq(list.get(i), eqMap.get(list.get(i)));
        }
      }
    }

    if (gtsMap.isEmpty() == false) {
      Set<String> set = gtsMap.keySet();
      List<String> list = new ArrayList();
      list.addAll(set);

      for (int i = 0; i < list.size(); i++) {
        if (eqMap.isEmpty() && i == 0) {
          where.gt(list.get(i), gtsMap.get(list.get(i)));
        } else {
          where.and().gt(list.get(i), gtsMap.get(list.get(i)));
        }
      }
    }

    if (ltsMap.isEmpty() == false) {
      Set<String> set = ltsMap.keySet();
      List<String> list = new ArrayList();
      list.addAll(set);

      for (int i = 0; i < list.size(); i++) {
        if (eqMap.isEmpty() && gtsMap.isEmpty() && i == 0) {
          where.lt(list.get(i), ltsMap.get(list.get(i)));
        } else {
          where.and().lt(list.get(i), ltsMap.get(list.get(i)));
        }
      }
    }

    return this.query(queryBuilder.prepare());
  }

  /**
   * @param colums    columns attr
   * @param paramters params
   * @return
   * @throws SQLException
   * @throws InvalidParamsException
   */
  public List<T> query(String[] colums, String[] paramters) throws SQLException, InvalidParamsException {

    // Lengths are checked before any database access; a mismatch throws InvalidParamsException.
    if (colums.length != paramters.length) {
      throw new InvalidParamsException("params size is not equal");
    }

    QueryBuilder<T, ID> queryBuilder = getDao().queryBuilder();
    Where<T, ID> where = queryBuilder.where();

    for (int i = 0; i < colums.length; i++) {
      // and() follows every pair but the last: ["a", "b"] with ["1", "2"] gives a = "1" AND b =
      // "2".
      if (i < colums.length - 1) {
        where.eq(colums[i], paramters[i]).and();
      } else {
        where.eq(colums[i], paramters[i]);
      }
    }

    return this.query(queryBuilder.prepare());
  }

  /**
   * Matches any column given as key, without the appUid condition, and returns the first row or
   * null.
   */
  public T queryById(String key, String value) throws SQLException {
    List<T> list = this.query(key, value);
    if (list != null && !list.isEmpty()) {
      return list.get(0);
    }
    return null;
  }

  /**
   * delete by id
   *
   * @return The number of rows in the database that were deleted. This should always be 1 but if
   * there is a problem then it will be another value.
   * @throws SQLException
   */
  public int deleteById(String key, String value) throws SQLException, InvalidParamsException {

    // Deletes only that first match and returns 0 when nothing matches.
    T entity = this.queryById(key, value);
    if (entity != null) {
      return this.delete(entity);
    }
    return 0;
  }

  /**
   * @param colums    colums attr
   * @param paramters params
   * @return The number of rows in the database that were deleted. This should always be 1 but if
   * there is a problem then it will be another value.
   * @throws SQLException
   */
  public int delete(String[] colums, String[] paramters) throws SQLException, InvalidParamsException {

    // Deletes every match in one delete(Collection) call and returns 0 when none match; a length
    // mismatch propagates from query.
    List<T> list = this.query(colums, paramters);
    if (list != null && !list.isEmpty()) {
      return this.delete(list);
    }
    return 0;
  }

}
