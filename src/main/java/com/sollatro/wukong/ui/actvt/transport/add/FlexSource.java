/*
 * Source of three-level tree data: root nodes, children of a root by ID, and grandchildren by a
 * child's ID.
 */
package com.sollatro.wukong.ui.actvt.transport.add;

import com.sollatro.fang.entity.NodeModel;

import java.util.List;

public interface FlexSource {

	List<NodeModel> getRootNodes();

	List<NodeModel> getChildNodes(String parentId);

	List<NodeModel> getGrandChildNodes(String parentId);
}
