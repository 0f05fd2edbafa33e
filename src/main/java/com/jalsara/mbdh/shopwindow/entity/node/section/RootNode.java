/*
 * Groups a list of ItemNode products under one expandable header node carrying an inn name and id,
 * a group id, an amount, a shipping flag and a rootCheck selection flag. getChildNode exposes the
 * goods list as the node's children. Parcelling writes goods as a typed list, each element through
 * ItemNode.writeToParcel, and reading rebuilds them with ItemNode.CREATOR.
 */
package com.jalsara.mbdh.shopwindow.entity.node.section;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class RootNode extends BaseExpandNode implements Parcelable ,Cloneable{

    /**
     * Widens clone to public and defers to the superclass. Cloneable is declared on the class
     * because Object.clone requires it.
     */
    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Returns a new list on each call, filled from goods. Adding to or removing from the
        // result does not change goods, and a null goods gives an empty list instead of null.
        List<BaseNode> childrenList = new ArrayList<>();
        if(goods != null){
            childrenList.addAll(goods);
        }
        return childrenList;
    }

    private String innName;
    private int amount;
    private boolean needToShip;
    private int groupId;
    /**
     * Null after the no-argument constructor until setGoods is called, which is why getChildNode
     * checks it.
     */
    private List<ItemNode> goods;
    private int innId;
    private boolean rootCheck;


    public String getInnName() {
        return innName;
    }

    public void setInnName(String innName) {
        this.innName = innName;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean isNeedToShip() {
        return needToShip;
    }

    public void setNeedToShip(boolean needToShip) {
        this.needToShip = needToShip;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGoods(List<ItemNode> goods) {
        this.goods = goods;
    }

    public int getInnId() {
        return innId;
    }

    public void setInnId(int innId) {
        this.innId = innId;
    }

    public boolean isRootCheck() {
        return rootCheck;
    }

    public void setRootCheck(boolean rootCheck) {
        this.rootCheck = rootCheck;
    }

    public RootNode() {
    }

    /**
     * rootCheck is not a parameter, so nodes built here start unselected.
     */
    public RootNode(String innName, int amount, boolean needToShip, int groupId, List<ItemNode> goods, int innId) {
        this.innName = innName;
        this.amount = amount;
        this.needToShip = needToShip;
        this.groupId = groupId;
        this.goods = goods;
        this.innId = innId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only this class's own fields, so any state kept by the superclasses is not
        // carried across a parcel.
        dest.writeString(this.innName);
        dest.writeInt(this.amount);
        dest.writeByte(this.needToShip ? (byte) 1 : (byte) 0);
        dest.writeInt(this.groupId);
        // A null list is written as a length of -1, and createTypedArrayList turns that back into
        // null, so a missing goods list stays null after a round trip.
        dest.writeTypedList(this.goods);
        dest.writeInt(this.innId);
        dest.writeByte(this.rootCheck ? (byte) 1 : (byte) 0);
    }

    /**
     * Must mirror writeToParcel field for field. goods sits in the middle, so a change to
     * ItemNode's parcel layout also shifts innId and rootCheck here.
     */
    public RootNode(Parcel in) {
        this.innName = in.readString();
        this.amount = in.readInt();
        this.needToShip = in.readByte() != 0;
        this.groupId = in.readInt();
        this.goods = in.createTypedArrayList(ItemNode.CREATOR);
        this.innId = in.readInt();
        this.rootCheck = in.readByte() != 0;
    }

    /**
     * Android finds this field by name when reading a RootNode from a Parcel, so it must stay
     * public static final.
     */
    public static final Creator<RootNode> CREATOR = new Creator<RootNode>() {
        @Override
        public RootNode createFromParcel(Parcel source) {
            return new RootNode(source);
        }

        @Override
        public RootNode[] newArray(int size) {
            return new RootNode[size];
        }
    };
}
