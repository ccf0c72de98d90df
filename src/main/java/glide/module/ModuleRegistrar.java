/*
 * Hook for a loaded module to register components on a GlideBuilder and libraries on a Glide
 * instance.
 */
package glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

public interface ModuleRegistrar {
  void registerComponents(Context context, GlideBuilder registry);
  void registerLibraries(Context context, Glide loader);
}
