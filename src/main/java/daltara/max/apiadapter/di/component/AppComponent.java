/*
 * Singleton graph built from AppModule and DataModule. inject fills the injected fields of an
 * existing RemoteEnvistaDataStore, and the Singleton provides give one instance per component.
 */
package daltara.max.apiadapter.di.component;

import javax.inject.Singleton;

import dagger.Component;
import daltara.max.apiadapter.data.remote.RemoteEnvistaDataStore;
import daltara.max.apiadapter.di.module.AppModule;
import daltara.max.apiadapter.di.module.DataModule;

@Singleton
@Component(modules = {AppModule.class, DataModule.class})
public interface AppComponent {
    void inject(RemoteEnvistaDataStore remoteEnvistaDataStore);
}
