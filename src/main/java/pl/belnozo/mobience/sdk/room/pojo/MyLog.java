package pl.belnozo.mobience.sdk.room.pojo;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "logs")
public class MyLog implements Parcelable {

    /**
     * With autoGenerate, Room treats an id of 0 as unset on insert and assigns a new one, so
     * objects built with the four-argument constructor get a generated id.
     */
    @PrimaryKey(autoGenerate = true)
    @SerializedName("id")
    public long id;

    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName("level")
    public int level;

    @SerializedName("message")
    public String message;

    @SerializedName("tag")
    public String tag;

    public MyLog() {
    }

    /**
     * Looks columns up by name, so the cursor must be positioned on a row and must contain id,
     * timestamp, level, message and tag; getColumnIndex returns -1 when a column is absent.
     */
    public static MyLog fromCursor(Cursor cur) {
        String message = cur.getString(cur.getColumnIndex("message"));
        // keep at most the first 250 characters of the message
        message = message.substring(0, message.length() <= 250 ? message.length() : 250);

        return new MyLog(cur.getLong(cur.getColumnIndex("id")),
                cur.getLong(cur.getColumnIndex("timestamp")),
                cur.getInt(cur.getColumnIndex("level")),
                message,
                cur.getString(cur.getColumnIndex("tag")));
    }

    @Override
    public String toString() {
        return "MyLog{" +
                "id=" + id +
                ", timestamp=" + timestamp +
                ", level=" + level +
                ", message='" + message + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order (long, long, int, String, String) must match the MyLog(Parcel) constructor
        // exactly; changing one side alone shifts every value read after the change.
        parcel.writeLong(this.id);
        parcel.writeLong(this.timestamp);
        parcel.writeInt(this.level);
        parcel.writeString(this.message);
        parcel.writeString(this.tag);
    }

    public MyLog(long id, long timestamp, int level, String message, String tag) {
        this.id = id;
        this.timestamp = timestamp;
        this.level = level;
        this.message = message;
        this.tag = tag;
    }
    
    public MyLog(long timestamp, int level, String message, String tag) {
        this.timestamp = timestamp;
        this.level = level;
        this.message = message;
        this.tag = tag;
    }

    public MyLog(Parcel in) {
        this.id = in.readLong();
        this.timestamp = in.readLong();
        this.level = in.readInt();
        this.message = in.readString();
        this.tag = in.readString();
    }

    /**
     * Android calls CREATOR to rebuild instances and arrays when unparceling; newArray only
     * allocates, so its entries start as null.
     */
    public static final Parcelable.Creator<MyLog> CREATOR = new Parcelable.Creator<MyLog>() {
        @Override
        public MyLog createFromParcel(Parcel parcel) {
            return new MyLog(parcel);
        }

        @Override
        public MyLog[] newArray(int i) {
            return new MyLog[i];
        }
    };
}
