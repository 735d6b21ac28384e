/*
 * Looks up Chinese administrative region names by six-digit code and builds province–city–district
 * trees for pickers. Two static caches are shared. addressJson is a flat code-to-name map parsed
 * once from a string resource. addressTree is a NodeModel list parsed from the address_v1.json
 * asset. Code-based lookups read the map, and formatAddress joins a city name taken from the
 * code's first four digits with the district's own name. The tree accessors return per-node clones
 * rather than the cached list itself.
 */
package com.sollatro.wukong.ui.actvt.transport;

import android.text.TextUtils;

import com.sollatro.fang.entity.NodeModel;
import com.sollatro.im.common.utils.ResUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.ui.cc.JSONUtils;
import com.sollatro.wukong.R;
import com.apkfuns.logutils.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.ui.DrawApp;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理地址
 */
public class AddressManager {

	/**
	 * Filled by the first loadAddressTree call that reads non-empty JSON. After that, the same
	 * list object is returned on every call.
	 */
	public static List<NodeModel> addressTree = null;

	public static JSONObject addressJson = null;
    public static String  placeholder = "";

    public static JSONObject getAddressJson() {
		// The parsed map is cached. If the resource string is empty, the field stays null and the
		// resource is read again on the next call.
		if (addressJson == null) {
			final String json = ResUtils.getString2(R.string.address_json, DrawApp.get());
			if (TextUtils.isEmpty(json)) {
				addressJson = null;
			}else {
				addressJson = JSONUtils.parseObject(json);
			}
		}
		return addressJson;
	}

	// 第5、6位为"00"时视为市级code
	public static boolean isCityCode(String code) {
		String substring = "";
		try {
			// Digits at index 4 and 5 are checked. "440300" gives "00" and counts as a city, while
			// "440305" does not. A code shorter than six characters throws here, is swallowed, and
			// yields false.
			substring = code.substring(4, 6);
		} catch (Throwable e) {
		}
		return "00".equalsIgnoreCase(substring);
	}

	/**
	 * 根据code得到地址
	 *
	 * @param code
	 * @return :首先返回空
	 */
	public static String getAddressValue(String code) {
		String result = "";
		final JSONObject addressJson = getAddressJson();
		if (addressJson == null) {
			return result;
		}
		try {
			// JSONObject.getString throws when the code is not a key. The error is logged and the
			// empty string is returned instead.
			result = addressJson.getString(code);
		} catch (JSONException e) {
			LogUtils.e(e);
		}
		return result;
	}

	/**
	 * 获取省市区地址列表
	 *
	 * @return
	 */
	public static List<NodeModel> loadAddressTree() {
		// The asset is read on every call, even once the tree is cached. Lines are joined without
		// newlines, which JSON accepts between tokens.
		String json = "";
		try {
			InputStreamReader inputReader = new InputStreamReader(DrawApp.get().getAssets().open("address_v1.json"), "UTF-8");
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";
			StringBuilder builder = new StringBuilder();
			while ((line = bufReader.readLine()) != null) {
				builder.append(line);
			}
			bufReader.close();
			inputReader.close();
			json = builder.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A missing asset or a read error leaves the string empty. In that case the user is shown
		// a failure message and the method returns null, not an empty list.
		if (TextUtils.isEmpty(json)) {
			SMsg.show("获取地址信息失败");
			return null;
		}
		// Parsing happens only once, so later calls return the first parsed list whatever the file
		// now holds.
		if (addressTree == null) {
			final Type type = new TypeToken<ArrayList<NodeModel>>(){}.getType();
			addressTree = JSONUtils.parseListOf(json, type);
		}
		return addressTree;
	}

	/**
	 * 获取code前四位对应的市级地址
	 *
	 * @param code
	 * @return
	 */
	public static String getParentValue(String code) {
		String result = "";
		final JSONObject addressJson = getAddressJson();
		if (addressJson == null) {
			return result;
		}
		try {
			// The last two digits are replaced with "00" to reach the city entry. For example,
			// "440305" looks up "440300". Codes shorter than four characters, and missing keys,
			// both return "".
			result = addressJson.getString(code.substring(0, 4) + "00");
		} catch (Throwable e) {
		}
		return result;
	}

	/**
	 * @see #copyAddressTree()
	 * @return 复制<br>
	 * 每个节点的下级加上：“不限”
	 */
	public static List<NodeModel> getAddressTreeWithUnlimited() {
		// Each root is cloned, and a new "不限" node with an empty ID is inserted at the front of
		// the clone's child list. A province with cities [A, B] thus comes back with [不限, A, B].
		// Only the second level gets this entry.
		List<NodeModel> targetList = new ArrayList<>();
		final List<NodeModel> regionList = loadAddressTree();
		if (RvHelper.sizeOf(regionList) == 0) {
			targetList = new ArrayList<>();
		} else if (RvHelper.sizeOf(regionList) > 0) {
            //加上一个不限
			for (final NodeModel model : regionList) {
				final NodeModel child = model.clone();
				final NodeModel unlimitedNode = new NodeModel("", "不限");
				child.childList.add(0, unlimitedNode);
				targetList.add(child);
			}
		}
		return targetList;
	}

	public static String formatAddress(String code) {
		if (containsChinese(code)) {
			return code;
		}
		// Text that already contains Chinese is returned unchanged. Otherwise the result is the
		// city name followed by the district name. For a city code such as "440300", the district
		// part is skipped so the city name is not repeated.
		return getParentValue(code) + (isCityCode(code) ? "" : AddressManager.getAddressValue(code));
	}

	/**
	 * @see #getAddressTreeWithUnlimited
	 * @return 复制返回
	 */
	public static List<NodeModel> copyAddressTree() {
		// Same as getAddressTreeWithUnlimited, but the clones are added without the extra first
		// child.
		List<NodeModel> targetList = new ArrayList<>();
		final List<NodeModel> regionList = loadAddressTree();
		if (RvHelper.sizeOf(regionList) == 0) {
			targetList = new ArrayList<>();
		} else if (RvHelper.sizeOf(regionList) > 0) {
			for (final NodeModel model : regionList) {
				NodeModel nodeModel = model.clone();
				targetList.add(nodeModel);
			}
		}
		return targetList;
	}

    // 当地址中包含中文时，直接显示中文
	/**
	 * 判断字符串中是否包含中文
	 * 
	 * @param str
	 *            待校验字符串
	 * @return 是否包含中文
	 * @warn 不能校验是否为中文标点符号
	 */
	public static boolean containsChinese(String str) {
		try {
			// The range covers the basic CJK Unified Ideographs block, so a single character from
			// it is enough. A null argument makes matcher throw; that exception is caught and
			// logged, and the result is false.
			final Pattern p = Pattern.compile("[\u4e00-\u9fa5]");  
			final Matcher m = p.matcher(str);  
			if (m.find()) {  
				return true;
			}  
		} catch (Throwable e) {
			LogUtils.e(e);
		}
		return false;
	}
}
