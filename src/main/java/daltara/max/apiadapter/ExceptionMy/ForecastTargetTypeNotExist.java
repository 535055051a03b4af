/*
 * Unchecked exception for a missing forecast target type; getMessage and toString return the text
 * kept in its own field.
 */
package daltara.max.apiadapter.ExceptionMy;

public class ForecastTargetTypeNotExist extends RuntimeException {

    /**
     * Stays null for the no-arg and Throwable constructors, so getMessage and toString then return
     * null instead of the cause's text.
     */
    private String message = null;

    public ForecastTargetTypeNotExist() {
        super();
    }

    public ForecastTargetTypeNotExist(String message) {
        super(message);
        this.message = message;
    }

    public ForecastTargetTypeNotExist( int pollutantId) {
        super("ForecastTargetTypeNotExist for pollutantId: "+pollutantId);
        this.message = "ForecastTargetTypeNotExist for pollutantId: "+pollutantId;
    }

    public ForecastTargetTypeNotExist(Throwable cause) {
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
