/*
 * Holds the single xg.a_2 passed to its constructor, in the field config.
 */
package app.home.ui;

public final class HomeDependencies {
    public final xg.a_2 config;

    public HomeDependencies(xg.a_2 clock) {
        this.config = clock;
    }
}
