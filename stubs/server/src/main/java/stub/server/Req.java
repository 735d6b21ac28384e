// Stand-in for the app's backend server: one parsed request (params, auth, value parsing).
package stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Query and form params merged (first value wins); a missing param and "" are treated alike.
 * Auth: headers apitoken (the token of a session) and apiuid (its uid, checked when sent).
 */
final class Req {
    /** A non-SUCCESS reply: ret is FAIL, LOGIN or INTERVAL. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String ret;

        Fail(String ret, String msg) {
            super(msg, null, false, false);
            this.ret = ret;
        }
    }

    private static final String[] DATE_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    final String method;
    final Map<String, String> params = new LinkedHashMap<>();
    final Store st;
    /** "http://host:port/" as the client reached us */
    final String base;
    /** path part after a prefix route, e.g. the hash of sign/imageCode/{hash} */
    String rest = "";
    private final String token;
    private final String uidHeader;

    Req(HttpExchange ex, Store st, String fallbackBase) throws IOException {
        this.st = st;
        this.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        parse(ex.getRequestURI().getRawQuery());
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        if (!"GET".equals(method) && (ctype == null || ctype.toLowerCase(Locale.ROOT).contains("form-urlencoded"))) {
            parse(new String(readAll(ex.getRequestBody()), "UTF-8"));
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        this.base = host != null && !host.isEmpty() ? "http://" + host + "/" : fallbackBase;
        String tk = ex.getRequestHeaders().getFirst("apitoken");
        String uid = ex.getRequestHeaders().getFirst("apiuid");
        this.token = tk == null ? "" : tk.trim();
        this.uidHeader = uid == null ? "" : uid.trim();
    }

    private void parse(String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            if (!params.containsKey(k)) params.put(k, v);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Fail fail(String msg) {
        return new Fail("FAIL", msg);
    }

    // ---------------------------------------------------------------- auth

    String token() {
        return token;
    }

    /** The signed-in user, or ret LOGIN for a missing, unknown or mismatched token. */
    Model.User user() {
        Model.User u = userOrNull();
        if (u == null) throw new Fail("LOGIN", "登录已失效，请重新登录");
        return u;
    }

    Model.User userOrNull() {
        Model.Session s = token.isEmpty() ? null : st.sessions.get(token);
        if (s == null) return null;
        if (!uidHeader.isEmpty() && !uidHeader.equals(String.valueOf(s.uid))) return null;
        return st.users.get(s.uid);
    }

    // ---------------------------------------------------------------- values

    /** trimmed value, "" when missing; "null" (a Java null sent through String.valueOf) counts as missing */
    String str(String k) {
        String v = params.get(k);
        v = v == null ? "" : v.trim();
        return "null".equals(v) ? "" : v;
    }

    boolean has(String k) {
        return !str(k).isEmpty();
    }

    String req(String k, String label) {
        String v = str(k);
        if (v.isEmpty()) throw fail(label + "不能为空");
        return v;
    }

    boolean bool(String k) {
        String v = str(k);
        return v.equalsIgnoreCase("true") || v.equals("1");
    }

    long lng(String k, long def) {
        String v = str(k);
        if (v.isEmpty()) return def;
        try {
            return v.contains(".") ? (long) Double.parseDouble(v) : Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw fail("参数格式错误: " + k);
        }
    }

    int integer(String k, int def) {
        return (int) lng(k, def);
    }

    long id(String k) {
        if (!has(k)) throw fail("参数不能为空: " + k);
        return lng(k, 0);
    }

    double dbl(String k) {
        String v = str(k);
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw fail("参数格式错误: " + k);
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" (device local time), a shorter form or epoch ms; null when missing */
    Long date(String k) {
        String v = str(k);
        if (v.isEmpty()) return null;
        if (v.matches("\\d{9,}")) return Long.parseLong(v);
        for (String f : DATE_FORMATS) {
            try {
                SimpleDateFormat fmt = new SimpleDateFormat(f, Locale.US);
                fmt.setLenient(false);
                return fmt.parse(v).getTime();
            } catch (ParseException ignored) {
                // next format
            }
        }
        throw fail("日期格式错误: " + k);
    }

    /** a required enum name out of the allowed set */
    String oneOf(String k, String label, String... names) {
        String v = req(k, label);
        if (!Arrays.asList(names).contains(v)) throw fail(label + "不正确: " + v);
        return v;
    }

    /** a comma-joined list ("a,b", also "[a, b]") */
    List<String> list(String k) {
        List<String> out = new ArrayList<>();
        String v = str(k);
        if (v.startsWith("[") && v.endsWith("]")) v = v.substring(1, v.length() - 1);
        for (String s : v.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    /** Sets the named fields of target from the params, by field type (a Long field is a date). */
    void fill(Object target, String... names) {
        for (String n : names) {
            try {
                Field f = target.getClass().getDeclaredField(n);
                Class<?> t = f.getType();
                Object v;
                if (t == String.class) v = str(n);
                else if (t == boolean.class) v = bool(n);
                else if (t == int.class || t == Integer.class) v = integer(n, 0);
                else if (t == long.class) v = lng(n, 0);
                else if (t == double.class) v = dbl(n);
                else if (t == Long.class) v = date(n);
                else v = list(n);
                f.set(target, v);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    int page() {
        return Math.max(1, integer("page", 1));
    }

    int pageSize() {
        int n = integer("pageSize", 12);
        return n <= 0 ? 12 : n;
    }
}
