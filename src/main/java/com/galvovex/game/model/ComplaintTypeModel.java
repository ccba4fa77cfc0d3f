/*
 * Describes one complaint or feedback category as a node in a tree. subTypes holds child nodes of
 * this same class, and parentId holds the typeId of the node above. The class only stores these
 * links and does not check that they agree or that the tree has no cycles.
 */
package com.galvovex.game.model;

import java.util.List;

/**
 *  投诉意见反馈实体类
 */

public class ComplaintTypeModel {
    private Long parentId;
    /**
     * Null or empty for a leaf is possible, so code walking the tree must handle both before
     * recursing.
     */
    private List<ComplaintTypeModel> subTypes;
    private String typeDesc;
    private Long typeId;
    private String typeName;

    /**
     * Boxed Long, so a top-level node may carry a null parentId rather than 0.
     */
    public Long getParentId() {
        return parentId;
    }

    public List<ComplaintTypeModel> getSubTypes() {
        return subTypes;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public Long getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setSubTypes(List<ComplaintTypeModel> subTypes) {
        this.subTypes = subTypes;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public void setTypeId(Long typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
