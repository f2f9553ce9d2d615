/*
 * Edit state meaning no face is chosen, used through its single shared instance.
 */
package app.enhance;

public final class NoFaceSelected extends EditState {
    public static final NoFaceSelected InstanceNoFaceSelected = new NoFaceSelected();

    protected NoFaceSelected() {
    }
}
