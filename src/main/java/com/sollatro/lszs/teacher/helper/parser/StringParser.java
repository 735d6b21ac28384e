package com.sollatro.lszs.teacher.helper.parser;

public class StringParser {

    public static String format(long value) {
        return String.valueOf(value);
    }

    /**
     * null becomes "".
     */
    public static String parse(String content) {
        return content == null ? "" : content;
    }
}
