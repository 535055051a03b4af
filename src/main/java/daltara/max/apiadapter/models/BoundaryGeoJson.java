/*
 * Models a GeoJSON-style feature collection with public fields: the collection holds a list of
 * features, and each feature has properties and a geometry. Its own fields, not the JSONObject key
 * map it inherits, hold this data. Each toString nests the toString of its parts, so printing the
 * collection gives one JSON-like string.
 */
package daltara.max.apiadapter.models;

import java.util.ArrayList;

import org.json.JSONObject;

public class BoundaryGeoJson extends JSONObject {

    public String type;
    public ArrayList<Feature> features;

    public class Feature {
        public String type;
        public Properties properties;
        public Geometry geometry;

        @Override

        public String toString() {
            return "{" +
                    "type:'" + type + '\'' +
                    ", geometry:" + geometry +
                    ", properties:" + properties +
                    '}';
        }

    }

    public class Properties {
        public String Name;
        public int FeatureID;
        public int LayerID;

        @Override

        public String toString() {
            return "{" +
                    "Name:'" + Name + '\'' +
                    ", FeatureID:" + FeatureID +
                    ", LayerID:" + LayerID +
                    '}';
        }

    }

    public class Geometry {
        public String type;
        /**
         * Coordinates are kept as a list of Object so that any depth of nested coordinate arrays
         * fits into one field.
         */
        public ArrayList<Object> coordinates;

        @Override
        public String toString() {
            return "Geometry{" +
                    "coordinates=" + coordinates +
                    ", type='" + type + '\'' +
                    '}';
        }

    }

    @Override
    public String toString() {
        return "{" +
                "type:'" + type + '\'' +
                ", features:" + features +
                '}';
    }

}
