package consent;

import helpers.FaceFormatter;

import app.session.SessionRegistry;

public abstract class ConsentConfig {
   public static final SessionRegistry config;

   static {
      // Built once when the class loads: the registry is created with false, then passed to
      // configurer.
      FaceFormatter configurer = FaceFormatter.configurer;
      SessionRegistry registry = new SessionRegistry(false);
      configurer.invoke(registry);
      config = registry;
   }
}
