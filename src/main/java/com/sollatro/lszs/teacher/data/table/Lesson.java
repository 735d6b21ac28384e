/*
 * A plain bean of four string fields (id, lessons, members and name) with getters and setters and
 * no logic; NalLesson.ClassBean has the same shape.
 */
package com.sollatro.lszs.teacher.data.table;

public class Lesson {

    private String id;
    private String lessons;
    private String members;
    private String name;

    public String getId() {
        return id;
    }

    public String getLessons() {
        return lessons;
    }

    public String getMembers() {
        return members;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLessons(String lessons) {
        this.lessons = lessons;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public void setName(String name) {
        this.name = name;
    }
}
