package daltara.max.MPChartLib;

public final class R {
    private R() {
    }
}
