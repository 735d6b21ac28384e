package com.sollatro.lszs.teacher.data.net.pair;

/**
 * One request parameter; the value is kept as text.
 */
public class ParamPair {

    private final String key;
    private final String value;

    public ParamPair(String key, Object value) {
        this.key = key;
        this.value = String.valueOf(value);
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
