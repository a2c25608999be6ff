// Stands in for the app's backend (the real one can't be had): one handler of the replacement server.
package backend;

/** Answers one request; the result is serialized by Gson (Map/List/bean), or sent raw if String (HTML) or byte[]. */
@FunctionalInterface
public interface Endpoint {
    Object handle(Req r) throws Exception;
}
