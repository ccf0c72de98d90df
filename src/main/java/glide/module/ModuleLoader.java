/*
 * Creates a ModuleRegistrar from a class name by reflection and turns every failure into an
 * unchecked exception.
 */
package glide.module;

public final class ModuleLoader {

  public static ModuleRegistrar loadModule(String glideModuleClassName) {
    Class<?> clazz;
    try {
      // A class that cannot be found becomes an IllegalArgumentException. Instantiation and access
      // failures below become RuntimeExceptions that name the class.
      clazz = Class.forName(glideModuleClassName);
    } catch (ClassNotFoundException e) {
      throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
    }
    Object module = null;
    try {
      // Needs an accessible no-argument constructor. A class that loads but does not implement
      // ModuleRegistrar is rejected only after an instance has been created.
      module = clazz.newInstance();
    } catch (InstantiationException e) {
      throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz,
          e);
    } catch (IllegalAccessException e) {
      throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz,
          e);
    }
    if (!(module instanceof ModuleRegistrar)) {
      throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
    }
    return (ModuleRegistrar) module;
  }
}
