/*
 * Stateless singleton subtype of OnboardingState, reached through instance. equals accepts any
 * VelvaVelOnboarding and hashCode returns a fixed constant, so all instances compare and hash the
 * same.
 */
package app.home.ui;

public final class VelvaVelOnboarding extends OnboardingState {
    public static final VelvaVelOnboarding instance = new VelvaVelOnboarding();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VelvaVelOnboarding)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 906507259;
    }

    @Override
    public final String toString() {
        return "VelvaVelOnboarding";
    }
}
