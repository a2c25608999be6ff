// Stands in for the app's backend (the real one can't be had).
package backend;

class AccountApi {
    static void register(Server s) {
    }
}
