package MelnoVio;

import static org.junit.Assert.fail;

import java.util.Vector;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Test helper: runs the MIDlet in MicroEmulator's Headless, in-process, as the phone starts it, and
 * keeps the URLs that it asks the phone to open.
 */
class Phone {

    static ApplicationMidlet midlet;
    static final Vector urls = new Vector();

    static {
        Message.addListener((level, title, text, t) -> {
            if (text.indexOf("URL:") >= 0) {
                urls.addElement(text.substring(text.indexOf("URL:") + 4).trim());
            }
        });
    }

    /** The MIDlet, started once and past its start-up ad and loading screens. */
    static ApplicationMidlet start() {
        if (midlet == null) {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "--resizableDevice", "240", "400", "MelnoVio.ApplicationMidlet"});
            waitFor(() -> ApplicationMidlet.midlet != null);
            midlet = ApplicationMidlet.midlet;
            waitFor(() -> current() instanceof WrapperAd);
            ((WrapperAd) current()).keyPressed(Constants.OK_KEY);
            waitFor(() -> current() == midlet.MC);
        }
        return midlet;
    }

    static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            sleep(10);
        }
    }

    static void sleep(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }

    /** Presses the keys, one after another, on a screen's own key handler. */
    static void press(IntConsumer handler, int... keys) {
        for (int i = 0; i < keys.length; i++) {
            handler.accept(keys[i]);
        }
    }

    /** The next URL that the MIDlet asked the phone to open. */
    static String url() {
        waitFor(() -> !urls.isEmpty());
        return (String) urls.remove(0);
    }

    /** The main menu, shown as the MIDlet shows it, with Start Game selected. */
    static MenuCanvas menu() {
        start().StartMenuScreen();
        midlet.MC.Currentscreen = MenuCanvas.MScreen;
        midlet.MC.selectedMenu = 1;
        waitFor(() -> current() == midlet.MC);
        return midlet.MC;
    }

    /** A game started from the menu, once its ready pause is over. */
    static GameCanvas play() {
        menu().keyPressed(Constants.OK_KEY);
        waitFor(() -> current() == midlet.GC && GameCanvas.beginGame);
        return midlet.GC;
    }

    /** The game canvas, hidden behind the menu, with its timer stopped so that a test ticks it. */
    static GameCanvas stopped() {
        menu();
        GameCanvas gc = midlet.GC;
        if (gc.AnimationTimer != null) {
            gc.endTimer();
            gc.AnimationTimer = null;
            sleep(200);
        }
        return gc;
    }

    /** The colour of the pixel at x, y of what the painter paints. */
    static int pixel(Consumer<Graphics> painter, int x, int y) {
        Image screen = Image.createImage(240, 400);
        painter.accept(screen.getGraphics());
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }
}
