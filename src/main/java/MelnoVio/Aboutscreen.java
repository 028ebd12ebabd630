package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * About screen. SelectedItem 0 is the top ad band, 1 is the privacy-policy line and MaxItem + 1 is
 * the bottom ad band.
 */
public class Aboutscreen {

    public MenuCanvas MC;
    /**
     * The screen size is copied once, when this object is built, so later changes to Constants are
     * not seen here.
     */
    int screenH = Constants.CANVAS_HEIGHT;
    int screenW = Constants.CANVAS_WIDTH;
    Font Aboutfont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    int SelectedItem = 1;
    int MaxItem = 1;
    int selectedMenuMinValue;
    int selectedMenuMaxValue;
    boolean[] isAsdOn = {true, true};

    public Aboutscreen(MenuCanvas MC) {
        this.MC = MC;
        selectedMenuMinMaxValue();

    }

    /**
     * Sets the range that up and down wrap within. With both isAsdOn entries true and MaxItem 1,
     * the range is 0..2. Turning an entry off drops the ad slot at that end.
     */
    void selectedMenuMinMaxValue() {

        if (isAsdOn[0]) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }

        if (isAsdOn[1]) {
            selectedMenuMaxValue = MaxItem + 1;
        } else {
            selectedMenuMaxValue = MaxItem;
        }

    }

    /**
     * Rows start at y 55 and step by the font height plus 5, and all of them move up by
     * AdsHeightDisplacement. For example, row 2 sits at 55 + 2*(h+5) - displacement.
     */
    void draw(Graphics g) {

        g.setColor(255, 255, 255);
        g.setFont(Aboutfont);

        g.drawString("Fall", screenW / 2, 55 - MC.AdsHeightDisplacement, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Down 3D", screenW / 2, 55 + Aboutfont.getHeight() + 5 - MC.AdsHeightDisplacement, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Version: 1.0.0", screenW / 2, 55 + 2 * (Aboutfont.getHeight() + 5) - MC.AdsHeightDisplacement, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Developed By:", screenW / 2, 55 + 3 * (Aboutfont.getHeight() + 5) - MC.AdsHeightDisplacement, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Sample Studio", screenW / 2, 55 + 4 * (Aboutfont.getHeight() + 5) - MC.AdsHeightDisplacement, Graphics.HCENTER | Graphics.TOP);

        drawHyperLink(g);
        drawAdd(g);
        drawBack(g);
    }

    private void drawHyperLink(Graphics g) {
        g.setColor(255, 255, 255);
        // The link line sits just above the bottom 50-pixel ad band. The displacement is added
        // here, so the line moves down as the top rows move up.
        g.drawString("Read Privacy policy", screenW / 2, screenH - 50 - (Aboutfont.getHeight() + 5) + MC.AdsHeightDisplacement, Graphics.HCENTER | Graphics.TOP);

    }

    /**
     * Marks the selected slot with a yellow 2-pixel bar under the top band or over the bottom
     * band, or underlines the link while it is selected. The underline is drawn in the colour left
     * by drawHyperLink.
     */
    private void drawAdd(Graphics g) {

        try {
            if (MenuCanvas.addImg != null && SelectedItem == 0) {
                g.setColor(246, 234, 46);
                g.fillRect(0, 50 - MC.AdsHeightDisplacement, screenW, 2);

            } else if (MenuCanvas.addImg1 != null && SelectedItem == MaxItem + 1) {
                g.setColor(246, 234, 46);
                g.fillRect(0, screenH - 50 - 2 + MC.AdsHeightDisplacement, screenW, 2);
            }else if (SelectedItem == 1) {
                // The underline is at y = screenH - 55 + displacement. It is centred and as wide
                // as the link text.
                g.fillRect(screenW/2 - Aboutfont.stringWidth("Read Privacy policy")/2, screenH - 50 - 5 + MC.AdsHeightDisplacement, Aboutfont.stringWidth("Read Privacy policy"), 2);
            }

        } catch (Exception e) {
        }
    }

    void drawBack(Graphics g) {

        // The image is placed so it fills the bottom-right corner, and pointerReleased uses the
        // same rectangle. LoadingCanvas.back must be loaded before the first draw.
        g.drawImage(LoadingCanvas.back, screenW - LoadingCanvas.back.getWidth(), screenH - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    void loadImage() {
    }

    protected void keyPressed(int keyCode) {

        switch (keyCode) {

            case Constants.RIGHT_SOFT_KEY:
                HandleRight();
                break;

            case Constants.LEFT_SOFT_KEY:
                HandleLeft();
                break;

            case Constants.OK_KEY:
                HandelOKKey();
                break;

            case Constants.DOWN_KEY:
                HandleDown();
                break;

            case Constants.UP_KEY:
                HandleUp();
                break;

            default:
                break;
        }
    }

    /**
     * Moves the selection up, wrapping from the minimum to the maximum. With both ad slots on, 0
     * goes to 2.
     */
    private void HandleUp() {

        SelectedItem--;
        if (SelectedItem < selectedMenuMinValue) {
            SelectedItem = selectedMenuMaxValue;

        }
    }

    /**
     * Moves the selection down, wrapping the other way, so 2 goes to 0.
     */
    private void HandleDown() {

        SelectedItem++;
        if (SelectedItem > selectedMenuMaxValue) {
            SelectedItem = selectedMenuMinValue;

        }
    }

    /**
     * Acts only on SelectedItem, and indices outside the three cases do nothing. A failed
     * platformRequest is only logged.
     */
    private void HandelOKKey() {

        if (SelectedItem == 0) {
            try {
                MC.AppMidlet.platformRequest(MenuCanvas.addURL);
            } catch (Exception ee) {
                System.out.println("Add");
            }
        } else if (SelectedItem == 1) {
            try {
                MC.AppMidlet.platformRequest(Constants.HyperLink);
            } catch (Exception ee) {
                System.out.println("Add");
            }
        } else if (SelectedItem == MaxItem + 1) {
            try {
                MC.AppMidlet.platformRequest(MenuCanvas.addURL1);
            } catch (Exception ee) {
                System.out.println("Add");
            }

        }

    }

    private void HandleLeft() {
    }

    private void HandleRight() {
        MC.Currentscreen = MC.MScreen;

    }

    /**
     * Picks the item from the press position so that the following release can fire OK on it. The
     * top band is y < 50 - displacement, the bottom band is y >= screenH - 50 + displacement, and
     * the link band is the font height plus 5 above that, where the link is drawn. A press anywhere
     * else keeps the previous selection. The value 2 equals MaxItem + 1 only while MaxItem is 1.
     */
    void calculateSelectionitem(int x, int y) {

        if (y < 50 - MC.AdsHeightDisplacement) {
            System.out.println("Top ADS");
            SelectedItem = 0;
        } else if (y >= screenH - 50 + MC.AdsHeightDisplacement) {
            System.out.println("Bottum ADS");
            SelectedItem = 2;
        } else if (y >= screenH - 50 - (Aboutfont.getHeight() + 5) + MC.AdsHeightDisplacement && y < screenH - 50 + MC.AdsHeightDisplacement) {
            System.out.println("HyperLink");
            SelectedItem = 1;
        }
    }

    protected void pointerPressed(int x, int y) {

        calculateSelectionitem(x, y);

    }

    protected void pointerDragged(int x, int y) {
    }

    /**
     * A release fires OK on whatever pointerPressed chose when it lands in the bottom band
     * (outside the back image), the link band or the top band. A release on the back image
     * corner sets MC.Currentscreen to MC.MScreen.
     */
    protected void pointerReleased(int x, int y) {

        if ((((x > 0 && x < screenW) && (y > screenH - 50) && (y < (screenH - LoadingCanvas.back.getHeight()))))
                || (((x > 0 && x < screenW - LoadingCanvas.back.getWidth()) && (y > screenH - 50) && (y < screenH)))) {
            keyPressed(Constants.OK_KEY);
        } else if (y >= screenH - 50 - (Aboutfont.getHeight() + 5) + MC.AdsHeightDisplacement && y < screenH - 50 + MC.AdsHeightDisplacement) {
            keyPressed(Constants.OK_KEY);
        } else if ((x > 0 && x < screenW) && (y > 0 && y < 50 - MC.AdsHeightDisplacement)) {

            keyPressed(Constants.OK_KEY);
        } else if (x > screenW - LoadingCanvas.back.getWidth() && y > screenH - LoadingCanvas.back.getHeight()) {

            MC.Currentscreen = MC.MScreen;
        }

    }
}
