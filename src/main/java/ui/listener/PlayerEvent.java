package ui.listener;

/**
 * An event a PlayerEventAdapter is handed (the app defines no kinds of event yet).
 */
public class PlayerEvent {
}
