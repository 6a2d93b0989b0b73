/*
 * Stands in for the app's backend: part of Backend.
 */
package backend;

class Orders {
    static void register(Backend b) {
    }
}
