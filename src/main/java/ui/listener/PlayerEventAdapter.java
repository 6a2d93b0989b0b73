/*
 * A base class for player event handlers: subclasses must implement dispatchEvent, and onReady
 * does nothing by default.
 */
package ui.listener;

public abstract class PlayerEventAdapter{

    public void onReady(){

    };

    public abstract void dispatchEvent(PlayerEvent playerEvent);
}
