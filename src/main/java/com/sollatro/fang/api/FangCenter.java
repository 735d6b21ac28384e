package com.sollatro.fang.api;

import com.sollatro.fang.data.Affiche;
import com.sollatro.fang.entity.Access;
import com.sollatro.fang.entity.Node;
import com.sollatro.fang.entity.NodeModel;
import com.sollatro.fang.entity.OrderCata;
import com.sollatro.fang.entity.Renter;
import com.sollatro.fang.entity.Room;
import com.sollatro.fang.entity.RoomDataPre;
import com.sollatro.fang.entity.RoomSearch;
import com.sollatro.fang.entity.Visit;
import com.sollatro.fang.ui.actvt.room.RoomUtil;
import com.sollatro.fang.util.AmapUtils;
import com.sollatro.im.common.utils.NumUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.data.center.BaseCenterV2;
import com.sollatro.lszs.teacher.data.db.dao.BaseDaoImpl;
import com.sollatro.lszs.teacher.data.entity.Check;
import com.sollatro.lszs.teacher.data.net.VolleyUtils;
import com.sollatro.lszs.teacher.data.net.pair.ParamPair;
import com.sollatro.lszs.teacher.data.net.pair.ResultPair;
import com.sollatro.lszs.teacher.helper.bus.BusUtils;
import com.sollatro.lszs.teacher.helper.bus.MainEvent;
import com.sollatro.lszs.teacher.ui.cc.DbUtils;
import com.sollatro.lszs.teacher.ui.cc.GsonUtils;
import com.sollatro.lszs.teacher.ui.cc.JSONUtils;
import com.sollatro.lszs.teacher.ui.cc.NetUtils;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.quavinex.jjrzj.api.OpenCenter;
import com.quavinex.jjrzj.core.v2.log.SMsg;
import com.quavinex.jjrzj.core.v2.util.AppUtil;
import com.quavinex.jjrzj.ui.DrawApp;

import java.util.ArrayList;
import java.util.List;

public class FangCenter extends OpenCenter {

    /*--------------------------------------常量-------------------------------------*/
    // 数据 - 广告
    public static final String AFFICHE_LIST_PATH = "/getAfficheList";
    // 数据 - 走访
    public static final String VISIT_LIST_PATH = "/getVisitList";
    // 数据 - 新来人口
    public static final String RENTER_LIST_PATH = "/getRenterList";
    // 数据 - 检查记录
    public static final String CHECK_LIST_PATH = "/getCheckList";
    public static final String MARK_CHECK_PATH = "/markCheck";
    // 数据 - 房屋
    public static final String MARK_ROOM_PATH = "/markRoom";
    // 检查/反馈
    public static final String ADD_CHECK_PATH = "/addCheck";

    // 考勤
    public static final String ACCESS_LIST_PATH = "/getAccessList";

    // 工具
    public static final String UPDATE_INFO_PATH = "/getUpdateInfo";

    public static final String ROOM_LIST_PATH = "/getRoomList";
    public static final String ROOM_DETAIL_PATH = "/getRoomDetail";
    public static final String ADD_ROOM_PATH = "/addRoom";
    public static final String ADD_LOG_PATH = "/addLog";
    public static final String EDIT_ROOM_PATH = "/editRoom";
    public static final String SEEK_NODE_PATH = "/seekNode";

    /*--------------------------------------请求数据-------------------------------------*/

    /*------------检查更新-----------*/
    public static void fetchUpdateInfo() {
        if (NetUtils.isNetworkDisconnected()) {
            // Without network, only the no-net event for this code is posted and no request is
            // made. Every method here follows the same pattern.
            postNoNetOnly(-18002);
        } else {
            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("versionname", AppUtil.getVersionCode(DrawApp.get())));
            params.add(new ParamPair("versioncode", AppUtil.getVersionCode(DrawApp.get())));

            Response.Listener<ResultPair> listener = new Response.Listener<ResultPair>() {
                @Override
                public void onResponse(ResultPair result) {
                    // The whole reply is forwarded under -18002; nothing is parsed here.
                    BaseCenterV2.postEventMsg(-18002, result.getStatus(), result.getData());
                }
            };

            VolleyUtils.sendGet(buildApiTag(UPDATE_INFO_PATH), params, listener, -18002);
        }
    }

    /*------------广告-----------*/
    public static void loadAffiches(final int page) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-15001);
        } else {
            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("page", page));
            params.add(new ParamPair("pagesize", 12));

            Response.Listener<ResultPair> listener = new Response.Listener<ResultPair>() {
                @Override
                public void onResponse(ResultPair result) {
                    String status = result.getStatus();
                    String body = result.getData();

                    BaseDaoImpl<Affiche> afficheDao = new BaseDaoImpl<>(Affiche.class);

                    // Page 1 clears the cached affiches as soon as any reply arrives, before the
                    // status is checked, so a failed first page leaves the cache empty.
                    if (page == 1) {
                        afficheDao.deleteAll();
                    }

                    if (BaseCenterV2.isSuccess(status)) {

                        String jarray = JSONUtils.getJsonString(body, "list");
                        List<Affiche> source = JSONUtils.parseListOf(jarray, new TypeToken<ArrayList<Affiche>>() {
                        }.getType());
                        // Listeners tell outcomes apart by status. With items, the server status
                        // is posted with the page as priority. With no parsed items, "END" is
                        // posted with the same page. On failure, the raw status is posted with
                        // priority -1. Every list loader below follows this rule.
                        if (RvHelper.sizeOf(source) > 0) {
                            if (page == 1) {
                                // Only the first page is written back to the cache; later pages
                                // are posted to the bus but never stored.
                                DbUtils.batchSaveList(afficheDao, source);
                            }
                            new MainEvent(-15001, status, body).withPriority(page).withList(source).post();
                        } else {
                            new MainEvent(-15001, "END", body).withPriority(page).withList(source).post();
                        }
                    } else {
                        new MainEvent(-15001, status, body).withPriority(-1).post();
                    }
                }
            };

            VolleyUtils.sendGet(buildApiTag(AFFICHE_LIST_PATH), params, listener, -15001);
        }
    }

    /*------------房屋-----------*/
    public static void loadHomeRooms(int page) {
        // -16001 is the home list and is also the only mode that parses OrderCata.
        loadRooms(page, -16001, null);
    }

    /**
     * -16016 is sent as the "check" mode.
     */
    public static void loadCheckRooms(int page) {
        loadRooms(page, -16016, null);
    }

    public static void loadRoomsBySearch(int page, RoomSearch search) {
        // The search is sent as JSON keywords under -16004.
        loadRooms(page, -16004, search);
    }

    public static void loadRoomsByStatus(int page, RoomUtil.RoomStatus status) {
        // Wraps the status in a fresh RoomSearch so it goes out as keywords under -16014, which
        // getRoomMode sends as "lord".
        RoomSearch search = new RoomSearch();
        search.roomStatus = status;
        loadRooms(page, -16014, search);
    }

    /**
     * Shared room list loader with pages of 12. Mode is both the event code posted to the bus and
     * the selector for the server mode, the keywords and the parse branch. A new mode must be
     * added here and in getRoomMode together.
     */
    public static void loadRooms(final int page, final int mode, RoomSearch search) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(mode);
        } else {
            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("page", page));
            params.add(new ParamPair("pagesize", 12));

            // The coordinates are whatever AmapUtils holds at call time and are sent for every
            // mode.
            params.add(new ParamPair("mode", getRoomMode(mode)));
            params.add(new ParamPair("lat", AmapUtils.latitude));
            params.add(new ParamPair("lng", AmapUtils.longitude));

            // Only the search and by-status modes send the RoomSearch as JSON under "keywords";
            // home and check requests ignore the search argument.
            if (mode == -16004) {
                String keywords = GsonUtils.getDefaultGson().toJson(search, RoomSearch.class);
                params.add(new ParamPair("keywords", keywords));

            } else if (mode == -16014) {
                String keywords = GsonUtils.getDefaultGson().toJson(search, RoomSearch.class);
                params.add(new ParamPair("keywords", keywords));
            }

            Response.Listener<ResultPair> listener = new Response.Listener<ResultPair>() {
                @Override
                public void onResponse(ResultPair result) {
                    String status = result.getStatus();
                    String body = result.getData();

                    if (BaseCenterV2.isSuccess(status)) {
                        // Home mode parses OrderCata while the other three parse Room, so the list
                        // type a subscriber receives depends on the mode code.
                        if (mode == -16001) {

                            String jarray = JSONUtils.getJsonString(body, "list");
                            List<OrderCata> source = JSONUtils.parseListOf(jarray, new TypeToken<ArrayList<OrderCata>>() {
                            }.getType());
                            if (RvHelper.sizeOf(source) > 0) {
                                new MainEvent(mode, status, body).withPriority(page).withList(source).post();
                            } else {
                                new MainEvent(mode, "END", body).withPriority(page).withList(source).post();
                            }

                        } else if (mode == -16004) {

                            String jarray = JSONUtils.getJsonString(body, "list");
                            List<Room> source = JSONUtils.parseListOf(jarray, new TypeToken<ArrayList<Room>>() {
                            }.getType());
                            if (RvHelper.sizeOf(source) > 0) {
                                new MainEvent(mode, status, body).withPriority(page).withList(source).post();
                            } else {
                                new MainEvent(mode, "END", body).withPriority(page).withList(source).post();
                            }

                        } else if (mode == -16014) {

                            String jarray = JSONUtils.getJsonString(body, "list");
                            List<Room> source = JSONUtils.parseListOf(jarray, new TypeToken<ArrayList<Room>>() {
                            }.getType());
                            if (RvHelper.sizeOf(source) > 0) {
                                new MainEvent(mode, status, body).withPriority(page).withList(source).post();
                            } else {
                                new MainEvent(mode, "END", body).withPriority(page).withList(source).post();
                            }

                        } else if (mode == -16016) {

                            String jarray = JSONUtils.getJsonString(body, "list");
                            List<Room> source = JSONUtils.parseListOf(jarray, new TypeToken<ArrayList<Room>>() {
                            }.getType());
                            if (RvHelper.sizeOf(source) > 0) {
                                new MainEvent(mode, status, body).withPriority(page).withList(source).post();
                            } else {
                                new MainEvent(mode, "END", body).withPriority(page).withList(source).post();
                            }

                        } else {
                            // An unknown mode still reaches the server, with a null mode from
                            // getRoomMode. A successful reply then only shows a toast and posts no
                            // event, so a caller waiting on that code never hears back. A failed
                            // reply is still posted below.
                            SMsg.show("no mode");
                        }
                    } else {
                        new MainEvent(mode, status, body).withPriority(-1).post();
                    }
                }
            };

            VolleyUtils.sendGet(buildApiTag(ROOM_LIST_PATH), params, listener, mode);
        }
    }

    /**
     * Maps the four room list event codes to server mode names; any other code gives null.
     */
    public static String getRoomMode(int mode) {//"home", "lord", "search", "check"
        String v = null;
        if (mode == -16001) {
            v = "home";
        } else if (mode == -16004) {
            v = "search";

        } else if (mode == -16014) {
            v = "lord";
        } else if (mode == -16016) {
            v = "check";
        }
        return v;
    }

    public static void loadRoomDetail(final long id) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-16011);
        } else {
            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("id", id));

            Response.Listener<ResultPair> listener = new Response.Listener<ResultPair>() {
                @Override
                public void onResponse(ResultPair result) {
                    String status = result.getStatus();
                    String body = result.getData();

                    // Matched against "SUCCESS" ignoring case, not through BaseCenterV2.isSuccess.
                    if ("SUCCESS".equalsIgnoreCase(status)) {
                        Room room = JSONUtils.fromJson(body, Room.class);

                        // Tagged with the requested id so a screen can ignore detail replies meant
                        // for another room.
                        new MainEvent(-16011, status, body, room)
                                .withTag(BusUtils.concat(id)).post();
                    } else {
                        // Any non-success status is posted as "FAIL", so the server's own status
                        // is dropped; the raw body still goes along.
                        new MainEvent(-16011, "FAIL", body).withTag(BusUtils.concat(id)).post();
                    }
                }
            };

            VolleyUtils.sendGet(buildApiTag(ROOM_DETAIL_PATH), params, listener, -16011);
        }
    }

    //更新房屋状态
    public static void markRoom(Room room, final RoomUtil.RoomStatus roomStatus) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-16015);
        } else {
            // A null room sends id 0 and a null status sends an empty string; the request is made
            // either way.
            final long id = (null != room ? room.id : 0L);
            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("id", id));
            params.add(new ParamPair("status", roomStatus != null ? roomStatus.toString() : ""));


            Response.Listener<ResultPair> listener = new Response.Listener<ResultPair>() {
                @Override
                public void onResponse(ResultPair result) {
                    String status2 = result.getStatus();
                    String body2 = result.getData();

                    if ("SUCCESS".equalsIgnoreCase(status2)) {

                    }

                    // Posted for every reply, success or not; receivers read the status
                    // themselves.
                    new MainEvent(-16015, status2, body2).post();
                }
            };

            VolleyUtils.sendPost(buildApiTag(MARK_ROOM_PATH), params, listener, -16015);
        }
    }


    public static void submitCheck(Check check, final int eventCode) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(eventCode);
        } else {

            List<ParamPair> params = new ArrayList<>();
            // Only -21002 maps to "check"; any other code, -21003 included, goes out as
            // "feedback". The event is posted under the caller's code, so listeners see the same
            // one.
            params.add(new ParamPair("mode", eventCode == -21002 ? "check" : "feedback"));
            params.add(new ParamPair("check", JSONUtils.toJsonType(check, Check.class)));

            Response.Listener<ResultPair> listener = new Response.Listener<ResultPair>() {
                @Override
                public void onResponse(ResultPair result) {

                    String status = result.getStatus();
                    String body = result.getData();

                    if ("SUCCESS".equalsIgnoreCase(status)) {

                    }

                    new MainEvent(eventCode, status, body).post();
                }
            };

            VolleyUtils.sendPost(buildApiTag(ADD_CHECK_PATH), params, listener, eventCode);
        }
    }


    /**
     * Room and node go out as JSON strings; mode is passed through unchanged.
     */
    public static void editRoom(Room room, RoomDataPre node, String mode) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-16005);
        } else {

            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("room", JSONUtils.toJsonType(room, Room.class)));
            params.add(new ParamPair("node", JSONUtils.toJsonType(node, RoomDataPre.class)));
            params.add(new ParamPair("mode", mode));

            Response.Listener<ResultPair> listener = new Response.Listener<ResultPair>() {
                @Override
                public void onResponse(ResultPair result) {
                    String status = result.getStatus();
                    String body = result.getData();

                    if ("SUCCESS".equalsIgnoreCase(status)) {

                    }

                    // editRoom and addRoom both report under -16005, so a listener can't tell from
                    // the code which call finished.
                    new MainEvent(-16005, status, body).post();
                }
            };

            VolleyUtils.sendPost(buildApiTag(EDIT_ROOM_PATH), params, listener, -16005);
        }
    }

    public static void addRoom(Room room, RoomDataPre node, String mode) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-16005);
        } else {

            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("room", JSONUtils.toJsonType(room, Room.class)));
            params.add(new ParamPair("node", JSONUtils.toJsonType(node, RoomDataPre.class)));
            params.add(new ParamPair("mode", mode));

            Response.Listener<ResultPair> listener = new Response.Listener<ResultPair>() {
                @Override
                public void onResponse(ResultPair result) {
                    String status = result.getStatus();
                    String body = result.getData();

                    if ("SUCCESS".equalsIgnoreCase(status)) {

                    }

                    new MainEvent(-16005, status, body).post();
                }
            };

            VolleyUtils.sendPost(buildApiTag(ADD_ROOM_PATH), params, listener, -16005);
        }
    }

    public static void addLog(String verb, String objid) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-25001);
        } else {

            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("verb", verb));
            params.add(new ParamPair("objid", objid));


            Response.Listener<ResultPair> listener = new Response.Listener<ResultPair>() {
                @Override
                public void onResponse(ResultPair result) {
                    String status = result.getStatus();
                    String body = result.getData();

                    if ("SUCCESS".equalsIgnoreCase(status)) {

                    }

                    // Posted for every reply, success or not.
                    new MainEvent(-25001, status, body).post();
                }
            };

            VolleyUtils.sendPost(buildApiTag(ADD_LOG_PATH), params, listener, -25001);
        }
    }

    public static void seekNode(final String pcsid, final String jcwid, final String xqid,
                                final String keyword, final String realname, final String idcardno) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-16012);
        } else {

            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("pcsid", pcsid));
            params.add(new ParamPair("jcwid", jcwid));
            params.add(new ParamPair("xqid", xqid));
            params.add(new ParamPair("keyword", keyword));
            params.add(new ParamPair("realname", realname));
            params.add(new ParamPair("idcardno", idcardno));


            Response.Listener<ResultPair> listener = new Response.Listener<ResultPair>() {
                @Override
                public void onResponse(ResultPair result) {
                    String status = result.getStatus();
                    String body = result.getData();

                    if ("SUCCESS".equalsIgnoreCase(status)) {

                        NodeModel node = JSONUtils.fromJson(body, NodeModel.class);

                        String jarray = JSONUtils.getJsonString(body, "list");
                        List<Node> source = JSONUtils.parseListOf(jarray, new TypeToken<ArrayList<Node>>() {
                        }.getType());
                        if (RvHelper.sizeOf(source) > 0) {
                            // This search is a single page, so the priority is always 1; an empty
                            // result posts "END".
                            new MainEvent(-16012, status, body).withPriority(1).withList(source).post();
                        } else {
                            new MainEvent(-16012, "END", body).withPriority(1).withList(source).post();
                        }

                    } else {
                        // Failures post "FAIL" with no list, unlike the list loaders, which keep
                        // the raw status and use priority -1.
                        BaseCenterV2.postEventMsg(-16012, "FAIL", body);
                    }
                }
            };

            VolleyUtils.sendGet(buildApiTag(SEEK_NODE_PATH), params, listener, -16012);
        }
    }

    /*------------检查/反馈-----------*/
    //检查
    public static void submitCheckRecord(Check check) {
        // -21002 is the only code sent as "check".
        submitCheck(check, -21002);
    }

    //反馈
    public static void submitFeedback(Check check) {
        // Any code other than -21002 is sent as "feedback".
        submitCheck(check, -21003);
    }

    public static void markCheck(Check check, final RoomUtil.CheckStatus checkStatus) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-21004);
        } else {
            // A null check sends id 0 and a null status sends an empty string.
            final long id = (null != check ? check.id : 0L);
            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("id", id));
            params.add(new ParamPair("status", checkStatus != null ? checkStatus.toString() : ""));


            Response.Listener<ResultPair> listener = new Response.Listener<ResultPair>() {
                @Override
                public void onResponse(ResultPair result) {
                    String status2 = result.getStatus();
                    String body2 = result.getData();

                    if ("SUCCESS".equalsIgnoreCase(status2)) {

                    }

                    // Posted for every reply, success or not.
                    new MainEvent(-21004, status2, body2).post();
                }
            };

            VolleyUtils.sendPost(buildApiTag(MARK_CHECK_PATH), params, listener, -21004);
        }
    }

    /*------------考勤-----------*/
    public static void loadAccesses(final int page) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-17001);
        } else {
            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("page", page));
            params.add(new ParamPair("pagesize", 12));

            Response.Listener<ResultPair> listener = new Response.Listener<ResultPair>() {
                @Override
                public void onResponse(ResultPair result) {
                    String status = result.getStatus();
                    String body = result.getData();

                    if (BaseCenterV2.isSuccess(status)) {

                        String jarray = JSONUtils.getJsonString(body, "list");
                        // The server total from "sum" is attached as event data on both success
                        // and "END", but not on failure.
                        int sum = NumUtils.parseInt(JSONUtils.getJsonString(body, "sum"));

                        List<Access> source = JSONUtils.parseListOf(jarray, new TypeToken<ArrayList<Access>>() {
                        }.getType());
                        if (RvHelper.sizeOf(source) > 0) {
                            new MainEvent(-17001, status, body).withPriority(page).withData(sum).withList(source).post();
                        } else {
                            new MainEvent(-17001, "END", body).withPriority(page).withData(sum).withList(source).post();
                        }
                    } else {
                        new MainEvent(-17001, status, body).withPriority(-1).post();
                    }
                }
            };

            VolleyUtils.sendGet(buildApiTag(ACCESS_LIST_PATH), params, listener, -17001);
        }
    }

    /*------------数据-----------*/
    //走访
    public static void loadVisits(final int page) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-19001);
        } else {
            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("page", page));
            params.add(new ParamPair("pagesize", 12));

            Response.Listener<ResultPair> listener = new Response.Listener<ResultPair>() {
                @Override
                public void onResponse(ResultPair result) {
                    String status = result.getStatus();
                    String body = result.getData();

                    if (BaseCenterV2.isSuccess(status)) {

                        String jarray = JSONUtils.getJsonString(body, "list");
                        int sum = NumUtils.parseInt(JSONUtils.getJsonString(body, "sum"));

                        List<Visit> source = JSONUtils.parseListOf(jarray, new TypeToken<ArrayList<Visit>>() {
                        }.getType());
                        if (RvHelper.sizeOf(source) > 0) {
                            new MainEvent(-19001, status, body).withPriority(page).withData(sum).withList(source).post();
                        } else {
                            new MainEvent(-19001, "END", body).withPriority(page).withData(sum).withList(source).post();
                        }
                    } else {
                        new MainEvent(-19001, status, body).withPriority(-1).post();
                    }
                }
            };

            VolleyUtils.sendGet(buildApiTag(VISIT_LIST_PATH), params, listener, -19001);
        }
    }

    //新来人口
    public static void loadRenters(final int page, final String from, final long roomId) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-24001);
        } else {
            List<ParamPair> params = new ArrayList<>();
            params.add(new ParamPair("page", page));
            params.add(new ParamPair("pagesize", 12));
            params.add(new ParamPair("mode", from));
            // The from argument is sent as the server "mode"; roomId is sent as "roomid".
            params.add(new ParamPair("roomid", roomId));


            Response.Listener<ResultPair> listener = new Response.Listener<ResultPair>() {
                @Override
                public void onResponse(ResultPair result) {
                    String status = result.getStatus();
                    String body = result.getData();

                    if (BaseCenterV2.isSuccess(status)) {

                        String jarray = JSONUtils.getJsonString(body, "list");
                        int sum = NumUtils.parseInt(JSONUtils.getJsonString(body, "sum"));

                        List<Renter> source = JSONUtils.parseListOf(jarray, new TypeToken<ArrayList<Renter>>() {
                        }.getType());
                        if (RvHelper.sizeOf(source) > 0) {
                            new MainEvent(-24001, status, body).withPriority(page).withData(sum).withList(source).post();
                        } else {
                            new MainEvent(-24001, "END", body).withPriority(page).withData(sum).withList(source).post();
                        }
                    } else {
                        new MainEvent(-24001, status, body).withPriority(-1).post();
                    }
                }
            };

            VolleyUtils.sendGet(buildApiTag(RENTER_LIST_PATH), params, listener, -24001);
        }
    }

    //检查记录
    public static void loadChecks(final long roomid, final int page) {
        if (NetUtils.isNetworkDisconnected()) {
            postNoNetOnly(-21001);
        } else {
            List<ParamPair> params = new ArrayList<>();
            // The check list is requested for this one room.
            params.add(new ParamPair("roomid", roomid));
            params.add(new ParamPair("page", page));
            params.add(new ParamPair("pagesize", 12));

            Response.Listener<ResultPair> listener = new Response.Listener<ResultPair>() {
                @Override
                public void onResponse(ResultPair result) {
                    String status = result.getStatus();
                    String body = result.getData();

                    if (BaseCenterV2.isSuccess(status)) {

                        String sJArray = JSONUtils.getJsonString(body, "list");
                        int sum = NumUtils.parseInt(JSONUtils.getJsonString(body, "sum"));

                        List<Check> source = JSONUtils.parseListOf(sJArray, new TypeToken<ArrayList<Check>>() {
                        }.getType());
                        if (RvHelper.sizeOf(source) > 0) {
                            new MainEvent(-21001, status, body).withPriority(page).withData(sum).withList(source).post();
                        } else {
                            new MainEvent(-21001, "END", body).withPriority(page).withData(sum).withList(source).post();
                        }
                    } else {
                        new MainEvent(-21001, status, body).withPriority(-1).post();
                    }
                }
            };

            VolleyUtils.sendGet(buildApiTag(CHECK_LIST_PATH), params, listener, -21001);
        }
    }

}
