package app.monitor.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "hits")
public class FutureHit {

    @PrimaryKey(autoGenerate = true)
    public long id;

    public String dataCollectorName;

    public long hitTimestamp;

    public int hitType;

    public int timestampSynchronized;

    public String data;

    public boolean crypted;

    @Override
    public String toString() {
        // Labels use prefixed names, not the field names: timestampSynchronized prints as mSynchronized, so log
        // searches must use these labels.
        return "FutureHit{" +
                "id=" + id +
                ", mDataCollectorName='" + dataCollectorName + '\'' +
                ", mHitTimestamp=" + hitTimestamp +
                ", mSynchronized=" + timestampSynchronized +
                ", mData='" + data + '\'' +
                ", hitType=" + hitType +
                ", crypted=" + crypted +
                '}';
    }
}
