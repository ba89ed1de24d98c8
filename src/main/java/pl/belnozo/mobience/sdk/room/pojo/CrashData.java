/*
 * Holds one crash record (time, stack trace, and the device, OS, SDK and app version strings) that
 * can travel through Java serialization and through Gson under the names given in @SerializedName.
 */
package pl.belnozo.mobience.sdk.room.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CrashData implements Serializable {

    public static final long serialVersionUID = 7836924929892233749L;

    @SerializedName("id")
    public long id;

    @Expose
    @SerializedName("timestamp")
    public long timestamp;

    @Expose
    @SerializedName("stacktrace")
    public String stacktrace;

    @Expose
    @SerializedName("device")
    public String device;

    @Expose
    @SerializedName("osVersion")
    public String osVersion;

    @Expose
    @SerializedName("sdkVersion")
    public String sdkVersion;
    
    @Expose
    @SerializedName("appVersion")
    public String appVersion;

    /**
     * Leaves every field at its default (0 or null); Gson uses a no-argument constructor like this
     * one when present and then fills the fields.
     */
    public CrashData() {
    }

    @Override
    public String toString() {
        return "CrashData{" +
                "id=" + id +
                ", timestamp=" + timestamp +
                ", stacktrace='" + stacktrace + '\'' +
                ", device='" + device + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", appVersion='" + appVersion + '\'' +
                '}';
    }

    public CrashData(long timestamp, String stacktrace, String device, String osVersion, String sdkVersion, String appVersion) {
        this.timestamp = timestamp;
        this.stacktrace = stacktrace;
        this.device = device;
        this.osVersion = osVersion;
        this.sdkVersion = sdkVersion;
        this.appVersion = appVersion;
    }
}
