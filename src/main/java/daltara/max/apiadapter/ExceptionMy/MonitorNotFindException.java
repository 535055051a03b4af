/*
 * Checked exception for a monitor that cannot be found, optionally naming the station and
 * monitor-pollutant id; getMessage and toString return its own stored text.
 */
package daltara.max.apiadapter.ExceptionMy;

public class MonitorNotFindException extends Exception {

    /**
     * Null for the no-arg and Throwable constructors, so getMessage and toString return null there
     * even when a cause is set.
     */
    private String message = null;

    public MonitorNotFindException() {
        super();
    }

    public MonitorNotFindException(String message) {
        super(message);
        this.message = message;
    }


    public MonitorNotFindException(int stationId, int monitorPollutantId) {
        // Example: (12, 3) yields "MonitorNotFindException for st12 monPollId3".
        super("MonitorNotFindException for st"+stationId+" monPollId"+monitorPollutantId);
        this.message = "MonitorNotFindException for st"+stationId+" monPollId"+monitorPollutantId;
    }

    public MonitorNotFindException(Throwable cause) {
        super(cause);
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
