/*
 * Assigns the field directly, so RemoteEnvistaDataStore must keep mLocalFileEnvistaDataStore
 * non-private and reachable from this package.
 */
package daltara.max.apiadapter.data.remote;

import daltara.max.apiadapter.data.local.LocalFileEnvistaDataStore;

/**
 * Sets the injected field of RemoteEnvistaDataStore.
 */
public final class RemoteEnvistaDataStore_MembersInjector {

  public static void injectMLocalFileEnvistaDataStore(RemoteEnvistaDataStore instance,
      LocalFileEnvistaDataStore mLocalFileEnvistaDataStore) {
    instance.mLocalFileEnvistaDataStore = mLocalFileEnvistaDataStore;
  }
}
