// Stand-in for the ad SDK's com.google.ads.Ad: no ad service is here, only what PortadaActivity uses.
package com.google.ads;

/**
 * Declares no methods, unlike the SDK's Ad interface.
 */
public interface Ad {
}
