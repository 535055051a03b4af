/*
 * Supplies an OkHttpClient built by DataModule.provideOkhttpClient from a Cache taken from the
 * cache provider.
 */
package daltara.max.apiadapter.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class DataModule_ProvideOkhttpClientFactory implements Factory<OkHttpClient> {
  private final DataModule module;

  private final javax.inject.Provider<Cache> cacheProvider;

  public DataModule_ProvideOkhttpClientFactory(DataModule module,
      javax.inject.Provider<Cache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call fetches a Cache and asks the module again; this factory keeps no instance of its
    // own.
    return provideOkhttpClient(module, cacheProvider.get());
  }

  public static DataModule_ProvideOkhttpClientFactory create(DataModule module,
      javax.inject.Provider<Cache> cacheProvider) {
    return new DataModule_ProvideOkhttpClientFactory(module, cacheProvider);
  }

  public static OkHttpClient provideOkhttpClient(DataModule instance, Cache cache) {
    // A null client from the module throws here rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClient(cache));
  }
}
