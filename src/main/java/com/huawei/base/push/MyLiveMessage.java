/*
 * Carries one live-room push (nickname, photo, online count, type, content, sid, a list of online
 * users, gift id and a possibly null LiveProduct) and passes it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor follow the same field order. The user list
 * goes out as a typed list of OnlineUsersBean, and the product goes out as a nested Parcelable
 * that carries its class name. MyBarrageListAdapter displays only the nickname and content.
 */
package com.huawei.base.push;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyLiveMessage implements Parcelable {

    /**
     * Android's Parcelable mechanism finds this public static field by the name CREATOR to rebuild
     * messages from a Parcel.
     */
    public static final Creator<MyLiveMessage> CREATOR = new Creator<MyLiveMessage>() {
        @Override
        public MyLiveMessage createFromParcel(Parcel in) {
            return new MyLiveMessage(in);
        }

        @Override
        public MyLiveMessage[] newArray(int size) {
            return new MyLiveMessage[size];
        }
    };

    /**
     * The only constructor, so instances always start from a Parcel. Each read must match
     * writeToParcel position by position, because a changed order or a skipped field shifts every
     * later value.
     */
    public MyLiveMessage (Parcel in) {
        nickname = in.readString();
        photo = in.readString();
        onlineNum = in.readInt();
        type = in.readString();
        content = in.readString();
        sid = in.readInt();
        // Pairs with writeTypedList and builds each element through OnlineUsersBean.CREATOR. A
        // null list that was written comes back as null, not as an empty list.
        onlineUsers = in.createTypedArrayList(OnlineUsersBean.CREATOR);
        giftId = in.readInt();
        // writeParcelable stored the class name, and this loader is used to resolve it and find
        // LiveProduct.CREATOR. A null product comes back as null.
        liveProduct = in.readParcelable(LiveProduct.class.getClassLoader());
    }

    private String nickname;
    private String photo;
    private int onlineNum;
    private String type;
    private String content;
    private int sid;
    private List<OnlineUsersBean> onlineUsers;
    private int giftId;
    private LiveProduct liveProduct;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public LiveProduct getLiveProduct() {
        return liveProduct;
    }

    public void setLiveProduct(LiveProduct liveProduct) {
        this.liveProduct = liveProduct;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public List<OnlineUsersBean> getOnlineUsers() {
        return onlineUsers;
    }

    public void setOnlineUsers(List<OnlineUsersBean> onlineUsers) {
        this.onlineUsers = onlineUsers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickname);
        dest.writeString(photo);
        dest.writeInt(onlineNum);
        dest.writeString(type);
        dest.writeString(content);
        dest.writeInt(sid);
        // Writes the element count, then each element's own writeToParcel output without class
        // names, which is why the reading side must name OnlineUsersBean.CREATOR.
        dest.writeTypedList(onlineUsers);
        dest.writeInt(giftId);
        // Writes the class name, then the product's fields, and passes the flags on unchanged.
        dest.writeParcelable(liveProduct,flags);
    }

    /**
     * Static nested class, so it can be created from a Parcel without an enclosing MyLiveMessage.
     * Each entry holds one online user's nickname, photo, sessionId and sid, read and written in
     * that same order.
     */
    public static class OnlineUsersBean implements Parcelable {

        private String nickname;
        private String photo;
        private String sessionId;
        private int sid;

        public OnlineUsersBean(Parcel in) {
            nickname = in.readString();
            photo = in.readString();
            sessionId = in.readString();
            sid = in.readInt();
        }

        /**
         * Handed to createTypedArrayList in the outer constructor to rebuild each list element.
         */
        public static final Creator<OnlineUsersBean> CREATOR = new Creator<OnlineUsersBean>() {
            @Override
            public OnlineUsersBean createFromParcel(Parcel in) {
                return new OnlineUsersBean(in);
            }

            @Override
            public OnlineUsersBean[] newArray(int size) {
                return new OnlineUsersBean[size];
            }
        };

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(nickname);
            dest.writeString(photo);
            dest.writeString(sessionId);
            dest.writeInt(sid);
        }
    }
}
