/*
 * A bean for one lesson entry, mapped by Gson, holding its class, its room, start and end values,
 * a lesson index and an id. It extends Base, so each instance also carries appUid, appCreated and
 * appOrder, filled in when it is constructed. The nested ClassBean and RoomBean hold the class and
 * room objects, with every field stored as a string.
 */
package com.sollatro.lszs.teacher.data.table;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 课程部分
 */

public class NalLesson extends Base implements Serializable {

    /**
     * The JSON key is "class", which is a Java keyword, so the field is named classX and mapped
     * back by the annotation.
     */
    @SerializedName("class")
    private ClassBean classX;
    private RoomBean room;
    /**
     * Primitive longs, so a key missing from the JSON leaves 0 rather than null.
     */
    private long start;
    private long end;
    private String lessonindex;
    private String id;

    public ClassBean getClassX() {
        return classX;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public RoomBean getRoom() {
        return room;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public String getLessonindex() {
        return lessonindex;
    }

    public void setClassX(ClassBean classX) {
        this.classX = classX;
    }

    public void setRoom(RoomBean room) {
        this.room = room;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setLessonindex(String lessonindex) {
        this.lessonindex = lessonindex;
    }

    /**
     * The same four string fields as Lesson, kept as a nested type for the "class" object.
     */
    public static class ClassBean {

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

    /**
     * The object nested under "room"; all five fields, created included, are typed as String.
     */
    public static class RoomBean {

        private String created;
        private String creator;
        private String id;
        private String name;
        private String status;

        public String getCreated() {
            return created;
        }

        public String getCreator() {
            return creator;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
