package app.ad;

/**
 * Pairs a key with the row set serialized under it.
 */
public final class KeyedRows {
    /**
     * Key under which the serializer stores this row set's array.
     */
    public final String key;
    public final ColumnSchema rows;

    public KeyedRows(String key, ColumnSchema rows) {
        this.key = key;
        this.rows = rows;
    }
}
