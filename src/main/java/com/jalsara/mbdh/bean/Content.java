/*
 * One flat class carries the fields of every kind of item, and any field a given item lacks stays
 * at 0, false or null. Being Parcelable, it can be passed between screens. writeToParcel writes
 * the primitives and strings in a fixed order, then five values through writeValue, and the Parcel
 * constructor reads them back in that same order; CREATOR lets Android rebuild the object. The
 * lists and nested entities ride in the same parcel, so they must themselves be writable by
 * Parcel.
 */
package com.jalsara.mbdh.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.jalsara.mbdh.view.richtextview.TopicModel;
import com.jalsara.mbdh.view.richtextview.UserModel;
import java.util.List;

/**
 * One item of the content lists (messages, follows, friends, collections, search hits): a user, an inn, a video or a tag, with the viewer's flags.
 */
public class Content implements Parcelable {
    private int sourceId;
    private int creatorId;
    private int targetUserId;
    /**
     * sourceId, creatorId, targetUserId and remindId are separate ids; the class ties none of them
     * to another, so which one a screen needs depends on the item.
     */
    private int remindId;
    private int hitCount;
    private String type;
    private String code;
    private String name;
    private String title;
    private String pic;
    private String photo;
    private String creator;
    private String introduction;
    /**
     * isInn and isMeFlag are read through isInn and isMeFlag and set through setInn and setMeFlag,
     * while friendFlag and followFlag use getFriendFlag and getFollowFlag.
     */
    private boolean isInn;
    private boolean friendFlag;
    private boolean followFlag;
    private boolean isMeFlag;
    private String showDescription;
    /**
     * A raw time as a long, kept apart from the display text showCreationTime; setting one never
     * changes the other.
     */
    private long creationTime;
    private String showCreationTime;
    /**
     * The three lists and the two nested entities below are the only fields parceled with
     * writeValue rather than a typed write.
     */
    private List<UserModel> userModels;
    private List<TopicModel> topicModels;
    private List<MemoEntityItem> memoEntityItems;
    private ContentCollectionInnEntity contentCollectionInnEntity;
    private ContentCommodityEntity contentCommodityEntity;

    public Content() {
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public int getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }

    public int getRemindId() {
        return remindId;
    }

    public void setRemindId(int remindId) {
        this.remindId = remindId;
    }

    public int getHitCount() {
        return hitCount;
    }

    public void setHitCount(int hitCount) {
        this.hitCount = hitCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public boolean isInn() {
        return isInn;
    }

    public void setInn(boolean isInn) {
        this.isInn = isInn;
    }

    public boolean getFriendFlag() {
        return friendFlag;
    }

    public void setFriendFlag(boolean friendFlag) {
        this.friendFlag = friendFlag;
    }

    public boolean getFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(boolean followFlag) {
        this.followFlag = followFlag;
    }

    public boolean isMeFlag() {
        return isMeFlag;
    }

    public void setMeFlag(boolean isMeFlag) {
        this.isMeFlag = isMeFlag;
    }

    public String getShowDescription() {
        return showDescription;
    }

    public void setShowDescription(String showDescription) {
        this.showDescription = showDescription;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public String getShowCreationTime() {
        return showCreationTime;
    }

    public void setShowCreationTime(String showCreationTime) {
        this.showCreationTime = showCreationTime;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this item too.
     */
    public List<UserModel> getUserModels() {
        return userModels;
    }

    public void setUserModels(List<UserModel> userModels) {
        this.userModels = userModels;
    }

    public List<TopicModel> getTopicModels() {
        return topicModels;
    }

    public void setTopicModels(List<TopicModel> topicModels) {
        this.topicModels = topicModels;
    }

    public List<MemoEntityItem> getMemoEntityItems() {
        return memoEntityItems;
    }

    public void setMemoEntityItems(List<MemoEntityItem> memoEntityItems) {
        this.memoEntityItems = memoEntityItems;
    }

    public ContentCollectionInnEntity getContentCollectionInnEntity() {
        return contentCollectionInnEntity;
    }

    public void setContentCollectionInnEntity(ContentCollectionInnEntity contentCollectionInnEntity) {
        this.contentCollectionInnEntity = contentCollectionInnEntity;
    }

    public ContentCommodityEntity getContentCommodityEntity() {
        return contentCommodityEntity;
    }

    public void setContentCommodityEntity(ContentCommodityEntity contentCommodityEntity) {
        this.contentCommodityEntity = contentCommodityEntity;
    }

    /**
     * Reads in exactly the order writeToParcel writes: five ints, eight strings, four flag bytes,
     * a string, a long, a string and then five values. A field read out of turn shifts every later
     * one.
     */
    protected Content(Parcel in) {
        sourceId = in.readInt();
        creatorId = in.readInt();
        targetUserId = in.readInt();
        remindId = in.readInt();
        hitCount = in.readInt();
        type = in.readString();
        code = in.readString();
        name = in.readString();
        title = in.readString();
        pic = in.readString();
        photo = in.readString();
        creator = in.readString();
        introduction = in.readString();
        // Each flag is one byte, and any non-zero byte reads back as true.
        isInn = in.readByte() != 0;
        friendFlag = in.readByte() != 0;
        followFlag = in.readByte() != 0;
        isMeFlag = in.readByte() != 0;
        showDescription = in.readString();
        creationTime = in.readLong();
        showCreationTime = in.readString();
        // readValue reads the type tag that writeValue left and rebuilds the value, using this
        // class's loader to find Parcelable classes. A written null comes back as null, and the
        // unchecked cast relies on the same kind of value having been written.
        userModels = (List<UserModel>) in.readValue(Content.class.getClassLoader());
        topicModels = (List<TopicModel>) in.readValue(Content.class.getClassLoader());
        memoEntityItems = (List<MemoEntityItem>) in.readValue(Content.class.getClassLoader());
        // The nested entities are read the same way and cast to their own types.
        contentCollectionInnEntity = (ContentCollectionInnEntity) in.readValue(Content.class.getClassLoader());
        contentCommodityEntity = (ContentCommodityEntity) in.readValue(Content.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sourceId);
        dest.writeInt(creatorId);
        dest.writeInt(targetUserId);
        dest.writeInt(remindId);
        dest.writeInt(hitCount);
        dest.writeString(type);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(pic);
        dest.writeString(photo);
        dest.writeString(creator);
        dest.writeString(introduction);
        // True is written as 1 and false as 0.
        dest.writeByte((byte) (isInn ? 1 : 0));
        dest.writeByte((byte) (friendFlag ? 1 : 0));
        dest.writeByte((byte) (followFlag ? 1 : 0));
        dest.writeByte((byte) (isMeFlag ? 1 : 0));
        dest.writeString(showDescription);
        // writeLong keeps all 64 bits of the time.
        dest.writeLong(creationTime);
        dest.writeString(showCreationTime);
        // writeValue tags each value with its kind before writing it, so both null and lists
        // survive. A list element or entity of a type Parcel cannot write makes this call throw.
        dest.writeValue(userModels);
        dest.writeValue(topicModels);
        dest.writeValue(memoEntityItems);
        dest.writeValue(contentCollectionInnEntity);
        dest.writeValue(contentCommodityEntity);
    }

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * Android finds this public static field by name to rebuild a Content; newArray returns an
     * array of null slots of the given size.
     */
    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel in) {
            return new Content(in);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };
}
