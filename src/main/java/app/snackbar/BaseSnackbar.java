/*
 * Abstract subclass of AbstractBar that declares no members of its own.
 */
package app.snackbar;

public abstract class BaseSnackbar extends AbstractBar {
}
