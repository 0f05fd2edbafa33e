/*
 * Holds a token response (access token, scopes, mobile number, token type and expiry) and passes
 * it between Android components as a Parcelable. writeToParcel writes the five fields in a fixed
 * order, and the Parcel constructor reads them back in that same order, so the two must always
 * change together.
 */
package com.jalsara.mbdh.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserEntityJava implements Parcelable {
    private String access_token;
    private String[] scope;
    private String mobile;
    private String token_type;
    private String expires_in;

    /**
     * The read order must match writeToParcel exactly; one mismatch shifts every later field.
     * createStringArray returns null when a null array was written.
     */
    public UserEntityJava(Parcel in) {
        access_token = in.readString();
        scope = in.createStringArray();
        mobile = in.readString();
        token_type = in.readString();
        expires_in = in.readString();
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public String getMobile() {
        return mobile;
    }

    public String[] getScope() {
        return scope;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setScope(String[] scope) {
        this.scope = scope;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(access_token);
        dest.writeStringArray(scope);
        dest.writeString(mobile);
        dest.writeString(token_type);
        dest.writeString(expires_in);

    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel. newArray only
     * allocates an array filled with nulls.
     */
    public static final Creator<UserEntityJava> CREATOR = new Creator<UserEntityJava>() {
        @Override
        public UserEntityJava createFromParcel(Parcel in) {
            return new UserEntityJava(in);
        }

        @Override
        public UserEntityJava[] newArray(int size) {
            return new UserEntityJava[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }
}
