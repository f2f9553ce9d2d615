/*
 * Navigation arguments for the result screen, read from a Bundle. The only argument is the int
 * index, kept boxed in the arguments map.
 */
package velvavel.result;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class VelvaVelResultArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    public static VelvaVelResultArgs fromBundle(@NonNull Bundle bundle) {
        VelvaVelResultArgs velvaVelResultArgs = new VelvaVelResultArgs();
        // The class loader is set before reading, so any parcelled contents unmarshal with this
        // class's loader.
        bundle.setClassLoader(VelvaVelResultArgs.class.getClassLoader());
        // A missing index throws IllegalArgumentException; there is no default to fall back on.
        if (bundle.containsKey("index")) {
            velvaVelResultArgs.arguments.put("index", Integer.valueOf(bundle.getInt("index")));
            return velvaVelResultArgs;
        }
        throw new IllegalArgumentException("Required argument \"index\" is missing and does not have an android:defaultValue");
    }

    /**
     * Unboxes the stored Integer, so index must be present; an instance made with the bare
     * constructor throws NullPointerException here.
     */
    public final int getIndex() {
        return ((Integer) this.arguments.get("index")).intValue();
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        VelvaVelResultArgs velvaVelResultArgs = (VelvaVelResultArgs)object;
        return this.arguments.containsKey("index") == velvaVelResultArgs.arguments.containsKey("index") && this.getIndex() == velvaVelResultArgs.getIndex();
    }

    public final int hashCode() {
        // Example: index 4 hashes to 35.
        return this.getIndex() + 31;
    }

    public final String toString() {
        return "VelvaVelResultFragmentArgs{index=" + this.getIndex() + "}";
    }
}
