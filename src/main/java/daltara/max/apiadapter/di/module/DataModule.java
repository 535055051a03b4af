/*
 * Supplies the app-wide HTTP cache, an OkHttpClient using it and the two Envista data stores, each
 * made once per component because of Singleton.
 */
package daltara.max.apiadapter.di.module;

import android.app.Application;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import daltara.max.apiadapter.data.local.LocalFileEnvistaDataStore;
import daltara.max.apiadapter.data.remote.RemoteEnvistaDataStore;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

@Module
public class DataModule {

    @Provides
    @Singleton
    Cache provideHttpCache(Application application) {
        // 10 * 1024 * 1024 is 10,485,760 bytes (10 MiB) of responses, kept under the app's cache
        // directory.
        return new Cache(application.getCacheDir(), 10 * 1024 * 1024);
    }

    @Provides
    @Singleton
    OkHttpClient provideOkhttpClient(Cache cache) {
        return new OkHttpClient.Builder().cache(cache).build();
    }

    @Provides
    @Singleton
    LocalFileEnvistaDataStore providesLocalFileEnvistaDataStore(Application application) {
        return new LocalFileEnvistaDataStore();
    }

    @Provides
    @Singleton
    RemoteEnvistaDataStore providesRemoteEnvistaDataStore(Application application) {
        return new RemoteEnvistaDataStore();
    }
}
