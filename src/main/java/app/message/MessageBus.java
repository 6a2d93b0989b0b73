/*
 * Holds one process-wide list of listeners and sends each string message to them in registration
 * order, synchronously on the caller's thread.
 */
package app.message;

import java.util.ArrayList;
import java.util.List;

public class MessageBus {

    public static volatile MessageBus instance;
    public  List<MessageListener> listeners = new ArrayList<>();

    /**
     * Double-checked locking: the volatile field and the second null test inside the lock keep two
     * threads from each creating an instance.
     */
    public static MessageBus getInstance(){
        if(instance==null){
            synchronized (MessageBus.class){
                if(instance==null){
                    instance=new MessageBus();
                }
            }
        }
        return instance;
    }
    public  void addListener(MessageListener listener){
        // Duplicates are kept, so a listener added twice receives each message twice and needs two
        // removals.
        listeners.add(listener);
    }
    public  void dispatchMessage(String message){
        // A listener that adds or removes listeners while this loop runs can trigger
        // ConcurrentModificationException.
        for (MessageListener listener:
             listeners) {
            listener.onMessage(message);

        }

    }
    public  void removeListener(MessageListener listener){
        if(listeners.contains(listener)){
            listeners.remove(listener);
        }
    }
}
