/*
 * Supplies an OkHttp Cache by taking the Application from its provider and passing it to
 * DataModule.provideHttpCache.
 */
package daltara.max.apiadapter.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;

public final class DataModule_ProvideHttpCacheFactory implements Factory<Cache> {
  private final DataModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  public DataModule_ProvideHttpCacheFactory(DataModule module,
      javax.inject.Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // The provider is read on every call, so whether one Cache is shared depends on how this
    // factory is wrapped.
    return provideHttpCache(module, applicationProvider.get());
  }

  public static DataModule_ProvideHttpCacheFactory create(DataModule module,
      javax.inject.Provider<Application> applicationProvider) {
    return new DataModule_ProvideHttpCacheFactory(module, applicationProvider);
  }

  public static Cache provideHttpCache(DataModule instance, Application application) {
    // checkNotNullFromProvides throws if the module method returns null instead of handing null
    // on.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpCache(application));
  }
}
