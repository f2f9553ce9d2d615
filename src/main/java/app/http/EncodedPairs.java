/*
 * Holds two raw lists, names and values, that pair up by index.
 */
package app.http;

import java.util.ArrayList;

public final class EncodedPairs {
    public final ArrayList encodedNames = new ArrayList();
    public final ArrayList encodedValues = new ArrayList();
}
