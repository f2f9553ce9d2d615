/*
 * Builds a table once, when the class loads, that maps each GeneratedMessageLite.MethodToInvoke
 * constant's ordinal to a case number from 1 to 7. A switch over these constants can then branch
 * on those case numbers instead of on ordinals, which depend on the library's declaration order.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

/**
 * Ordinal lookup table for switches over GeneratedMessageLite$MethodToInvoke.
 */
public abstract class MethodToInvokeSwitchMap {

    /**
     * The array is sized by the number of constants present at runtime, so any constant not listed
     * below maps to 0.
     */
    public static final int[] $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke = new int[MethodToInvoke.values().length];

    static {
        try {
            // Each assignment sits in its own try, so a constant missing from the runtime library
            // throws NoSuchFieldError for that entry alone and the remaining entries are still
            // filled in.
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        }
        catch (final NoSuchFieldError ex) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        }
        catch (final NoSuchFieldError ex2) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        }
        catch (final NoSuchFieldError ex3) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        }
        catch (final NoSuchFieldError ex4) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[MethodToInvoke.GET_PARSER.ordinal()] = 5;
        }
        catch (final NoSuchFieldError ex5) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        }
        catch (final NoSuchFieldError ex6) {}
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        }
        catch (final NoSuchFieldError ex7) {}
    }
}
