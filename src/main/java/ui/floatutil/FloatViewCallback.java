/*
 * An empty callback type; FloatWindowManager only checks whether one has been set.
 */
package ui.floatutil;

public interface FloatViewCallback {

}
