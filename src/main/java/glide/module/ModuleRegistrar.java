package glide.module;

import android.content.Context;

import r2.g_2;
import r2.h_2;

/**
 * Contract for a module that adds components to a registry and loaders at startup.
 */
public interface ModuleRegistrar {
  void registerComponents(Context context, h_2 registry);
  void registerLibraries(Context context, g_2 loader);
}
