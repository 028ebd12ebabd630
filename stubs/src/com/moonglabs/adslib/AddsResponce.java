/*
 * Stand-in for the outside ad service's listener interface: the ad library is not part of this
 * project and is not rebuilt. GameCanvas and FullScreenAd implement it.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

public interface AddsResponce {

    /**
     * Element 0 is the ad Image and element 1 its link URL.
     */
    void adsReceived(Vector vector);

    void adsReceivedError(int errorCode);
}
