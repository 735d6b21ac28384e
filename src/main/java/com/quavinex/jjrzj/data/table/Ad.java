package com.quavinex.jjrzj.data.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.sollatro.lszs.teacher.data.table.Base;

/**
 * 广告
 */
@DatabaseTable(tableName = "ad")
public class Ad extends Base {

    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public int type;
}
