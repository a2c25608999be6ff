// Stands in for the app's backend (the real one can't be had).
package backend;

class MemberApi {
    static void register(Server s) {
    }
}
