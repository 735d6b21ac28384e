package com.sollatro.fang.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.sollatro.lszs.teacher.data.table.Base;

/**
 * 公告; the first page of the list is kept in this table.
 */
@DatabaseTable(tableName = "affiche")
public class Affiche extends Base {

    @DatabaseField(id = true)
    public int id;
}
