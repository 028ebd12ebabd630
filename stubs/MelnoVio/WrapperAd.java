/*
 * Stand-in for the outside ad service's start-up ad screen: it shows a blank ad placeholder, and
 * any key or tap hands over to the MIDlet's main app.
 */
package MelnoVio;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class WrapperAd extends Canvas {

    ApplicationMidlet midlet;

    public WrapperAd(ApplicationMidlet midlet) {
        this.midlet = midlet;
    }

    public void AdsForm(boolean fullScreen) {
        setFullScreenMode(fullScreen);
    }

    protected void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0, 0, 0);
        g.drawString("Ad", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
    }

    protected void keyPressed(int keyCode) {
        midlet.startMainApp();
    }

    protected void pointerPressed(int x, int y) {
        midlet.startMainApp();
    }
}
