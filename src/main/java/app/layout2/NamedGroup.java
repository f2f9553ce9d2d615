/*
 * Associates a name with a raw List of members; both references are final and stored exactly as
 * the constructor receives them.
 */
package app.layout2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NamedGroup {
    public static final int DEFAULT_FLAG = 0x00;

    static {
        Collections.unmodifiableList(new ArrayList());
    }

    public final String name;
    public final List members;

    public NamedGroup(String name, List members) {
        this.name = name;
        this.members = members;
    }
}
