/*
 * Pairs a name with a parameter map. The empty constructor gives a null name and a new HashMap;
 * the other constructor keeps the map passed to it.
 */
package app.track;

import java.util.HashMap;
import java.util.Map;

public final class ParamsHolder {
  public String name;
  public Map params;

  public ParamsHolder() {
    this.params = new HashMap<>();
    this.name = null;
  }

  public ParamsHolder(String name, Map params) {
    this.name = name;
    this.params = params;
  }
}
