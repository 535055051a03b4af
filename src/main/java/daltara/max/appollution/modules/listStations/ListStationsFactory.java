/*
 * Picks the station list fragment for a tenant id. Every named tenant, and any unknown one through
 * the default label, gets a FragmentSearchListMeteo. ListStationsType pairs each list kind with
 * the string its toString returns.
 */
package daltara.max.appollution.modules.listStations;

public class ListStationsFactory {
    private ListStationsType listStationsType;

    private ListStationsFactory(ListStationsType listStationsType) {
        this.listStationsType = listStationsType;
    }

    public static ListStationsBaseFragment getListStationsFragment(String tenantId) {
        ListStationsBaseFragment fragment;
        switch (tenantId) {
            // The default label sits before the "IsraelMeteorology" case, so unknown ids fall into
            // it. A null tenantId throws NullPointerException, as switch on a String does.
            default:
            case "IsraelMeteorology":
                fragment = FragmentSearchListMeteo.newInstance();
                break;
            case "SvivaNow":
            case "IsraelFloods":
            case "IsraelMeteo":
            case "appollution":
            case "HoChiMinh":
            case "Bangkok":
                fragment = FragmentSearchListMeteo.newInstance();
                break;
        }

        return fragment;
    }

    public enum ListStationsType {
        ListSimple("ListSimple"),
        TableSortable("TableSortable");

        private String listName;

        ListStationsType(String listName) {
            this.listName = listName;
        }

        @Override
        public String toString() {
            return this.listName;
        }
    }
}
