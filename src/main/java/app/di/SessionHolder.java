/*
 * Holds one shared Session, created once as an implicitly static final interface constant.
 */
package app.di;

public interface SessionHolder {

    Session session = new Session();

}
