/*
 * Loads the address-node tree from the "node_data" preference, parsing it into a NodeModel once
 * and keeping it in cachedNode; every other method starts from that root. An empty preference
 * shows a message on each call, and the methods then return an empty list or null.
 */
package com.sollatro.fang.ui.actvt.room.constant;

import android.text.TextUtils;

import com.sollatro.fang.entity.NodeModel;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.lszs.teacher.ui.cc.JSONUtils;
import com.sollatro.lszs.teacher.util.SpUtils;
import com.quavinex.jjrzj.core.v2.log.SMsg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoomSearchConfig {
    /**
     * Set on the first successful parse and reused afterwards, so a changed "node_data" value is
     * only read again after this is set back to null.
     */
    public static NodeModel cachedNode = null;
    public static NodeModel loadNodeModel() {
        String nodeData = SpUtils.getPrefAs("node_data", "");

        if (TextUtils.isEmpty(nodeData)) {
            SMsg.show("获取门牌地址信息失败");
            return null;
        } else {
            if (cachedNode == null) {
                cachedNode = JSONUtils.fromJson(nodeData, NodeModel.class);
            }
            return cachedNode;
        }
    }

    public static List<NodeModel> getChildNodes(String pid) {
        NodeModel nodeModel = loadNodeModel();

        if (nodeModel != null) {
            // Returns the cached root's own list, so changes the caller makes to it reach
            // cachedNode too.
            return nodeModel.childList;
        }

        return new ArrayList<>();
    }

    public static List<NodeModel> getRootNodeList() {
        NodeModel nodeModel = loadNodeModel();

        if (nodeModel != null) {
            return Arrays.asList(nodeModel);
        }

        return new ArrayList<>();
    }

    public static List<NodeModel> getChildNodesWithAll(String pid) {
        NodeModel nodeModel = loadNodeModel();

        if (nodeModel != null) {
            List<NodeModel> allNodes = new ArrayList<>();

            List<NodeModel> childList = nodeModel.childList;
            if (RvHelper.sizeOf(childList) > 0) {
                for (NodeModel node : childList) {
                    // Each clone gets "-1"/"不限" inserted at index 0, so children [A, B] come back
                    // as [A', B'] whose lists both start with that entry; a root with no children
                    // yields an empty list.
                    NodeModel nodeNew = node.clone();
                    NodeModel nodeAll = new NodeModel("-1", "不限");
                    nodeNew.childList.add(0, nodeAll);
                    allNodes.add(nodeNew);
                }
            }

            return allNodes;
        }

        return new ArrayList<>();
    }

    public static List<NodeModel> findChildListById(String id) {
        List<NodeModel> nodeList = getChildNodes("");
        List<NodeModel> childNodes = null;
        if (!TextUtils.isEmpty(id) && RvHelper.sizeOf(nodeList) > 0) {
            for (NodeModel node : nodeList) {
                if (id.equals(node.id)) {
                    childNodes = node.childList;
                    break;
                }
            }
        }

        // Null unless id is non-empty and equals the id of a first-level child; a match returns
        // that child's own childList.
        return childNodes;
    }
}
