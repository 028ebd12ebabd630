/*
 * Shows a fixed disclaimer paragraph, word-wrapped to the screen width by getTextRows and drawn
 * one row per font height from y = 55 minus MC.AdsHeightDisplacement. Yellow bars mark each ad
 * band that has an image, and the back image sits in the bottom-right corner. The owning
 * MenuCanvas supplies the displacement, the current-screen field and the midlet used to open URLs.
 * Key and pointer input both go through keyPressed or set MC.Currentscreen directly.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class DisclamerScreen {

    public MenuCanvas MC;
    /**
     * Copied once at construction, so a later change to Constants.CANVAS_HEIGHT or CANVAS_WIDTH
     * does not reach this screen.
     */
    int screenH = Constants.CANVAS_HEIGHT;
    int screenW = Constants.CANVAS_WIDTH;
    int Disclaimerj;
    int Disclaimery;
    String DisclaimerText = "This app is for fun and entertainment based on Viking Jump. The results are for entertainment purposes only, and as such, they come with no guarantee of accuracy or usability of the information and advice contained within.";
    String[] Disclaimerarray;
    Font DisclaimerFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);

    public DisclamerScreen(MenuCanvas MC) {
        this.MC = MC;

    }

    void draw(Graphics g) {

        g.setColor(255, 255, 255);
        // The rows are rebuilt on every draw. Disclaimery and Disclaimerj are reset below so that
        // each frame starts again at the top row.
        Disclaimerarray = getTextRows(DisclaimerText, DisclaimerFont, screenW);
        Disclaimery = 55 - MC.AdsHeightDisplacement;
        Disclaimerj = 0;
        g.setFont(DisclaimerFont);
        while (Disclaimerj < Disclaimerarray.length) {
            // MIDP treats anchor 0 as TOP|LEFT, so each row starts 2 pixels from the left edge.
            g.drawString(Disclaimerarray[Disclaimerj],2,Disclaimery, 0);
            Disclaimery = Disclaimery + DisclaimerFont.getHeight();
            Disclaimerj++;
        }

        drawAdd(g);
        drawBack(g);
    }

    private void drawAdd(Graphics g) {

        // Any exception while drawing the bars is swallowed here. A failure leaves the bars
        // undrawn but lets the frame finish.
        try {
            if (MenuCanvas.addImg != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, 50 - MC.AdsHeightDisplacement, screenW, 2);

            }
            if (MenuCanvas.addImg1 != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, screenH - 50 - 2 + MC.AdsHeightDisplacement, screenW, 2);

            }
        } catch (Exception e) {
        }
    }

    void drawBack(Graphics g) {

        // The image is placed by subtracting its width and height, so under TOP|LEFT its
        // bottom-right corner meets the screen corner. LoadingCanvas.back has to be loaded before
        // the first draw, since its size is read here.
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

    private void HandleUp() {
    }

    private void HandleDown() {
    }

    private void HandelOKKey() {
        try {
            // No selection is tracked on this screen, so OK requests the bottom ad URL, addURL1,
            // whichever band was touched. A failed request is only logged.
            MC.AppMidlet.platformRequest(MenuCanvas.addURL1);
        } catch (Exception ee) {
            System.out.println("Add");
        }
    }

    private void HandleLeft() {
    }

    private void HandleRight() {
        MC.Currentscreen = MC.MScreen;

    }

    /**
     * Only logs which band was pressed and stores nothing. It uses a fixed 50 rows, without the
     * ads displacement applied in drawAdd.
     */
    void calculateSelectionitem(int x, int y) {

        if (y < 50) {
            System.out.println("Top ADS");
        } else if (y >= screenH - 50) {
            System.out.println("Bottum ADS");
        }
    }

    protected void pointerPressed(int x, int y) {

        calculateSelectionitem(x, y);

    }

    protected void pointerDragged(int x, int y) {
    }

    /**
     * Same hit areas as the About screen, but without the link band. A release in the bottom band
     * (outside the back image) or the top 50 rows fires OK. The back corner sets MC.Currentscreen
     * to MC.MScreen.
     */
    protected void pointerReleased(int x, int y) {

        // The first test covers the bottom 50 rows either above the back image or left of it. A
        // touch on the back corner itself therefore falls through to the last branch.
        if ((((x > 0 && x < screenW) && (y > screenH - 50) && (y < (screenH - LoadingCanvas.back.getHeight()))))
                || (((x > 0 && x < screenW - LoadingCanvas.back.getWidth()) && (y > screenH - 50) && (y < screenH)))) {
            keyPressed(Constants.OK_KEY);
        } else if ((x > 0 && x < screenW) && (y > 0 && y < 50)) {

            // The top band here is a fixed 50 rows, not the displaced edge that drawAdd marks.
            keyPressed(Constants.OK_KEY);
        } else if (x > screenW - LoadingCanvas.back.getWidth() && y > screenH - LoadingCanvas.back.getHeight()) {

            MC.Currentscreen = MC.MScreen;
        }

    }

    // Splits text into rows that fit the given width; a "!" right after a space forces a row break.
    public static String[] getTextRows(String text, Font font, int width) {
        char spaceChar = ' ';
        String ispaceChar = "";
        String marker = "!";
        Vector rowsVector = new Vector();


        StringBuffer currentRowText = new StringBuffer();
        int prevIndex = 0;
        // currIndex marks the end of the current token. If the text has no space at all, the whole
        // text is one token.
        int currIndex = text.indexOf(spaceChar);
        if (currIndex == -1) {
            currIndex = text.length();
        }
        int rowWidth = 0;
        int tokenWidth = 0;
        int whitespaceWidth = font.stringWidth(" ");
        String currentToken = null;
        while (currIndex != -1) {
            currentToken = text.substring(prevIndex, currIndex);

            // A space in one of the last three positions is never checked for a following "!", so
            // a marker there does not break the row.
            if(currIndex < text.length()-3){
                 ispaceChar = text.substring(currIndex + 1,currIndex+2);

            } else {
                ispaceChar = "";
            }
            tokenWidth = font.stringWidth(currentToken);
            rowWidth += tokenWidth;
            // Not first currentToken, so a space will be added to the row buffer.
            // Adapt rowWidth.
            if (currentRowText.length() > 0) {
                rowWidth += whitespaceWidth;
            }
            // A token wider than width on an empty row is kept whole, because the overflow test
            // needs a non-empty row. Example with width 40 and a space width of 5: tokens of
            // widths 20 and 25 give 20, then 20+25+5=50 > 40. The first row closes, and the second
            // token starts a new row with rowWidth 25.
            if ((currentRowText.length() > 0 && rowWidth > width) || marker.equalsIgnoreCase(ispaceChar)) {
                // Row is full or a "!" marker follows, so the current row is closed.
                if (marker.equalsIgnoreCase(ispaceChar)) {
                    currentRowText.append(currentToken);
                }
                rowsVector.addElement(currentRowText.toString());
                // Clearing stringBuffer.
                currentRowText.setLength(0);
                // On overflow the token starts the new row.
                if (!marker.equalsIgnoreCase(ispaceChar)) {
                    currentRowText.append(currentToken);
                }
                // The new row starts with the token's width, or empty after a "!" marker. The space
                // before the next token is added on the next pass.
                rowWidth = currentRowText.length() > 0 ? tokenWidth : 0;
            } else {
                // Inside row width.
                if (currentRowText.length() > 0) {
                    // Add space
                    currentRowText.append(spaceChar);
                }
                // Add current currentToken.
                currentRowText.append(currentToken);
            }
            // The last token always ends at text.length(), so this is the only exit from the loop;
            // a missing space is turned into the length below, never left as -1.
            if (currIndex == text.length()) {
                break;
            }
            if (marker.equalsIgnoreCase(ispaceChar)) {
                // Skipping two characters steps over the space and the "!". The space after the
                // marker then yields an empty token that adds nothing, so "Help ! Read" gives the
                // rows "Help" and "Read".
                prevIndex = currIndex + 2;
            } else {
                prevIndex = currIndex + 1;
            }
            currIndex = text.indexOf(spaceChar, prevIndex);
            if (currIndex == -1) {
                currIndex = text.length();
            }
        }
        // collecting the last string.
        if (currentRowText.length() > 0) {
            // Empty text yields one empty token, which leaves the buffer empty, so the result is a
            // zero-length array.
            rowsVector.addElement(currentRowText.toString());
        }
        // Converting to String[]
        String[] rowsArray = new String[rowsVector.size()];
        rowsVector.copyInto(rowsArray);
        return rowsArray;
    }

}
