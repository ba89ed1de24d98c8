/*
 * Wraps a java.net.HttpCookie so it can travel through an Android Parcel. The cookie's name, value
 * and nine attributes are flattened into a fixed sequence of strings, bytes, a long and an int.
 * The constructor reads the fields back in exactly the order writeToParcel writes them, so adding,
 * removing or reordering a field in one must be mirrored in the other, or every later field is
 * misread. CREATOR lets the platform rebuild instances from a parcel.
 */
package pl.belnozo.mobience.sdk.hitemitter.cookie;

import android.os.Parcel;
import android.os.Parcelable;

import java.net.HttpCookie;

public class HttpCookieParcelable implements Parcelable {

    public HttpCookie cookie;

    /**
     * Name and value are read first because HttpCookie needs them at construction. Each boolean
     * comes back from a single byte, and any non-zero byte means true.
     */
    public HttpCookieParcelable(Parcel in) {
        this.cookie = new HttpCookie(in.readString(), in.readString());
        this.cookie.setComment(in.readString());
        this.cookie.setCommentURL(in.readString());
        this.cookie.setDiscard(in.readByte() != 0);
        this.cookie.setDomain(in.readString());
        this.cookie.setMaxAge(in.readLong());
        this.cookie.setPath(in.readString());
        this.cookie.setPortlist(in.readString());
        this.cookie.setSecure(in.readByte() != 0);
        this.cookie.setVersion(in.readInt());
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cookie.getName());
        dest.writeString(cookie.getValue());
        dest.writeString(cookie.getComment());
        dest.writeString(cookie.getCommentURL());
        // Each boolean is stored as one byte, 1 for true and 0 for false, which matches the
        // readByte() != 0 checks in the constructor.
        dest.writeByte((byte) (cookie.getDiscard() ? 1 : 0));
        dest.writeString(cookie.getDomain());
        dest.writeLong(cookie.getMaxAge());
        dest.writeString(cookie.getPath());
        dest.writeString(cookie.getPortlist());
        dest.writeByte((byte) (cookie.getSecure() ? 1 : 0));
        dest.writeInt(cookie.getVersion());
    }

    /**
     * Returns 0 to declare no special contents, such as file descriptors, in the parcel.
     */
    @Override public int describeContents() {
        return 0;
    }

    public static final Creator<HttpCookieParcelable> CREATOR = new Creator<HttpCookieParcelable>() {
        @Override
        public HttpCookieParcelable createFromParcel(Parcel in) {
            return new HttpCookieParcelable(in);
        }

        @Override
        public HttpCookieParcelable[] newArray(int size) {
            return new HttpCookieParcelable[size];
        }
    };
}
