package com.dalnonex.app.data;

/**
 * Events posted on the RxEventBus.
 */
public class BusEvent {

	/** The API refused the session (403): every open screen logs out. */
	public static class UserSignedOut {
	}
}
