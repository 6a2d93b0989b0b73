/*
 * Stands in for the app's backend: part of Backend.
 */
package backend;

class Money {
    static void register(Backend b) {
    }

    static boolean settle(Backend b, String outTradeNo) { return false; }
}
