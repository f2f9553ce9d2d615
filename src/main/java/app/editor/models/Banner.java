/*
 * Member-less abstract base for the animated, Lottie and static image banners.
 */
package app.editor.models;

public abstract class Banner {
}
