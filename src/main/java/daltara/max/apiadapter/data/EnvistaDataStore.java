/*
 * Contract for a source of Regions, delivered as an RxJava Observable.
 */
package daltara.max.apiadapter.data;

import daltara.max.apiadapter.models.Regions;
import rx.Observable;

public interface EnvistaDataStore {
    Observable<Regions> getRegions();
}
