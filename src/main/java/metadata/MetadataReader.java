/*
 * Copies the arguments of one metadata annotation into the shared MetadataHeader. The kind chosen
 * at construction picks one of two argument-name schemes. Kind 0 reads scalars named k, mv, xs, xi
 * and pn, and arrays named d1 and d2. Any other kind reads version and multifileClassName, and
 * arrays named data, filePartClassNames and strings. Each array goes to a collector built with
 * this reader and a slot number. Enums, class literals and nested annotations are passed over.
 */
package metadata;

import annotations.AnnotationVisitor;
import annotations.ArrayVisitor;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

/**
 * Arguments reach this reader through visit and visitArray in whatever order they arrive, and each
 * one overwrites its own header field.
 */
public final class MetadataReader implements AnnotationVisitor {
    public final MetadataHeader header;
    public int kind;

    public MetadataReader(MetadataHeader header, int kind) {
        this.kind = kind;
        this.header = header;
    }

    // любой вид, кроме 1, читается как 0; последний параметр не используется
    public MetadataReader(MetadataHeader header, int kind, int ignored) {
        this(header, kind != 1 ? 0 : 1);
    }

    @Override
    public final void visitEnd() {
    }

    @Override
    public final void visitClassLiteral(Name name, ClassLiteralValue value) {
    }

    @Override
    public final ArrayVisitor visitArray(final Name name) {
        String argName;
        // Only kind 0 uses the first scheme. A kind of 2, for example, passed through the
        // two-argument constructor, falls to default and is read with the second scheme.
        switch (this.kind) {
            case 0:
                argName = name.asString();
                if ("d1".equals(argName)) {
                    // The slot number tells the collector which array it holds: 0 for d1 and 1 for
                    // d2.
                    return new MetadataArrayCollector(this, 0);
                }
                if ("d2".equals(argName)) {
                    return new MetadataArrayCollector(this, 1);
                }
                return null;
            default:
                argName = name.asString();
                // Both data and filePartClassNames map to slot 0, so the two names share one
                // collector slot. Only strings uses slot 1.
                if (!"data".equals(argName) && !"filePartClassNames".equals(argName)) {
                    if ("strings".equals(argName)) {
                        return new LegacyArrayCollector(this, 1);
                    }
                    return null;
                }
                return new LegacyArrayCollector(this, 0);
        }
    }

    @Override
    public final AnnotationVisitor visitAnnotation(ClassId classId, Name name) {
        return null;
    }

    @Override
    public final void visit(Object obj, Name name) {
        String argName;
        switch (this.kind) {
            case 0:
                argName = name.asString();
                if ("k".equals(argName)) {
                    if (!(obj instanceof Integer)) {
                        return;
                    }
                    int intValue = ((Integer) obj).intValue();
                    // Ids missing from the map become UNKNOWN rather than null. An Integer 42 with
                    // no entry sets header.kind to UNKNOWN, while a non-Integer value leaves
                    // header.kind as it was.
                    obj = HeaderKind.entryById.get(intValue);
                    HeaderKind headerKind = (HeaderKind) obj;
                    if (headerKind == null) {
                        headerKind = HeaderKind.UNKNOWN;
                    }
                    this.header.kind = headerKind;
                    return;
                }
                if ("mv".equals(argName)) {
                    if (!(obj instanceof int[])) {
                        return;
                    }
                    // The array reference is stored as given.
                    this.header.version = (int[]) obj;
                    return;
                }
                if ("xs".equals(argName)) {
                    if (!(obj instanceof String)) {
                        return;
                    }
                    this.header.extraString = (String) obj;
                    return;
                }
                if ("xi".equals(argName)) {
                    if (!(obj instanceof Integer)) {
                        return;
                    }
                    this.header.extraInt = (Integer) obj;
                    return;
                }
                if ("pn".equals(argName)) {
                    if (!(obj instanceof String)) {
                        return;
                    }
                    this.header.packageName = (String) obj;
                    return;
                }
                return;
            default:
                argName = name.asString();
                // The second scheme has no kind argument, so header.kind is never set on this
                // path.
                if ("version".equals(argName)) {
                    if (!(obj instanceof int[])) {
                        return;
                    }
                    this.header.version = (int[]) obj;
                    return;
                }
                if ("multifileClassName".equals(argName)) {
                    // Unlike the other branches, a value that is not a String clears extraString
                    // to null instead of leaving it unchanged.
                    this.header.extraString = obj instanceof String ? (String) obj : null;
                    return;
                }
                return;
        }
    }

    @Override
    public final void visitEnum(Name name, ClassId enumClass, Name entry) {
    }
}
