/*
 * Builds a tree of id and name pairs, each node keeping its children in childList, and can
 * deep-copy a whole tree.
 */
package com.sollatro.fang.entity;

import com.sollatro.im.common.utils.RvHelper;

import java.util.ArrayList;
import java.util.List;

public class NodeModel implements Cloneable{
    public String id = "";
    public String name = "";
    public List<NodeModel> childList = new ArrayList<NodeModel>();

    public NodeModel (String id,String name){
        this.id = id; this.name = name;
    }

    /**
     * Makes a root with an empty id and the 不限 label, holding a fresh empty child list.
     */
    public static NodeModel createDefault(){
        NodeModel model = new NodeModel("","不限");
        model.childList = new ArrayList<NodeModel>();
        return model;
    }

    @Override
    public NodeModel clone(){
        // The copy is a new NodeModel with the same id and name, and each child is cloned
        // recursively into a new list, so editing the copy's tree leaves the original's lists
        // untouched.
        try {
            NodeModel child = (NodeModel) super.clone();
            child = new NodeModel(id,name);
            List<NodeModel> childListC = new ArrayList<NodeModel>();
            if (RvHelper.sizeOf(childList) > 0){
                for (NodeModel nm : childList){
                    childListC.add(nm.clone());
                }
            }
            child.childList = childListC;
            return child;
        } catch (CloneNotSupportedException e){
            return null;
        }
    }

}
