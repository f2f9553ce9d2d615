package app.auth;

/**
 * The caller of a backend request (EnhanceStateHolder holds the enhance view model that sends it).
 */
public interface AuthListener {
}
