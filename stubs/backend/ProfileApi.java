// Stands in for the app's backend (the real one can't be had).
package backend;

class ProfileApi {
    static void register(Server s) {
    }
}
