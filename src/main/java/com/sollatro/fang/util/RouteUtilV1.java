/*
 * Navigation helpers: each method packs its arguments into a Bundle under fixed keys and opens a
 * screen identified by a numeric page id, through SimpleActvt.openPage or the inherited RouteUtil
 * methods. Several ids are shared, and the receiving screen can tell the cases apart only by which
 * keys are present, so the keys here must match what that screen reads.
 */
package com.sollatro.fang.util;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.sollatro.fang.entity.OrderCata;
import com.sollatro.fang.entity.Room;
import com.sollatro.fang.entity.RoomDataPre;
import com.sollatro.fang.ui.actvt.room.RoomUtil;
import com.sollatro.wukong.api.model.DriverVO;
import com.sollatro.wukong.api.model.TransOrderVO;
import com.sollatro.wukong.entity.SumType;
import com.quavinex.jjrzj.ui.actvt.main.SimpleActvt;
import com.quavinex.jjrzj.ui.util.LinkUtil;
import com.quavinex.jjrzj.ui.util.RouteUtil;

public class RouteUtilV1 extends RouteUtil {
    /**
     * Orders travel under the "obj" key as a Serializable, so TransOrderVO must stay serializable;
     * pages -31013, -31011 and -33002 differ only by id.
     */
    public static void openOrderDetail(Activity actvt, TransOrderVO orderVO) {
        Bundle bd = new Bundle();
        bd.putSerializable("obj", orderVO);
        SimpleActvt.openPage(-31013, actvt, bd);
    }

    public static void openOrderStatus(Activity actvt, TransOrderVO orderVO) {
        Bundle bd = new Bundle();
        bd.putSerializable("obj", orderVO);
        SimpleActvt.openPage(-31011, actvt, bd);
    }

    public static void openOrderFollowUp(Activity actvt, TransOrderVO orderVO) {
        Bundle bd = new Bundle();
        bd.putSerializable("obj", orderVO);
        SimpleActvt.openPage(-33002, actvt, bd);
    }

    public static void openOrderList(Activity actvt) {
        Bundle bd = new Bundle();
        // Opens page -31014 with no extras.
        SimpleActvt.openPage(-31014, actvt);
    }

    public static void openOrderPage(Activity actvt) {
        Bundle bd = new Bundle();
        // Page -31001 doubles as the repost screen: openRepostOrder adds the order under "obj" and
        // "repost" = true, while this call sends an empty bundle.
        SimpleActvt.openPage(-31001, actvt, bd);
    }

    public static void openDirectPage(Activity actvt) {
        Bundle bd = new Bundle();
        // Page -27001 is shared with openDirectOrder; this call sets "direct" to a Boolean instead
        // of passing an order under "obj".
        bd.putSerializable("direct", true);
        SimpleActvt.openPage(-27001, actvt, bd);
    }

    public static void openDirectOrder(Activity actvt, TransOrderVO orderVO) {
        Bundle bd = new Bundle();
        bd.putSerializable("obj", orderVO);
        SimpleActvt.openPage(-27001, actvt, bd);
    }

    public static void openRepostOrder(Activity actvt, TransOrderVO orderVO) {
        Bundle bd = new Bundle();
        bd.putSerializable("obj", orderVO);
        bd.putBoolean("repost", true);
        SimpleActvt.openPage(-31001, actvt, bd);
    }

    public static void openOrderPreview(Activity actvt, TransOrderVO orderVO) {
        Bundle bd = new Bundle();
        bd.putSerializable("obj", orderVO);
        SimpleActvt.openPage(-31015, actvt, bd);
    }

    public static void openOrderById(Activity actvt, Long id) {
        Bundle bd = new Bundle();
        // openOrderPreview opens the same page -31015 with the order under "obj", so the screen
        // must handle either key.
        bd.putSerializable("objid", id);
        SimpleActvt.openPage(-31015, actvt, bd);
    }

    public static void openContract(Activity actvt, String url) {
        // The raw url is first rewritten by LinkUtil.buildContractUrl, then shown in a web page
        // titled "合同".
        RouteUtil.openWebPage(actvt, LinkUtil.buildContractUrl(url), "合同");
    }

    public static void openEditPageAlt(FragmentActivity actvt) {
        Bundle bd = new Bundle();
        // Both edit pages pass edit_mode 2; they differ only in page id, -29005 here and -29007
        // below.
        bd.putInt("edit_mode", 2);
        SimpleActvt.openPage(-29005, actvt, bd);
    }

    public static void openEditPageFull(FragmentActivity actvt) {
        Bundle bd = new Bundle();
        bd.putInt("edit_mode", 2);
        SimpleActvt.openPage(-29007, actvt, bd);
    }

    public static void openDriverEditPageDefault(Activity actvt) {
        Bundle bd = new Bundle();
        RouteUtil.gotoPage(actvt, -39002, bd);
    }

    public static void openDriverEditPage(Fragment fragment) {
        Bundle bd = new Bundle();
        // Page -39002 is reached three ways: plain from an activity, for result code 1028 with an
        // empty bundle, and for code 1030 with the driver under "obj" and "mode" = "edit".
        RouteUtil.gotoPageForResult(fragment, -39002, bd, 1028);
    }

    public static void openSettingsPage(Activity actvt) {
        RouteUtil.openPageById(actvt, 1005);
    }

    public static void openWalletPage(Activity actvt) {
        Bundle bd = new Bundle();
        SimpleActvt.openPage(-42001, actvt, bd);
    }

    public static void openDriverListPage(Activity actvt) {
        Bundle bd = new Bundle();
        SimpleActvt.openPage(-39001, actvt, bd);
    }

    public static void openDriverListFromFragment(Fragment fragment) {
        Bundle bd = new Bundle();
        // Fragment form of the driver list, started with request code 1029.
        SimpleActvt.openPage(-39001, fragment, bd, 1029);
    }

    public static void openDriverDetail(Activity actvt, DriverVO driverVO) {
        Bundle bd = new Bundle();
        bd.putSerializable("obj", driverVO);
        RouteUtil.gotoPage(actvt, -39003, bd);
    }

    public static void openDriverEditor(Fragment fragment, DriverVO vo) {
        Bundle bd = new Bundle();
        bd.putSerializable("obj", vo);
        bd.putString("mode", "edit");
        RouteUtil.gotoPageForResult(fragment, -39002, bd, 1030);
    }

    public static void openStatsPage(Activity actvt) {
        Bundle bd = new Bundle();
        SimpleActvt.openPage(-34001, actvt, bd);
    }

    public static void openSumTypePage(Activity actvt, SumType type) {
        Bundle bd = new Bundle();
        bd.putSerializable("sum_type", type);
        SimpleActvt.openPage(-31016, actvt, bd);
    }

    public static void openPageFromFragment(Fragment fragment, int id) {
        Bundle bd = new Bundle();
        // Opens page -34002 from the fragment with request code 1016.
        SimpleActvt.openPage(-34002, fragment, bd, 1016);
    }

    public static void openAllItems(FragmentActivity actvt) {
        Bundle bd = new Bundle();
        bd.putString("mode", "all");
        // Page -24001 reads "mode": "all" here, or "room" plus the "roomid" long in openRoomItems.
        RouteUtil.gotoPage(actvt, -24001, bd);
    }

    public static void openRoomItems(FragmentActivity actvt, long roomid) {
        Bundle bd = new Bundle();
        bd.putString("mode", "room");
        bd.putLong("roomid", roomid);
        RouteUtil.gotoPage(actvt, -24001, bd);
    }

    public static void openMainPage(Activity actvt) {
        Bundle bd = new Bundle();
        SimpleActvt.openPage(-32001, actvt, bd);
    }

    public static void openRoomSearchPage(Activity actvt) {
        RouteUtil.openPageById(actvt, -16004);
    }

    public static void openRoomWithId(Activity actvt, long roomid, Room room) {
        Bundle bd = new Bundle();
        bd.putSerializable("obj", room);
        bd.putLong("objid", roomid);
        // Sends both the room under "obj" and roomid under "objid" to page -21001.
        RouteUtil.gotoPage(actvt, -21001, bd);
    }

    public static void openRoomByObject(Activity actvt, Room room) {
        Bundle bd = new Bundle();
        bd.putSerializable("obj_obj", room);
        bd.putInt("obj_mode", 2);
        // Page -16011 picks its source by obj_mode: 2 with the room under "obj_obj", 1 with the id
        // under "obj_id".
        RouteUtil.gotoPage(actvt, -16011, bd);
    }

    public static void openRoomByObjectId(Activity actvt, Long objid) {
        Bundle bd = new Bundle();
        // objid must be non-null, since putLong unboxes the Long.
        bd.putLong("obj_id", objid);
        bd.putInt("obj_mode", 1);
        RouteUtil.gotoPage(actvt, -16011, bd);
    }

    public static void openZoneRoomSearch(Activity actvt, String nodeid) {
        Bundle bd = new Bundle();
        // Page -16004 is the room search: openRoomSearchPage opens it by id with no extras, and
        // these three set search_mode plus the node id under "nodeid".
        bd.putSerializable("search_mode", RoomUtil.SearchMode.zone);
        bd.putString("nodeid", nodeid);
        RouteUtil.gotoPage(actvt, -16004, bd);
    }

    public static void openHotRoomSearch(Activity actvt, String nodeid) {
        Bundle bd = new Bundle();
        bd.putSerializable("search_mode", RoomUtil.SearchMode.hot_room);
        bd.putString("nodeid", nodeid);
        RouteUtil.gotoPage(actvt, -16004, bd);
    }

    public static void openNewRoomSearch(Activity actvt, String nodeid) {
        Bundle bd = new Bundle();
        bd.putSerializable("search_mode", RoomUtil.SearchMode.new_room);
        bd.putString("nodeid", nodeid);
        RouteUtil.gotoPage(actvt, -16004, bd);
    }

    public static void openRoomSearchByCata(Activity actvt, OrderCata cata) {
        if (cata != null) {
            RoomUtil.SearchMode searchMode;
            // The key is compared case-insensitively, so "HOT" maps to hot_room and "New" to
            // new_room; any other key, including null, gives normal, no node id is sent, and a
            // null cata opens nothing.
            if ("hot".equalsIgnoreCase(cata.key)) {
                searchMode = RoomUtil.SearchMode.hot_room;
            } else if ("new".equalsIgnoreCase(cata.key)) {
                searchMode = RoomUtil.SearchMode.new_room;
            } else {
                searchMode = RoomUtil.SearchMode.normal;
            }

            Bundle bd = new Bundle();
            bd.putSerializable("search_mode", searchMode);
            RouteUtil.gotoPage(actvt, -16004, bd);
        }
    }

    public static void openRoomEditor(Activity actvt, Room room) {
        Bundle bd = new Bundle();
        bd.putSerializable("room", room);
        // Page -16005 edits with room_mode 2 and the room under "room", or creates with room_mode
        // 1 and a RoomDataPre under "room_data_pre".
        bd.putInt("room_mode", 2);

        SimpleActvt.openPage(-16005, actvt, bd);
    }

    public static void openRoomCreator(Activity actvt, RoomDataPre roomDataPre) {
        Bundle bd = new Bundle();
        bd.putInt("room_mode", 1);
        bd.putSerializable("room_data_pre", roomDataPre);

        SimpleActvt.openPage(-16005, actvt, bd);
    }

    public static void openNodePicker(Activity actvt, int pickerFrom) {
        Bundle bd = new Bundle();
        // pickerFrom is passed through unchanged under "node_pick_from" to page -16009.
        bd.putInt("node_pick_from", pickerFrom);

        SimpleActvt.openPage(-16009, actvt, bd);
    }
}
