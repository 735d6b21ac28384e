/*
 * Builds Gson instances with different settings for reading and writing JSON, plus MapTypeAdapter,
 * which reads any JSON value into plain Java values. getDefaultGson builds a fresh instance
 * through createDefaultGson on every call, and JSONUtils uses it and createFormattedGson for its
 * conversions. The default and map builders register a Date deserializer that reads epoch
 * milliseconds, and the default one also reads text in the yyyy-MM-dd HH:mm:ss pattern. The other
 * builders differ in null output, HTML escaping and which fields they skip.
 */
package com.sollatro.lszs.teacher.ui.cc;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GsonUtils {
    /**
     * Reads one JSON value of any shape by calling read on itself for each array element and
     * object member. The result is nested ArrayList, HashMap, String, Long, Double, Boolean and
     * null values; for example, {"a":[1,2.5]} becomes a map from a to a list holding 1L and 2.5.
     */
    public static class MapTypeAdapter extends TypeAdapter<Object> {
        @Override
        public Object read(JsonReader in) throws IOException {
            // Logs the reader on every call, including each nested call, so a large document
            // produces one log entry per value.
            LogUtils.e(in);
            JsonToken token = in.peek();
            switch (token) {
                case BEGIN_ARRAY:
                    List<Object> list = new ArrayList<Object>();
                    in.beginArray();
                    while (in.hasNext()) {
                        list.add(read(in));
                    }
                    in.endArray();
                    return list;
                case BEGIN_OBJECT:
                    // A HashMap keeps no member order, and when a name repeats, put keeps the
                    // later value.
                    Map<String, Object> map = new HashMap<String, Object>();
                    in.beginObject();
                    while (in.hasNext()) {
                        map.put(in.nextName(), read(in));
                    }
                    in.endObject();
                    return map;
                case STRING:
                    return in.nextString();
                case NUMBER:
                    // nextString returns the number's literal text, so the choice below depends on
                    // how the number was written.
                    String numStr = in.nextString();
                    try {
                        // Whole numbers within the long range are read exactly, without a double.
                        return Long.parseLong(numStr);
                    } catch (NumberFormatException e) {
                        // Not a plain whole number in the long range, so it is read as a double.
                    }
                    double dbNum = Double.parseDouble(numStr);
                    // Values above Long.MAX_VALUE, such as 1e20, are kept as Double rather than
                    // cast to long.
                    if (dbNum > Long.MAX_VALUE) {
                        return dbNum;

                    }
                    long lngNum = (long) dbNum;

                    // The cast drops any fraction. 2.5 becomes 2, which differs from 2.5, so the
                    // Double is returned. 3.0 becomes 3, which compares equal, so Long 3 is
                    // returned.
                    if (dbNum == lngNum) {
                        return lngNum;
                    } else {
                        return dbNum;
                    }
                case BOOLEAN:
                    return in.nextBoolean();
                case NULL:
                    in.nextNull();
                    return null;
                default:
            }
            // Reached for tokens that do not start a value, such as END_DOCUMENT or NAME.
            throw new IllegalStateException();
        }

        @Override
        public void write(JsonWriter out, Object value) throws IOException {
        }
    }

    /**
     * Builds a new Gson on each call; nothing is cached, so frequent callers pay the builder cost
     * every time.
     */
    public static Gson getDefaultGson() {
        return createDefaultGson();
    }

    /**
     * excludeFieldsWithModifiers replaces Gson's default transient and static exclusion, so
     * protected is the only modifier that makes a field skipped here. Null fields are written as
     * null, and Dates use the given pattern.
     */
    public static Gson createFormattedGson(String format) {
        return new GsonBuilder().serializeNulls().setDateFormat(format).excludeFieldsWithModifiers(Modifier.PROTECTED)
            .create();
    }

    public static Gson createFormattedGsonPair(String format, String format2) {
        return new GsonBuilder().serializeNulls().setDateFormat(format).excludeFieldsWithModifiers(Modifier.PROTECTED)
            .create();
    }

    public static Gson createDefaultGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                    @Override
                    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                            throws JsonParseException {
                        // new Date(long) takes milliseconds since the epoch, so a numeric JSON
                        // value must be in milliseconds. For example, 1000 gives one second past the
                        // epoch, not 1000 seconds. Text in the date format set below is also read.
                        JsonPrimitive primitive = json.getAsJsonPrimitive();
                        // getAsLong on a text value throws NumberFormatException, which sends the
                        // value to the pattern parse; text that does not match the pattern ends in
                        // JsonParseException.
                        try {
                            return new Date(primitive.getAsLong());
                        } catch (NumberFormatException e) {
                            try {
                                // A new SimpleDateFormat is made per call, so no instance is
                                // shared between threads; the text is read in the default time
                                // zone.
                                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                                        .parse(primitive.getAsString());
                            } catch (ParseException pe) {
                                throw new JsonParseException(pe);
                            }
                        }
                    }
                }
                );
        // Gson applies this registration only when the exact type HashMap<String, String> is
        // requested, for example through a TypeToken. MapTypeAdapter then supplies the values,
        // which may be numbers, lists or maps rather than Strings.
        Type type = new TypeToken<HashMap<String, String>>() {}.getType();
        gsonBuilder.registerTypeAdapter(type, new MapTypeAdapter()).create();
        // Dates are written with this pattern, while reading them goes through the deserializer
        // registered above, which takes precedence for Date.
        return gsonBuilder.serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss")
           .excludeFieldsWithModifiers(Modifier.PROTECTED).create();
    }

    /**
     * Its Date deserializer accepts only numbers, read as epoch milliseconds. A raw HashMap target
     * keeps each member as an unconverted JsonElement, while HashMap<String, String> turns each
     * member into its text form.
     */
    public static Gson createMapGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                return new Date(json.getAsJsonPrimitive().getAsLong());
            }
        });
        gsonBuilder.registerTypeAdapter(HashMap.class, new JsonDeserializer<HashMap>() {
            @Override
            public HashMap deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                // Logs the element, type and context once per map, then each member inside the
                // loop below.
                LogUtils.e(Arrays.asList(json, typeOfT, context));
                HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                    LogUtils.e(Arrays.asList(entry.getKey(), entry.getValue()));
                    hashMap.put(entry.getKey(), entry.getValue());
                }
                return hashMap;
            }
        });
        gsonBuilder.registerTypeAdapter(new TypeToken<HashMap<String, String>>() {}.getType(),
                new JsonDeserializer<HashMap<String, String>>() {
                    @Override
                    public HashMap<String, String> deserialize(JsonElement json, Type typeOfT,
                                                               JsonDeserializationContext context) throws JsonParseException {
                        LogUtils.e(Arrays.asList(json, typeOfT, context));
                        HashMap<String, String> hashMap = new HashMap<String, String>();
                        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                            // getAsString turns numbers and booleans into text, so 5 becomes "5"
                            // and true becomes "true"; a nested object value makes it throw
                            // UnsupportedOperationException.
                            hashMap.put(entry.getKey(), entry.getValue().getAsString());
                        }
                        return hashMap;
                    }
                });
        return gsonBuilder.serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss")
           .excludeFieldsWithModifiers(Modifier.PROTECTED).create();
    }

    public static Gson createPlainGson() {
        return new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss")
                .disableHtmlEscaping().create();
    }

    /**
     * Only raw HashMap targets are handled, keeping members as JsonElements. Otherwise Gson
     * defaults apply, so null fields are left out of the output.
     */
    public static Gson createMapDeserializerGson() {
        return new GsonBuilder().registerTypeAdapter(HashMap.class, new JsonDeserializer<HashMap>() {
            @Override
            public HashMap deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                    hashMap.put(entry.getKey(), entry.getValue());
                }
                return hashMap;
            }
        }).create();
    }

    public static Gson createTagExcludingGson() {
        return new GsonBuilder().setExclusionStrategies(new ExclusionStrategy[] { new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes fa) {
                // This is a case-sensitive substring match. Any field whose fa.getName() contains "tag",
                // such as "tags" or "hashtag", is skipped. Classes are never skipped.
                return fa.getName().indexOf("tag") >= 0;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        } }).create();
    }
}
