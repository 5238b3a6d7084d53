/*
 * Callback for events identified by an int, with any number of payload arguments.
 */
package com.zenvovan.event;

public interface OnEventListener {
    void onEvent(int eventId, Object... args);
}
