/*
 * Draws the main menu and sends each key or tap either to the menu itself or to whichever of the
 * Help, About and Disclaimer screens Currentscreen names; those screens get this canvas and handle
 * their own input, including the way back. The selection runs from 0 to MaxMenuItem + 1 and wraps
 * both ways, so the top and bottom banners sit on either side of the five rows. OK, or a released
 * tap, then acts on the selection through one handler. A 100 ms timer is made on show and
 * cancelled on hide. The static banner images and links are never set here; paint and the OK
 * handler read whatever they hold at that moment.
 */
package MelnoVio;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The main menu and the Help, About and Disclaimer screens. Menu index 0 is the top ad and
 * MaxMenuItem + 1 the bottom ad.
 */
public class MenuCanvas extends Canvas {

    /**
     * Top and bottom banner images; a null image is simply not drawn.
     */
    public static Image addImg, addImg1;
    public static String addURL, addURL1;
    ApplicationMidlet AppMidlet;
    /**
     * Read once when the canvas is built, so Constants must already hold the real screen size; a
     * later size change is not seen here.
     */
    int screenH = Constants.CANVAS_HEIGHT;
    int screenW = Constants.CANVAS_WIDTH;
    public int AdsHeightDisplacement = 0;
    public static int MScreen = 0, HScreen = 1, AScreen = 2, DScreen = 3;
    public int Currentscreen = MScreen;
    String MenuItems[] = {"Start Game", "Help", "About", "Disclaimer", "Exit"};
    int MaxMenuItem = 5;
    /**
     * Starts on Start Game; 0 stands for the top banner and MaxMenuItem + 1 for the bottom one.
     */
    int selectedMenu = 1;
    Font MenuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    /**
     * Row pitch: the font's height plus 10 px of gap, used both to draw rows and to turn a tap's y
     * back into a row.
     */
    int rowHeight = MenuFont.getHeight() + 10;
    HelpScreen help;
    Aboutscreen about;
    DisclamerScreen disclamer;
    Timer RepaintTimer;

    public MenuCanvas(ApplicationMidlet appMidlet) {
        setFullScreenMode(true);
        AppMidlet = appMidlet;
        // On screens under 320 px tall the top banner moves 15 px up and the bottom one 15 px
        // down, widening the space between them by 30 px.
        if (screenH < 320) {
            AdsHeightDisplacement = 15;
        }
        help = new HelpScreen(this);
        about = new Aboutscreen(this);
        disclamer = new DisclamerScreen(this);
    }

    /**
     * Repaints every 100 ms while shown: the help text scrolls a step a frame, and ads arrive late.
     */
    protected void showNotify() {
        // A new Timer on each show, because a cancelled java.util.Timer cannot take new tasks;
        // hideNotify cancels it.
        RepaintTimer = new Timer();
        RepaintTimer.schedule(new TimerTask() {
            public void run() {
                repaint();
            }
        }, 100, 100);
    }

    protected void hideNotify() {
        // Relies on showNotify having run first and set RepaintTimer.
        RepaintTimer.cancel();
    }

    protected void paint(Graphics g) {
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, screenW, screenH);
        if (addImg != null) {
            // BOTTOM anchor: the top banner ends at y 50, or 35 when displaced, and any part above
            // y 0 is cut off.
            g.drawImage(addImg, 0, 50 - AdsHeightDisplacement, Graphics.BOTTOM | Graphics.LEFT);
        }
        if (addImg1 != null) {
            // The bottom banner starts 50 px above the bottom edge, or 35 px when displaced.
            g.drawImage(addImg1, 0, screenH - 50 + AdsHeightDisplacement, Graphics.LEFT | Graphics.TOP);
        }
        // Sub-screens are drawn after the banners, so they cover them wherever the two overlap.
        if (Currentscreen == HScreen) {
            help.draw(g);
        } else if (Currentscreen == AScreen) {
            about.draw(g);
        } else if (Currentscreen == DScreen) {
            disclamer.draw(g);
        } else {
            drawMenu(g);
        }
    }

    int menuTop() {
        // Centres the block of rows: with screenH 400 and a rowHeight of 25, 200 - 125 / 2 = 200 -
        // 62 = 138.
        return screenH / 2 - MaxMenuItem * rowHeight / 2;
    }

    void drawMenu(Graphics g) {
        g.setFont(MenuFont);
        for (int i = 1; i <= MaxMenuItem; i++) {
            if (selectedMenu == i) {
                g.setColor(246, 234, 46);
            } else {
                g.setColor(255, 255, 255);
            }
            g.drawString(MenuItems[i - 1], screenW / 2, menuTop() + (i - 1) * rowHeight, Graphics.HCENTER | Graphics.TOP);
        }
        g.setColor(246, 234, 46);
        // A selected banner shows as a 2 px yellow bar on its edge that faces the menu.
        if (selectedMenu == 0) {
            g.fillRect(0, 50 - AdsHeightDisplacement, screenW, 2);
        }
        if (selectedMenu == MaxMenuItem + 1) {
            g.fillRect(0, screenH - 50 - 2 + AdsHeightDisplacement, screenW, 2);
        }
    }

    protected void keyPressed(int keyCode) {
        // A sub-screen takes every key; the menu itself reacts only to up, down and OK.
        if (Currentscreen == HScreen) {
            help.keyPressed(keyCode);
        } else if (Currentscreen == AScreen) {
            about.keyPressed(keyCode);
        } else if (Currentscreen == DScreen) {
            disclamer.keyPressed(keyCode);
        } else if (keyCode == Constants.UP_KEY) {
            HandleUp();
        } else if (keyCode == Constants.DOWN_KEY) {
            HandleDown();
        } else if (keyCode == Constants.OK_KEY) {
            HandelOKKey();
        }
        repaint();
    }

    private void HandleUp() {
        selectedMenu--;
        // Up from Start Game (1) reaches the top banner (0); one more Up gives -1, which wraps to
        // the bottom banner (6).
        if (selectedMenu < 0) {
            selectedMenu = MaxMenuItem + 1;
        }
    }

    private void HandleDown() {
        selectedMenu++;
        if (selectedMenu > MaxMenuItem + 1) {
            selectedMenu = 0;
        }
    }

    private void HandelOKKey() {
        // platformRequest can throw ConnectionNotFoundException; the catch drops that and any
        // other failure, so the menu stays as it was.
        try {
            if (selectedMenu == 0) {
                AppMidlet.platformRequest(addURL);
            } else if (selectedMenu == 1) {
                AppMidlet.StartGameScreen();
            } else if (selectedMenu == 2) {
                Currentscreen = HScreen;
            } else if (selectedMenu == 3) {
                Currentscreen = AScreen;
            } else if (selectedMenu == 4) {
                Currentscreen = DScreen;
            } else if (selectedMenu == 5) {
                AppMidlet.midpStop();
            } else if (selectedMenu == MaxMenuItem + 1) {
                AppMidlet.platformRequest(addURL1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Presses and drags matter only to sub-screens; the menu acts on release.
     */
    protected void pointerPressed(int x, int y) {
        if (Currentscreen == HScreen) {
            help.pointerPressed(x, y);
        } else if (Currentscreen == AScreen) {
            about.pointerPressed(x, y);
        } else if (Currentscreen == DScreen) {
            disclamer.pointerPressed(x, y);
        }
        repaint();
    }

    protected void pointerDragged(int x, int y) {
        if (Currentscreen == HScreen) {
            help.pointerDragged(x, y);
        } else if (Currentscreen == AScreen) {
            about.pointerDragged(x, y);
        } else if (Currentscreen == DScreen) {
            disclamer.pointerDragged(x, y);
        }
        repaint();
    }

    /**
     * On the menu a tap acts on release: on an ad strip it opens that ad, and on a row it selects
     * and opens the row.
     */
    protected void pointerReleased(int x, int y) {
        if (Currentscreen == HScreen) {
            help.pointerReleased(x, y);
        } else if (Currentscreen == AScreen) {
            about.pointerReleased(x, y);
        } else if (Currentscreen == DScreen) {
            disclamer.pointerReleased(x, y);
        } else {
            // With menuTop 138 and rowHeight 25, y 190 gives 52 / 25 + 1 = row 3 (About); y 130
            // would give row 1, since -8 / 25 truncates to 0, which is why the y >= menuTop check
            // is needed.
            int row = (y - menuTop()) / rowHeight + 1;
            // Banner strips are tested before the rows, so a tap on a strip opens its ad; a tap
            // below the last row but above the bottom strip gives a row past MaxMenuItem and does
            // nothing.
            if (y < 50 - AdsHeightDisplacement) {
                selectedMenu = 0;
                HandelOKKey();
            } else if (y > screenH - 50 + AdsHeightDisplacement) {
                selectedMenu = MaxMenuItem + 1;
                HandelOKKey();
            } else if (y >= menuTop() && row <= MaxMenuItem) {
                selectedMenu = row;
                HandelOKKey();
            }
        }
        repaint();
    }
}
