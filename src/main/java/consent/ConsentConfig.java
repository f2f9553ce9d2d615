/*
 * Builds a Koin Module once at class load, fills it through FaceFormatter.configurer, and
 * publishes it as config.
 */
package consent;

import helpers.FaceFormatter;

import org.koin.core.module.Module;

public abstract class ConsentConfig {
   public static final Module config;

   static {
      FaceFormatter configurer = FaceFormatter.configurer;
      Module registry = new Module(false);
      configurer.invoke(registry);
      config = registry;
   }
}
