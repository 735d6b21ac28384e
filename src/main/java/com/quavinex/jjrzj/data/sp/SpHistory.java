/*
 * Keeps recent TransOrderAddVO entries, newest first, as a JSON list in preferences behind a
 * lazily loaded static cache. getHistory parses the stored string once and then serves the cached
 * list. addHistory stamps the entry, trims the oldest entry, prepends the new one and writes the
 * whole list back.
 */
package com.quavinex.jjrzj.data.sp;

import android.text.TextUtils;

import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.ui.cc.GsonUtils;
import com.sollatro.lszs.teacher.ui.cc.JSONUtils;
import com.sollatro.lszs.teacher.util.SpUtils;
import com.sollatro.wukong.api.model.TransOrderAddVO;
import com.apkfuns.logutils.LogUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SpHistory {

    public static List<TransOrderAddVO> cachedHistory = null;

    public static final String TRANS_ORDER_HISTORY_KEY = "trans_order_history";
    /**
     * Returns the cached list itself, so callers who change it change the cache. When nothing is
     * stored, a new empty list is returned that is not cached.
     */
    public static List<TransOrderAddVO> getHistory() {
        if (cachedHistory == null) {
            String s = (String) SpUtils.getPrefAs(TRANS_ORDER_HISTORY_KEY, "");
            if (!TextUtils.isEmpty(s)) {
                cachedHistory = JSONUtils.parseList(s, new TypeToken<ArrayList<TransOrderAddVO>>() {}.getType(), "yyyy-MM-dd HH:mm:ss");
            }
        }
        if (cachedHistory == null) {
            return new ArrayList<>();
        } else {
            return cachedHistory;
        }
    }
    public static void addHistory(TransOrderAddVO vo) {
        LogUtils.e(SpHistory.getHistory());
        if (vo != null) {
            // The entry is stamped with the current time, overwriting any value the caller set.
            vo.innerCreated = new Date();
            List<TransOrderAddVO> list = getHistory();
            // A full list drops its last, oldest entry first. With [A,B,C], adding D removes C and
            // gives [D,A,B].
            if (RvHelper.sizeOf(list) >= 3) {
                list.remove(list.size() - 1);
            }
            // Both branches put vo at index 0, since add and add(0, vo) act the same on an empty
            // list.
            if (RvHelper.sizeOf(list) == 0) {
                list.add(vo);
            } else {
                list.add(0, vo);
            }
            // Needed when getHistory handed back a new uncached list, which happens while storage
            // is empty.
            cachedHistory = list;
            // The TypeToken gives Gson the element type, so each entry is written as a
            // TransOrderAddVO.
            Type t = new TypeToken<ArrayList<TransOrderAddVO>>() {}.getType();
            SpUtils.putPref(TRANS_ORDER_HISTORY_KEY, GsonUtils.getDefaultGson().toJson(cachedHistory, t));

            LogUtils.e(SpHistory.getHistory());
        }
    }

}
