package app.monitor.model;

public class FutureHit {

    public long id;

    public String dataCollectorName;

    public long hitTimestamp;

    public int hitType;

    public int synced;

    public String data;

    public boolean crypted;

    @Override
    public String toString() {
        // Labels use prefixed names, not the field names: synced prints as mSynchronized, so log
        // searches must use these labels.
        return "FutureHit{" +
                "id=" + id +
                ", mDataCollectorName='" + dataCollectorName + '\'' +
                ", mHitTimestamp=" + hitTimestamp +
                ", mSynchronized=" + synced +
                ", mData='" + data + '\'' +
                ", hitType=" + hitType +
                ", crypted=" + crypted +
                '}';
    }
}
