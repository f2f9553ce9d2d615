package app.enhance;

import app.common.ContextExtensions;

/**
 * Single shared instance that stands for no face being selected; compare with it by identity.
 */
public final class NoFaceSelected extends ContextExtensions {
    public static final NoFaceSelected InstanceNoFaceSelected = new NoFaceSelected();

    protected NoFaceSelected() {
        super(null);
    }
}
