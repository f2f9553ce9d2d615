package app.layout2;

/** Pairs a payload with a timestamp. */
public final class TimedEntry {
    /**
     * Both fields are final, so an entry cannot be repointed after construction.
     */
    public final long timestamp;
    public final Payload payload;

    public TimedEntry(long timestamp, Payload payload) {
        this.timestamp = timestamp;
        this.payload = payload;
    }
}
