/*
 * Replaces MicroEmulator's Sprite, whose pixel-level collidesWith takes a frame's place in the
 * sheet from the row count and throws for every frame but 0 of a one-row sheet. Written from
 * GameCanvas's calls, with only the members it uses. It must come ahead of microemu-midp on the
 * class path.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {

    private Image img;
    private int columns;
    private int[] sequence;
    private int index = 0;

    public Sprite(Image image, int frameWidth, int frameHeight) {
        super(0, 0, frameWidth, frameHeight, true);
        img = image;
        columns = image.getWidth() / frameWidth;
        int count = columns * (image.getHeight() / frameHeight);
        sequence = new int[count];
        for (int i = 0; i < count; i++) {
            sequence[i] = i;
        }
    }

    public void setFrameSequence(int[] frames) {
        sequence = frames;
        index = 0;
    }

    public void setFrame(int sequenceIndex) {
        index = sequenceIndex;
    }

    public void nextFrame() {
        index = (index + 1) % sequence.length;
    }

    private int frameX() {
        return (sequence[index] % columns) * getWidth();
    }

    private int frameY() {
        return (sequence[index] / columns) * getHeight();
    }

    public final void paint(Graphics g) {
        g.drawRegion(img, frameX(), frameY(), getWidth(), getHeight(), 0, getX(), getY(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Bounding boxes must overlap; with pixelLevel, a pixel of the overlap must be opaque in both
     * current frames.
     */
    public final boolean collidesWith(Sprite s, boolean pixelLevel) {
        int left = Math.max(getX(), s.getX());
        int top = Math.max(getY(), s.getY());
        int w = Math.min(getX() + getWidth(), s.getX() + s.getWidth()) - left;
        int h = Math.min(getY() + getHeight(), s.getY() + s.getHeight()) - top;
        if (w <= 0 || h <= 0) {
            return false;
        }
        if (!pixelLevel) {
            return true;
        }
        int[] mine = new int[w * h];
        int[] other = new int[w * h];
        img.getRGB(mine, 0, w, frameX() + left - getX(), frameY() + top - getY(), w, h);
        s.img.getRGB(other, 0, w, s.frameX() + left - s.getX(), s.frameY() + top - s.getY(), w, h);
        for (int i = 0; i < w * h; i++) {
            if ((mine[i] >>> 24) != 0 && (other[i] >>> 24) != 0) {
                return true;
            }
        }
        return false;
    }
}
