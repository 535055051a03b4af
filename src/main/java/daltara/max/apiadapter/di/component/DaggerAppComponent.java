/*
 * Builds the dependency graph: the Builder collects an AppModule and a DataModule, build checks
 * that both were set, and AppComponentImpl wires providers from them. The Application provider
 * feeds the local-file store provider, and both are wrapped in DoubleCheck so each is created once
 * per component. inject fills a RemoteEnvistaDataStore's local-store field from that shared
 * provider.
 */
package daltara.max.apiadapter.di.component;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import daltara.max.apiadapter.data.local.LocalFileEnvistaDataStore;
import daltara.max.apiadapter.data.remote.RemoteEnvistaDataStore;
import daltara.max.apiadapter.data.remote.RemoteEnvistaDataStore_MembersInjector;
import daltara.max.apiadapter.di.module.AppModule;
import daltara.max.apiadapter.di.module.AppModule_ProvideApplicationFactory;
import daltara.max.apiadapter.di.module.DataModule;
import daltara.max.apiadapter.di.module.DataModule_ProvidesLocalFileEnvistaDataStoreFactory;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppModule appModule;

    private DataModule dataModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // Rejects null immediately; leaving this unset is caught later in build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public AppComponent build() {
      // Both modules are required, and a missing one throws before any provider is created.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(dataModule, DataModule.class);
      return new AppComponentImpl(appModule, dataModule);
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    private Provider<Application> provideApplicationProvider;

    private Provider<LocalFileEnvistaDataStore> providesLocalFileEnvistaDataStoreProvider;

    private AppComponentImpl(AppModule appModuleParam, DataModule dataModuleParam) {

      initialize(appModuleParam, dataModuleParam);
    }

    private void initialize(final AppModule appModuleParam, final DataModule dataModuleParam) {
      this.provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModuleParam));
      // The local-store factory takes the Application provider, so that provider must be assigned
      // first.
      this.providesLocalFileEnvistaDataStoreProvider = DoubleCheck.provider(DataModule_ProvidesLocalFileEnvistaDataStoreFactory.create(dataModuleParam, provideApplicationProvider));
    }

    @Override
    public void inject(RemoteEnvistaDataStore remoteEnvistaDataStore) {
      injectRemoteEnvistaDataStore(remoteEnvistaDataStore);
    }

    private RemoteEnvistaDataStore injectRemoteEnvistaDataStore(
        RemoteEnvistaDataStore instance) {
      // Every injected store receives the same local-file store, because the DoubleCheck-wrapped
      // provider returns one cached instance.
      RemoteEnvistaDataStore_MembersInjector.injectMLocalFileEnvistaDataStore(instance, providesLocalFileEnvistaDataStoreProvider.get());
      return instance;
    }
  }
}
