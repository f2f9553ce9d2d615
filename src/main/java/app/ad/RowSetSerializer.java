/*
 * Builds the returned AdJsonObject from version and the group map, one group entry at a time. Each
 * group's ArrayList of KeyedRows becomes a columns object holding one row array per KeyedRows key.
 * Each row in those arrays is a single comma-joined string taken from a ContentValues row in
 * column order. The columns object is then attached to root under the group's key.
 */
package app.ad;

import android.content.ContentValues;

import control.ControllerCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serializes grouped row sets to JSON, writing each row as a comma-separated string.
 */
public final class RowSetSerializer {
    public final int version;
    /**
     * Maps a String group key to an ArrayList of KeyedRows. The map uses raw types, so a value of
     * another type fails only at the casts in serialize.
     */
    public final ConcurrentHashMap groups;

    public RowSetSerializer(int version) {
        this.version = version;
        this.groups = new ConcurrentHashMap();
    }

    public final AdJsonObject serialize() {
        AdJsonObject root = new AdJsonObject();
        com.bumptech.glide.f_2.r(this.version, root, "version");
        Iterator iter = this.groups.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            AdJsonObject columns = new AdJsonObject();
            // A group whose list is empty still adds its key to root, paired with an empty columns
            // object.
            ArrayList rows = (ArrayList) entry.getValue();
            int rowCount = rows.size();
            for (int i = 0; i < rowCount; i++) {
                KeyedRows group = (KeyedRows) rows.get(i);
                ControllerCommand rowArray = com.bumptech.glide.f_2.d();
                ColumnSchema rowSet = group.rows;
                Character delimiter = ',';
                ArrayList csvRows = new ArrayList();
                int size = ((List) rowSet.rows).size();
                for (int j = 0; j < size; j++) {
                    String str = null;
                    if (j >= 0 && j < ((List) rowSet.rows).size()) {
                        ContentValues rowData = (ContentValues) ((List) rowSet.rows).get(j);
                        StringBuilder record = new StringBuilder();
                        int sz = ((List) rowSet.columns).size();
                        for (int k = 0; k < sz; k++) {
                            // A column index outside the schema keeps type -1, so that value is
                            // written unquoted.
                            int fieldType = -1;
                            if (k >= 0 && k < ((List) rowSet.columns).size()) {
                                fieldType = ((ColumnInfo) ((List) rowSet.columns).get(k)).type;
                            }
                            // Type 3 values are wrapped in double quotes, and others use
                            // getAsString. For example, columns name (type 3) and age with values
                            // Bob and 7 give "Bob",7. A missing value is appended as the text
                            // null.
                            if (fieldType == 3) {
                                record.append("\"");
                                record.append(rowData.get(rowSet.columnName(k)));
                                record.append("\"");
                            } else {
                                record.append(rowData.getAsString(rowSet.columnName(k)));
                            }
                            Object separator = "";
                            // The delimiter follows every column except the last, so rows never
                            // end in a comma. Three columns a, b, c give a,b,c.
                            if (k != ((List) rowSet.columns).size() - 1) {
                                separator = delimiter;
                            }
                            record.append(separator);
                        }
                        str = record.toString();
                    }
                    csvRows.add(str);
                }
                int csvCount = csvRows.size();
                // Strings are copied into rowArray in row order, so array position matches the
                // row's list index.
                for (int k = 0; k < csvCount; k++) {
                    rowArray.add((String) csvRows.get(k));
                }
                com.bumptech.glide.f_2.i(columns, group.key, rowArray);
            }
            // The group's columns object goes into root under the map key. Group order follows the
            // map's iteration order.
            String key = (String) entry.getKey();
            com.bumptech.glide.f_2.k(root, key, columns);
        }
        return root;
    }
}
