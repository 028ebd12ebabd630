/*
 * Stand-in for the outside ad service's banner request: no ad server is reached. Each request
 * answers on a new thread with a blank image of the asked size and a link on this machine.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetAddsData {

    int width, height;
    AddsResponce listener;

    public GetAddsData(MIDlet midlet, String appId, int width, int height, AddsResponce listener, String appStore, String flag) {
        // A size of 0 asks for the full-screen ad size.
        this.width = width == 0 ? 240 : width;
        this.height = height == 0 ? 200 : height;
        this.listener = listener;
    }

    public void getAdsBannerInThread() {
        new Thread(new Runnable() {
            public void run() {
                Vector vector = new Vector();
                vector.addElement(Image.createImage(width, height));
                vector.addElement("http://localhost/ad");
                listener.adsReceived(vector);
            }
        }).start();
    }
}
