/*
 * Gathers the String elements of one annotation array argument, in the order visited. At visitEnd
 * it hands them as a String[] to the subclass's onStrings. Elements that are not strings, along
 * with enums, class literals and nested annotations, are dropped.
 */
package metadata;

import annotations.AnnotationVisitor;
import annotations.ArrayVisitor;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

import java.util.ArrayList;

// класс для сбора строк из массива метаданных, отдаёт их по окончании обхода
public abstract class StringCollector implements ArrayVisitor {

    /**
     * The list is never cleared, so calling visitEnd a second time would pass the earlier strings
     * again.
     */
    public final ArrayList strings = new ArrayList();

    @Override
    public final void visitClassLiteral(ClassLiteralValue value) {
    }

    @Override
    public final void visitEnum(ClassId enumClass, Name entry) {
    }

    @Override
    public final void visitEnd() {
        // An empty array still triggers onStrings, with a zero-length array.
        onStrings((String[]) this.strings.toArray(new String[0]));
    }

    public abstract void onStrings(String[] values);

    @Override
    public final AnnotationVisitor visitAnnotation(ClassId classId) {
        return null;
    }

    @Override
    public final void visit(Object obj) {
        if (obj instanceof String) {
            this.strings.add((String) obj);
        }
    }
}
