/*
 * Empty base type shared by the shapes a brush stroke can hold.
 */
package app.overlay;

public abstract class BrushShape {}
