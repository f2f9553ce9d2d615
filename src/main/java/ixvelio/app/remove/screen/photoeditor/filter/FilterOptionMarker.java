/*
 * Empty interface that declares no methods.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

public interface FilterOptionMarker {
}
