/*
 * Edit state naming one selected face by integer id. Two instances are equal exactly when their
 * ids match, and the text form is Face(id=N).
 */
package app.enhance;

public final class FaceId extends EditState {
    public final int id;

    public FaceId(int i) {
        this.id = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FaceId)) {
            return false;
        }
        return this.id == ((FaceId) obj).id;
    }

    public final int hashCode() {
        return Integer.hashCode(this.id);
    }

    public final String toString() {
        return sd.Strings.appendIntAndBuild(new StringBuilder("Face(id="), this.id, ")");
    }
}
