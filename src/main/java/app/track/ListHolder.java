/*
 * Holds two lists, primary and secondary, each created empty. The references are fixed, but the
 * contents can change.
 */
package app.track;

import java.util.ArrayList;

public final class ListHolder {
  public final ArrayList primary = new ArrayList<>();
  public final ArrayList secondary = new ArrayList<>();
}
