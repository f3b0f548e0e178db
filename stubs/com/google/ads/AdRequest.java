// Stand-in for the ad SDK's com.google.ads.AdRequest: no ad service is here, only what PortadaActivity uses.
package com.google.ads;

public class AdRequest {
	/**
	 * No constants here; the SDK's ErrorCode lists failure kinds.
	 */
	public enum ErrorCode {
	}
}
