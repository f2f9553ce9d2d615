/*
 * Holds the EnhanceImageViewModel that this AuthListener implementation works with.
 */
package app.enhance;

import app.auth.AuthListener;

public final class EnhanceStateHolder implements AuthListener {

    public final EnhanceImageViewModel viewModel;

    public EnhanceStateHolder(EnhanceImageViewModel viewModel){
        this.viewModel = viewModel;
    }
}
