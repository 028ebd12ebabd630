package MelnoVio;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.GetAddsData;

/**
 * The loading screen. It is built before the other canvases, so it records the real screen size
 * into Constants for them.
 */
public class LoadingCanvas extends Canvas {

    public static Image back;
    ApplicationMidlet midlet;

    public LoadingCanvas(ApplicationMidlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        Constants.CANVAS_WIDTH = getWidth();
        Constants.CANVAS_HEIGHT = getHeight();
        Constants.isTouch = hasPointerEvents();
        try {
            back = scaleImage(Image.createImage("/res/back.png"), 30, 30);
        } catch (Exception e) {
        }
    }

    /**
     * Asks for the banner ads, which GameCanvas hands on to MenuCanvas, and shows the menu a
     * moment later.
     */
    protected void showNotify() {
        new GetAddsData(midlet, Constants.MLID, getWidth(), 50, midlet.GC, Constants.AppStore, "false").getAdsBannerInThread();
        new Timer().schedule(new TimerTask() {
            public void run() {
                midlet.StartMenuScreen();
            }
        }, 1000);
    }

    protected void paint(Graphics g) {
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255, 255, 255);
        g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
    }

    /**
     * Nearest-pixel resize that keeps transparency.
     */
    public static Image scaleImage(Image src, int width, int height) {
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        int[] srcData = new int[srcW * srcH];
        src.getRGB(srcData, 0, srcW, 0, 0, srcW, srcH);
        int[] data = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                data[x + y * width] = srcData[(x * srcW / width) + (y * srcH / height) * srcW];
            }
        }
        return Image.createRGBImage(data, width, height, true);
    }
}
