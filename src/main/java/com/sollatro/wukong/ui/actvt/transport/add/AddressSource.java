/*
 * Supplies a three-level address picker with data from AddressManager.copyAddressTree. The root
 * list is loaded lazily and cached per instance. Child and grandchild lookups search that cached
 * list by ID and return fresh clones. getRootNodes must run first; until then the list is empty
 * and every lookup returns an empty list.
 */
package com.sollatro.wukong.ui.actvt.transport.add;

import android.text.TextUtils;

import com.sollatro.fang.entity.NodeModel;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.wukong.ui.actvt.transport.AddressManager;

import java.util.ArrayList;
import java.util.List;

public class AddressSource implements FlexSource {

	private List<NodeModel> nodes = new ArrayList<>();

	@Override public List<NodeModel> getRootNodes() {
		// The load is repeated whenever the cached list is empty, so an empty source is re-read on
		// each call.
		if (RvHelper.sizeOf(nodes) == 0) {
			nodes = AddressManager.copyAddressTree();
		}
		return nodes;
	}

	/**
	 * 获得市级
	 */
	@Override public List<NodeModel> getChildNodes(final String parentId) {
		// IDs are compared ignoring case. The first matching root wins, and an empty or unknown ID
		// gives an empty list.
		if (!TextUtils.isEmpty(parentId)) {
			for (final NodeModel model : nodes) {
				if (parentId.equalsIgnoreCase(model.id)) {
					List<NodeModel> childList = model.childList;
					final List<NodeModel> cloneList = new ArrayList<>();
					if (RvHelper.sizeOf(childList) > 0) {
						for (final NodeModel node : childList) {
							cloneList.add(node.clone());
						}
					}
					return cloneList;
				}
			}
		}

		return new ArrayList<>();
	}

	/**
	 * 根据市级id获得区级或者县级
	 */
	@Override public List<NodeModel> getGrandChildNodes(final String parentId) {
		// Every root's children are scanned for the city ID. The first match's children are cloned
		// and returned.
		if (!TextUtils.isEmpty(parentId)) {
			for (final NodeModel model : nodes) {
				final List<NodeModel> childList = model.childList;
				if (RvHelper.sizeOf(childList) > 0) {
					for (final NodeModel node : childList) {
						if (node.id.equalsIgnoreCase(parentId)) {
							final List<NodeModel> grandList = node.childList;
							final List<NodeModel> cloneList = new ArrayList<>();
							if (RvHelper.sizeOf(grandList) > 0) {
								for (final NodeModel grandNode : grandList) {
									cloneList.add(grandNode.clone());
								}
							}
							return cloneList;
						}
					}
				}
			}
		}

		return new ArrayList<>();
	}
}
