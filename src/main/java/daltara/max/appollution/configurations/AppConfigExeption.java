package daltara.max.appollution.configurations;

/**
 * Thrown where the build's configuration asks for something this build does not have.
 */
public class AppConfigExeption extends RuntimeException {
}
