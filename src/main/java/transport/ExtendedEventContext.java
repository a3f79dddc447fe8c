package transport;

import app.callbacks.EventContext;

/**
 * An event context that takes every encoding in EventContext.ALL_ENCODINGS.
 */
public interface ExtendedEventContext extends EventContext {
}
