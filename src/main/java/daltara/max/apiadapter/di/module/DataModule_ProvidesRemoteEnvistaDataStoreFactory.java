/*
 * Supplies the remote data store by handing the Application from its provider to
 * DataModule.providesRemoteEnvistaDataStore, with no caching of its own.
 */
package daltara.max.apiadapter.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import daltara.max.apiadapter.data.remote.RemoteEnvistaDataStore;

public final class DataModule_ProvidesRemoteEnvistaDataStoreFactory implements Factory<RemoteEnvistaDataStore> {
  private final DataModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  public DataModule_ProvidesRemoteEnvistaDataStoreFactory(DataModule module,
      javax.inject.Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RemoteEnvistaDataStore get() {
    // The module is called again on each get, so repeated calls yield separate stores unless the
    // module returns a shared one.
    return providesRemoteEnvistaDataStore(module, applicationProvider.get());
  }

  public static DataModule_ProvidesRemoteEnvistaDataStoreFactory create(DataModule module,
      javax.inject.Provider<Application> applicationProvider) {
    return new DataModule_ProvidesRemoteEnvistaDataStoreFactory(module, applicationProvider);
  }

  public static RemoteEnvistaDataStore providesRemoteEnvistaDataStore(DataModule instance,
      Application application) {
    // Throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesRemoteEnvistaDataStore(application));
  }
}
