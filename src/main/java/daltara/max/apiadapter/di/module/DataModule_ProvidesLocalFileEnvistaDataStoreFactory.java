/*
 * Supplies the local-file data store by passing the Application from its provider to
 * DataModule.providesLocalFileEnvistaDataStore; the component wraps this factory in DoubleCheck so
 * the store is built once.
 */
package daltara.max.apiadapter.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import daltara.max.apiadapter.data.local.LocalFileEnvistaDataStore;

public final class DataModule_ProvidesLocalFileEnvistaDataStoreFactory implements Factory<LocalFileEnvistaDataStore> {
  private final DataModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  public DataModule_ProvidesLocalFileEnvistaDataStoreFactory(DataModule module,
      javax.inject.Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocalFileEnvistaDataStore get() {
    // The application is resolved at call time, not when the factory is created, so the provider
    // it reads from may itself build lazily.
    return providesLocalFileEnvistaDataStore(module, applicationProvider.get());
  }

  public static DataModule_ProvidesLocalFileEnvistaDataStoreFactory create(DataModule module,
      javax.inject.Provider<Application> applicationProvider) {
    return new DataModule_ProvidesLocalFileEnvistaDataStoreFactory(module, applicationProvider);
  }

  public static LocalFileEnvistaDataStore providesLocalFileEnvistaDataStore(DataModule instance,
      Application application) {
    // A null store from the module method throws here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesLocalFileEnvistaDataStore(application));
  }
}
