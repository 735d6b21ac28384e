package com.sollatro.lszs.teacher.constant;

import com.quavinex.jjrzj.data.dao.AdDao;

import java.util.Locale;

/**
 * App-wide constants.
 */
public class Settings {

    /**
     * DAO classes whose tables are cleared together (DbUtils.clearAllTables); each needs a public
     * no-arg constructor.
     */
    public static final Class[] DAO_CLASSES = {AdDao.class};

    /**
     * OSS bucket names, indexed by mod.
     */
    public static final String[] BUCKETS = {"doc-images"};

    public static final Locale CHINA_LOCALE = Locale.CHINA;
}
