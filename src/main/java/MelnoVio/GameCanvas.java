/*
 * Runs a vertically scrolling ball game on one canvas: a 384-by-13 tile map is copied from
 * array1.tiles, drawn row by row with a running y that follows scrollOffset, and each drawn tile
 * is tested against the ball sprite to set collide, invisibility, speed or the end-of-level flags.
 * collisions then lifts or drops the ball, or ends the game when the ball reaches the top band,
 * while movement advances scrollOffset and steers the ball from the boolLeft/boolright flags that
 * key and touch handlers set. Static CurrentScreen selects whether paint and input go to the game,
 * the result page or the full-screen ad. SetInitialValue must run before play, because it loads
 * the map, resets state and starts the animation timer. sizeChanged clears screen_size on any
 * other canvas size, which blocks input and replaces drawing with a message.
 */
package MelnoVio;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import maps.array1;

import src.com.moonglabs.adslib.AddsResponce;

public class GameCanvas extends Canvas implements AddsResponce {

    /**
     * Replaced in the constructor by a bold small or large font chosen from screen height.
     */
    public static Font ScreenFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_ITALIC, Font.SIZE_SMALL);
    String str_score = "";
    int screenH = Constants.CANVAS_HEIGHT;
    int screenW = Constants.CANVAS_WIDTH;
    /**
     * Screen ids compared with CurrentScreen in paint, keyPressed and pointerPressed to route
     * drawing and input.
     */
    public static int GScreen = 1;
    public static int RScreen = 2;
    public static int FSAScreen = 3;
    public static int CurrentScreen = GScreen;
    /**
     * The selection runs from selectedMenuMinValue to selectedMenuMaxValue: 0 stands for the top
     * ad, MaxMenuItem for the game and MaxMenuItem + 1 for the bottom ad.
     */
    int MaxMenuItem = 1;
    int selectedMenu = 1;
    int selectedMenuMinValue, selectedMenuMaxValue;
    /**
     * Index 0 switches the top banner and index 1 the bottom banner; both selectedMenuMinMaxValue
     * and drawAdd read them.
     */
    public static boolean[] isAsdOn = {true, false};
    /**
     * Counts calls while boolSpeed is on, so scrolling advances only when it reaches 3.
     */
    int speedControl = 0;
    boolean screen_size = true; //true while the canvas keeps its original size
    public static boolean boolready = true;
    public static boolean boolGameOver = false;
    public static boolean boolLevelCleared = false;
    public static boolean youWon = false; //for game completion
    public static boolean beginGame = false;
    Image iFScreen, defaultAddImg;
    public Image background;
    public static Image imgReady, imgGameOver, imgPause, imgShip, imgLeft, imgRight, imgBackground_1, imgBrick, imgLevelCleared, imgYouWon;
    Sprite spriteShip;
    public static Image imgWall;
    /**
     * 15 on screens shorter than 320 pixels, else 0; it moves the top band edge (y 50) up and the
     * bottom band edge (screenH - 50) down by that amount.
     */
    public static int AdsHeightDisplacement = 0;
    public static double score = 0.0; //maintains the score
    public static double MAXscore = 0.0;
    Timer AnimationTimer;
    MenuCanvas MC;
    FullScreenAd fsa;
    ApplicationMidlet AppMidlet;
    DrawResultPage drawResult;
    /**
     * Shorter and longer screen side, so controls and ad images are scaled the same way in either
     * orientation.
     */
    int tempScreenW = 0, tempScreenH = 0;
    public static int gameLevel = 2;
    public static boolean handleOk = false;
    public static int gameTimerSpeed = 50;
    public static int level;
    /////////////////////////////////////TILES///////////////////////////////////////////////
    int xStart = 0, yStart = 0, maxCols = 13, maxRows = 384,
            map[][] = new int[maxRows][maxCols], y = 0;
    /**
     * Pixels the map has moved up; it grows in movement and in collisions when the ball rests near
     * the bottom.
     */
    private int scrollOffset = 0;
    private Sprite spriteBrick, spiteBall;
    public static Image imgBall, imgBall1;
    int BallX = screenW / 2, BallY = screenH / 2;
    /**
     * collide is set while tiles are drawn and consumed by collisions in the same drawTiles call.
     */
    private boolean boolLeft, boolright, collide;
    int x = 0;
    /**
     * Pixels per scroll step and per upward push on a brick hit; SetInitialValue sets it to 2.
     */
    public int increment = 10;
    private Image imgEffect;
    public static Sprite spriteInvisible, spriteSpeed;
    /**
     * Frames of the four-frame effect sheet: 0 and 1 animate the invisibility pickup, 2 and 3 the
     * speed pickup.
     */
    public int invisibleSequence[] = {0, 1};
    public int speedSequence[] = {2, 3};
    public static boolean boolSpeed = false, boolInvisible = false;
    private Sprite spriteFinishLine;
    public static int FSATransfer = 1;

    /**
     * Any size other than the constant canvas size turns screen_size off, so paint shows the
     * orientation message and key and pointer input is ignored until the size matches again.
     */
    protected void sizeChanged(int w, int h) {
        if (w == Constants.CANVAS_WIDTH && h	== Constants.CANVAS_HEIGHT) {
            screen_size = true;
        } else {
            screen_size = false;
        }
    }

    /**
     * The order matters: tempScreenW/H must be set before LoadImage scales controls with them, fsa
     * must exist before LoadImage calls fsa.LoadImages, and createSprite builds its sprites from
     * images LoadImage loaded.
     */
    public GameCanvas(ApplicationMidlet appMidlet) {
        setFullScreenMode(true);

        // On 240x320 the height is not below 320, so the large font is used and
        // AdsHeightDisplacement stays 0.
        if (screenH < 320) {
            ScreenFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
            AdsHeightDisplacement = 15;
        } else {
            ScreenFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
            AdsHeightDisplacement = 0;
        }
        // On a 320x240 landscape screen this gives tempScreenW 240 and tempScreenH 320, the same
        // as portrait.
        if (screenW < screenH) { //handling both size easly by keeping parameter in same order
            tempScreenW = screenW;
            tempScreenH = screenH;
        } else {
            tempScreenW = screenH;
            tempScreenH = screenW;
        }

        AppMidlet = appMidlet;
        drawResult=new DrawResultPage(this, appMidlet);
        fsa = new FullScreenAd(appMidlet);
        LoadImage();
        createSprite();
        screen_size = true;
        selectedMenuMinMaxValue();
    }

    /**
     * Restarts at level 1 with score 1.0, reads the stored best score, then resets the board and
     * starts the timer.
     */
    void SetInitialValue() {
        beginGame = false;
        level = 1;
        gameLevel = 1;
        increment = 2;
        str_score = rms_counter.Get("MAXscore");
        // An empty stored string means no best score yet; a string that fails to parse leaves
        // MAXscore unchanged.
        if (str_score.length() == 0) {
            MAXscore = 0;
        } else {
            try {
                MAXscore = Double.parseDouble(str_score);
            } catch (Exception e) {
            }
        }
        score = 1.0;
        resetItems();
        startTimer();
    }

    /**
     * Every level from 1 to 10 loads the same map. Any other level keeps the tiles already in
     * map.
     */
    public void resetItems() {
        if (level == 1) {
            FillMap(array1.tiles);
        } else if (level == 2) {
            FillMap(array1.tiles);
        } else if (level == 3) {
            FillMap(array1.tiles);
        } else if (level == 4) {
            FillMap(array1.tiles);
        } else if (level == 5) {
            FillMap(array1.tiles);
        } else if (level == 6) {
            FillMap(array1.tiles);
        } else if (level == 7) {
            FillMap(array1.tiles);
        } else if (level == 8) {
            FillMap(array1.tiles);
        } else if (level == 9) {
            FillMap(array1.tiles);
        } else if (level == 10) {
            FillMap(array1.tiles);
        }

        // Puts every play flag back to its start value, returns the ball to the screen centre and
        // the scroll to zero, and draws the first frame from yStart, which drops the map below the
        // top band by AdsHeightDisplacement.
        CurrentScreen = GScreen;
        boolGameOver = false;
        boolLevelCleared = false;
        boolready = true;
        youWon = false;
        selectedMenu = 1;
        handleOk = true;
        boolLeft = false;
        boolright = false;
        collide = false;
        BallX = screenW / 2;
        BallY = screenH / 2;
        scrollOffset = 0;
        xStart = 0;
        yStart = AdsHeightDisplacement;
        x = xStart;
        y = yStart;
        boolSpeed = false;
        boolInvisible = false;
        speedControl = 0;
        FSATransfer = 1;
    }

    /**
     * Clearing beginGame makes drawGamesection skip tiles and ball, so play halts while the canvas
     * is hidden.
     */
    protected void hideNotify() {
        super.hideNotify();
        beginGame = false;
    }

    /**
     * Each image loads in its own try, so a missing resource leaves only that field null while the
     * rest still load.
     */
    void LoadImage() {
        try {
            imgBackground_1 = LoadingCanvas.scaleImage(Image.createImage("/res/item/background/bg.png"), screenW, screenH);
        } catch (Exception e) {
        }
        try {
            imgLeft = LoadingCanvas.scaleImage(Image.createImage("/res/item/controls/left.png"), (int) (tempScreenW * 0.16666666666666663), (int) (tempScreenH * .103125));
        } catch (Exception e) {
        }
        try {
            imgRight = LoadingCanvas.scaleImage(Image.createImage("/res/item/controls/right.png"), (int) (tempScreenW * 0.16666666666666663), (int) (tempScreenH * .103125));
        } catch (Exception e) {
        }
        try {
            // Status images are scaled to five sixths of the width and a quarter of the height,
            // e.g. 200x80 on 240x320.
            imgReady = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/ready.png"), (int) (screenW * 0.8333333333333334), (int) (screenH * 0.25));
        } catch (Exception e) {
        }
        try {
            imgGameOver = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/gameover.png"), (int) (screenW * 0.8333333333333334), (int) (screenH * 0.25));
        } catch (Exception e) {
        }
        try {
            imgLevelCleared = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/next_level.png"), (int) (screenW * 0.8333333333333334), (int) (screenH * 0.25));
        } catch (Exception e) {
        }
        try {
            imgYouWon = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameObjects/queen.png"), (int) (screenW * 0.5833333333333334), (int) (screenH * 0.625));
        } catch (Exception e) {
        }
        try {
            imgPause = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/pause.png"), (int) (screenW * 0.8333333333333334), (int) (screenH * 0.25));
        } catch (Exception e) {
        }
        try {
            defaultAddImg = LoadingCanvas.scaleImage(Image.createImage("/res/add.png"), screenW, 50);
        } catch (Exception e) {
        }
        try {
            iFScreen = LoadingCanvas.scaleImage(Image.createImage("/res/background.png"), screenW, screenH);
        } catch (Exception e) {
        }
        try {
            // The wall is about a fifth of the screen width and the full height.
            imgWall = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameObjects/wall.png"), (int) (0.20833333333333337 * screenW), screenH);
        } catch (Exception e) {
        }

        loadBrick();
        loadBall();
        loadEffect();
        fsa.LoadImages(tempScreenW, tempScreenH);
    }

    /**
     * The brick sheet holds six frames side by side, each just under one twelfth of the width
     * after truncation; a 240-pixel screen gives 19-pixel frames and a 114-pixel sheet.
     */
    void loadBrick() {
        int Tempx = 0, Tempy = 0;
        try {
            Tempx = (int) (screenW * 0.08333333333333331);
            Tempx = Tempx * 6;
            Tempy = (int) (screenH * .0875);
            imgBrick = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameObjects/tile4.png"), Tempx, Tempy);
        } catch (Exception e) {
        }
    }

    /**
     * Four effect frames, each about 11/120 of the width, matching the divide by 4 in
     * createSprite.
     */
    void loadEffect() {
        int Tempx = 0, Tempy = 0;
        try {
            Tempx = (int) (screenW * 0.09166666666666666);
            Tempx = Tempx * 4;
            Tempy = (int) (screenH * .06875);
            imgEffect = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameObjects/ghost.png"), Tempx, Tempy);
        } catch (Exception e) {
        }
    }

    /**
     * ball.png becomes a two-frame sheet, each frame an eighth of the width (30 pixels on a 240
     * screen, sheet 60), while ball1.png is a single frame of that width.
     */
    void loadBall() {
        int Tempx = 0, tempx1 = 0, Tempy = 0, Tempy1 = 0;
        try {
            Tempx = (int) (screenW * .125);
            tempx1 = (int) (screenW * .125);
            Tempx = Tempx * 2;
            Tempy = (int) (screenH * .090625);
            Tempy1 = (int) (screenH * .09375);
            imgBall = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameObjects/ball.png"), Tempx, Tempy);
            imgBall1 = LoadingCanvas.scaleImage(Image.createImage("/res/item/gameObjects/ball1.png"), tempx1, Tempy1);
        } catch (Exception e) {
        }
    }

    /**
     * The frame widths here must match the frame counts the loaders scaled for: 6 for bricks, 2
     * for the ball, 4 for effects. spriteInvisible and spriteSpeed share imgEffect but differ in
     * frame sequence.
     */
    void createSprite() {
        spriteBrick = new Sprite(imgBrick, imgBrick.getWidth() / 6, imgBrick.getHeight());
        spiteBall = new Sprite(imgBall, imgBall.getWidth() / 2, imgBall.getHeight());
        spriteInvisible = new Sprite(imgEffect, imgEffect.getWidth() / 4, imgEffect.getHeight());
        spriteInvisible.setFrameSequence(invisibleSequence);
        spriteSpeed = new Sprite(imgEffect, imgEffect.getWidth() / 4, imgEffect.getHeight());
        spriteSpeed.setFrameSequence(speedSequence);
        spriteFinishLine = new Sprite(imgBrick, imgBrick.getWidth() / 6, imgBrick.getHeight());

    }

    /**
     * With both ads on the selection cycles 0 to 2; with neither it is fixed at 1, the game item.
     */
    void selectedMenuMinMaxValue() {
        if (isAsdOn[0]) {
            selectedMenuMinValue = 0; //is for setting value of first menu item
        } else {
            selectedMenuMinValue = 1;
        }
        if (isAsdOn[1]) { //bottom ad adds an extra last menu item
            selectedMenuMaxValue = MaxMenuItem + 1;
        } else {
            selectedMenuMaxValue = MaxMenuItem;
        }
    }

    /**
     * Draw order is fill, full-screen background, then per-screen content; ads and the back button
     * come last so they sit on top of play.
     */
    public void paint(Graphics g) {
        if (!screen_size) {
            beginGame = false;
            showisOrientationChange(g);
            return;
        }
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, screenW, screenH);
        drawBackground(g);
        g.setClip(0, 0, screenW, screenH);
        g.setColor(255, 255, 255);
        if (CurrentScreen == GScreen) {
            drawGamesection(g);
            drawAdd(g);
            drawBack(g);
        } else if (CurrentScreen == RScreen) {
            drawResult.drawResultPage(g);
        } else if (CurrentScreen == FSAScreen) {
            fsa.DrawFullScreenAd(g);
            drawAdd(g);
            drawBack(g);
        }
    }

    /**
     * Copies values one by one, so the source needs at least 384 rows of 13 entries each.
     */
    void FillMap(int a[][]) {
        for (int i = 0; i < maxRows; i++) {
            for (int j = 0; j < maxCols; j++) {
                map[i][j] = a[i][j];
            }
        }
    }

    /**
     * Draws every tile row from OnScreenMapStart to the end of the map, laying rows down from the
     * running y. After the loop, y is reset to -scrollOffset, so the next frame starts the map
     * scrollOffset pixels higher. The map scrolls upward as scrollOffset grows.
     */
    void drawTiles(Graphics g) {
        // Integer division: with yStart 0 or 15 and bricks taller than 15 pixels, this is 0, so
        // every frame draws from the first row.
        int OnScreenMapStart = -(yStart / imgBrick.getHeight());
        int OnScreenMapEnd = (OnScreenMapStart + (screenH / imgBrick.getHeight()) + 3);
        for (int i = OnScreenMapStart; i < maxRows; i++) {
            for (int j = 0; j < maxCols; j++) {
                // Tile code 6 is the finish line, drawn with brick frame 5; touching it counts
                // only while the ball is in the upper half, and level 10 sets youWon while other
                // levels set boolLevelCleared.
                if (map[i][j] == 6) {//Finish line=6
                    spriteFinishLine.setFrame(5);
                    spriteFinishLine.setPosition(x, y);
                    spriteFinishLine.paint(g);
                    if (spiteBall.collidesWith(spriteFinishLine, true)) {
                        collide = true;
                        if (BallY < screenH / 2) {
                            if (level == 10) {
                                youWon = true;
                            } else {
                                boolLevelCleared = true;
                            }
                        }
                    }
                }
                // Codes 1 and 3 are drawn with frames 0 and 2 but never tested for collision, so
                // the ball passes them.
                if (map[i][j] == 1) {//fixed 1
                    spriteBrick.setFrame(0);
                    spriteBrick.setPosition(x, y);
                    spriteBrick.paint(g);
                }
                if (map[i][j] == 2) {//normal Brick 2
                    spriteBrick.setFrame(1);
                    spriteBrick.setPosition(x, y);
                    spriteBrick.paint(g);
                    if (!boolInvisible) {//an invisible ball passes through bricks
                        if (spriteBrick.collidesWith(spiteBall, true)) {
                            collide = true;
                        }
                    }

                }//equals to 2check
                if (map[i][j] == 3) {
                    spriteBrick.setFrame(2);
                    spriteBrick.setPosition(x, y);
                    spriteBrick.paint(g);
                }//equals to 3check
                // Touching code 4 turns on invisibility and cancels a collide already set this
                // pass; afterwards brick tiles of code 2 no longer set it.
                if (map[i][j] == 4) {//equals to 4check
                    spriteInvisible.setPosition(x, y);
                    spriteInvisible.paint(g);
                    if (spriteInvisible.collidesWith(spiteBall, true)) {
                        boolInvisible = true;
                        collide = false;
                    }
                }
                // The speed pickup has no effect while invisibility is on.
                if (map[i][j] == 5) {//equals to 5check
                    spriteSpeed.setPosition(x, y);
                    spriteSpeed.paint(g);
                    if (spriteSpeed.collidesWith(spiteBall, true)) {
                        if (boolInvisible == false) {//if invisible effect is on, no speed effect is taken
                            boolSpeed = true;
                        }
                    }
                }
                // Step right one frame width per column; after a row, x returns to xStart and y
                // drops one brick height.
                x = x + (imgBrick.getWidth() / 6);
            }
            x = xStart;
            y = y + imgBrick.getHeight();
        }
        // The next frame starts scrollOffset pixels above the screen top; collisions then reacts
        // once to what this pass flagged.
        y = -scrollOffset;
        collisions();
    }
    int angle = 0;

    /**
     * Frame 1 shows the invisible ball; BallY is the ball's vertical centre, so the sprite is
     * placed half its height above it.
     */
    void drawBall(Graphics g) {
        if (boolInvisible) {
            spiteBall.setFrame(1);
        } else {
            spiteBall.setFrame(0);
        }
        spiteBall.setPosition(BallX, BallY - spiteBall.getHeight() / 2);
        spiteBall.paint(g);
    }

    /**
     * Rotates by inverse mapping in 8-bit fixed point: each destination pixel, taken relative to
     * the centre, is turned back by angle to find its source pixel, and sources outside the image
     * are clamped to the nearest edge. The shift applies after the sum, since + binds tighter than
     * >>. At 90 degrees isa is 256 and ica 0, so destination (mx, my) reads source (my, -mx).
     * Output keeps the source size and is drawn with alpha.
     */
    public static void rotateImage(Image src, float angle, Graphics g, int x, int y) {
        int sw = src.getWidth();
        int sh = src.getHeight();
        int[] srcData = new int[sw * sh];
        src.getRGB(srcData, 0, sw, 0, 0, sw, sh);
        int[] dstData = new int[sw * sh];
        double rads = angle * Math.PI / 180;
        float sa = (float) Math.sin(rads),
                ca = (float) Math.cos(rads);
        int isa = (int) (sa * 256), ica = (int) (ca * 256);
        int my = -(sh >> 1);
        for (int i = 0; i < sh; i++) {
            int mx = -(sw >> 1);
            for (int j = 0; j < sw; j++) {
                int srcx = mx * ica + my * isa >> 8;
                int srcy = -mx * isa + my * ica >> 8;
                srcx += sw >> 1;
                srcy += sh >> 1;
                if (srcx < 0) {
                    srcx = 0;
                }
                if (srcy < 0) {
                    srcy = 0;
                }
                if (srcx > sw - 1) {
                    srcx = sw - 1;
                }
                if (srcy > sh - 1) {
                    srcy = sh - 1;
                }
                dstData[j + i * sw] = srcData[srcx + srcy * sw];
                mx++;
            }
            my++;
        }
        g.drawRGB(dstData, 0, sw, x, y, sw, sh, true);
    }

    /**
     * With increment 2 the map scrolls 2 pixels per call normally, but under speed only every
     * fourth call, when speedControl reaches 3 and restarts at 0. Steering moves the ball 5 pixels
     * and turns angle by 5 degrees per call, stopping at the screen edges.
     */
    void movement() {
        if (boolSpeed) {//increment will increase after 3 cycles.
            if (speedControl == 3) {
                scrollOffset += increment;
                speedControl = 0;
            } else {
                speedControl++;
            }
        } else {
            scrollOffset += increment;
        }
        if (boolLeft) {
            angle = angle - 5;
            if (BallX > 0) {//check boundary condition
                BallX -= 5;
            }
        }
        if (boolright) {
            angle = angle + 5;
            if (BallX < screenW - spiteBall.getWidth()) {//check boundary condition
                BallX += 5;
            }
        }
    }

    /**
     * A flagged hit pushes the ball up by increment (under speed only when speedControl is 3).
     * Without a hit, a ball near the bottom scrolls the map 5 more pixels; otherwise it falls 5.
     * Pushed above y 50 - AdsHeightDisplacement (35 on small screens), the game ends.
     */
    void collisions() {
        if (collide) {
            if (boolSpeed) {//increment will increase after 3 cycles.
                if (speedControl == 3) {
                    BallY -= increment;
                }
            } else {
                BallY -= increment;
            }
            collide = false;
        } else if (BallY > screenH - spiteBall.getHeight()) {
            scrollOffset += 5;
        } else {
            BallY += 5;
        }
        if (BallY < 50 - AdsHeightDisplacement) {
            gameOver();
        }
    }

    /**
     * Shows that a change of orientation is not supported
     *
     * @param g Graphics
     */
    private void showisOrientationChange(Graphics g) {
        // Uses the live canvas size, since screenW and screenH keep the constant size.
        int W = getWidth();
        int H = getHeight();
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, W, H);
        g.setColor(255, 255, 255);
        g.drawString("screen orientation change", W / 2, 55, Graphics.TOP | Graphics.HCENTER);
        g.drawString("is not supported", W / 2, 75, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Please switch back to", W / 2, 95, Graphics.TOP | Graphics.HCENTER);
        g.drawString("previous screen orientation", W / 2, 115, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * The overlay choice follows priority: ready first, then pause when play is stopped with no
     * end state, then game over, level cleared and won.
     */
    void drawGamesection(Graphics g) {
        g.drawImage(imgBackground_1, screenW / 2, screenH / 2, Graphics.HCENTER | Graphics.VCENTER);
        if (beginGame) {
            drawTiles(g);
            drawBall(g);
        }
        if (boolready) {
            drawReady(g);
        } else if (!boolready && !beginGame && !boolGameOver && !boolLevelCleared && !youWon) {
            drawPause(g);
        } else if (boolGameOver) {
            drawGameOver(g);
        } else if (boolLevelCleared) {
           drawImgNextLevel(g);
        }
        else if(youWon){
            drawImageWon(g);
        }

        g.setColor(255, 255, 255);
    }

    /**
     * Score is truncated to an int and drawn at the top band's lower edge.
     */
    public void drawScore(Graphics g) {
        int gap = 2;
        g.setFont(ScreenFont);
        g.setColor(52, 177, 167);
        g.drawString("SCORE :" + (int)score + "", gap, 50 - AdsHeightDisplacement, Graphics.LEFT | Graphics.TOP);
    }

    //draws ready
    public void drawReady(Graphics g) {
        // imgReady and imgGameOver are scaled to the same size, so either height gives the same
        // offset; the bottom of the image sits on the screen's middle line.
        g.drawImage(imgReady, (screenW / 2), (screenH / 2) - imgGameOver.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    //draws pause
    public void drawPause(Graphics g) {
        g.drawImage(imgPause, (screenW / 2), (screenH / 2) - imgPause.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    //draws GameOver
    public void drawGameOver(Graphics g) {
        g.drawImage(imgGameOver, (screenW / 2), (screenH / 2) - imgGameOver.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    public void drawControls(Graphics g) {
        drawLeft(g);
        drawRight(g);
    }

    public void drawLeft(Graphics g) {
        // Controls sit directly above the bottom ad band, whose top edge is screenH - 50 +
        // AdsHeightDisplacement.
        g.drawImage(imgLeft, 0, (screenH - 50 + AdsHeightDisplacement) - imgLeft.getHeight(), Graphics.LEFT | Graphics.TOP);
    }

    public void drawRight(Graphics g) {
        g.drawImage(imgRight, (screenW - imgRight.getWidth()), (screenH - 50 + AdsHeightDisplacement) - imgRight.getHeight(), Graphics.LEFT | Graphics.TOP);
    }

    private void drawBackground(Graphics g) {
        //draw background image
        g.drawImage(iFScreen, screenW / 2, screenH / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    public void drawImgNextLevel(Graphics g) {
       g.drawImage(imgLevelCleared, (screenW / 2), (screenH / 2) - imgLevelCleared.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    public void drawImageWon(Graphics g) {
        g.drawImage(imgYouWon, screenW / 2, screenH / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Vibrates for a second, stops play, and stores a new best score as a string through
     * rms_counter under the key that SetInitialValue reads.
     */
    public void gameOver() {
        Display.getDisplay(AppMidlet).vibrate(1000);
        boolGameOver = true;
        beginGame = false;
        if (score > MAXscore) {
            MAXscore = score;
            rms_counter.Set("MAXscore", (MAXscore + ""));
        }
    }

    void changeScreen() {
        CurrentScreen = RScreen;
    }

    void drawBack(Graphics g) {
        // The back button sits at the right edge, its top one button-height below the screen top.
        g.drawImage(LoadingCanvas.back, screenW - LoadingCanvas.back.getWidth(), LoadingCanvas.back.getHeight(), Graphics.LEFT | Graphics.TOP);
    }

    /**
     * serviceRepaints blocks until the queued paint has run, so callers see the screen updated on
     * return.
     */
    public void mypaint() {
        repaint();
        serviceRepaints();
    }

    /**
     * Key codes not listed are ignored.
     */
    public void keyPresssedMenu(int keyCode) {
        switch (keyCode) {
            case Constants.RIGHT_SOFT_KEY: {
                HandleRightSoft();
            }
            break;
            case Constants.LEFT_SOFT_KEY: {
                HandleLeftSoft();
            }
            break;
            case Constants.OK_KEY: {
                HandelOKKey();
            }
            break;
            case Constants.RIGHT_KEY: {
                HandleRight();
            }
            break;
            case Constants.LEFT_KEY: {
                HandleLeft();
            }
            break;
            case Constants.DOWN_KEY: {
                HandleDown();
            }
            break;
            case Constants.UP_KEY: {
                HandleUp();
            }
            break;
        }
    }

    /**
     * Each handled press is followed by an immediate repaint; nothing happens while screen_size is
     * off.
     */
    protected void keyPressed(int keyCode) {
        if (screen_size) {
            if (CurrentScreen == GScreen) {
                keyPresssedMenu(keyCode);
            } else if (CurrentScreen == RScreen) {
                drawResult.keyPressed(keyCode);
            }else if(CurrentScreen == FSAScreen) {
                fsa.keyPressed(keyCode);
            }
            mypaint();
        }
    }

    /**
     * Releasing any key stops steering, but only while the game is running.
     */
    protected void keyReleased(int keyCode) {
        if (screen_size) {
            if (beginGame) {
                boolLeft = false;
                boolright = false;
            }
        }
    }

    /**
     * beginGame is decided before wrapping: with both ads on, moving up from 0 gives -1, which
     * pauses play, then wraps to 2.
     */
    private void HandleUp() {
        selectedMenu--;
        if (selectedMenu != MaxMenuItem) {
            beginGame = false;
        }
        if (selectedMenu == MaxMenuItem) {
            beginGame = true;
        }
        if (selectedMenu < selectedMenuMinValue) {
            selectedMenu = selectedMenuMaxValue;
        }
    }

    private void HandleDown() {
        selectedMenu++;
        if (selectedMenu != MaxMenuItem) {
            beginGame = false;
        }
        if (selectedMenu == MaxMenuItem) {
            beginGame = true;
        }
        if (selectedMenu > selectedMenuMaxValue) {
            selectedMenu = selectedMenuMinValue;
        }
    }

    private void HandleLeft() {
        boolLeft = true;
    }

    private void HandleRight() {
        boolright = true;
    }

    /**
     * Either ad selection pauses play and opens the URL through openTopURl; any other selection
     * starts play.
     */
    private void HandelOKKey() {
        if (selectedMenu == 0) {
            beginGame = false;
            openTopURl();
        } else if (selectedMenu == MaxMenuItem + 1) {
            beginGame = false;
            openTopURl();
        } else {
            beginGame = true;
        }
    }

    void HandleLeftSoft() {
    }

    /**
     * Pauses play and returns to the menu.
     */
    void HandleRightSoft() {
        beginGame = false;
        AppMidlet.StartMenuScreen();
    }

    /**
     * Creates the timer only once; later calls reuse it. AnimationGame first runs after 5 ms, then
     * every 100 ms.
     */
    void startTimer() {
        if (AnimationTimer == null) {
            AnimationTimer = new Timer();
            AnimationTimer.schedule(new AnimationGame(this), 5, 100);
        }
    }

    void endTimer() {
        AnimationTimer.cancel();
    }

    /**
     * Touch zones: the top band left of the back button selects the top ad, the middle band's
     * right and left halves steer, and anything else, including the bottom band and x exactly at
     * half width, just starts play. On 240x320 with no displacement the middle band is y 51 to
     * 269.
     */
    void calculateSelectionitem(int x, int y) {
        if (x < (screenW - LoadingCanvas.back.getWidth()) && y < 50 - AdsHeightDisplacement) {
            System.out.println("Top ADS");
            selectedMenu = 0;
            HandelOKKey();
        } else if (x > screenW / 2 && y > 50 - AdsHeightDisplacement && y < (screenH - 50 + AdsHeightDisplacement)) {
            System.out.println("We are in calculate handle left");
            beginGame = true;
            selectedMenu = 1;
            HandleRight();
        } else if (x < screenW / 2 && y > 50 - AdsHeightDisplacement && y < (screenH - 50 + AdsHeightDisplacement)) {
            beginGame = true;
            selectedMenu = 1;
            HandleLeft();
        } else {
            beginGame = true;
        }
        mypaint();
    }

    /**
     * The result page and full-screen ad receive their release handler on press.
     */
    protected void pointerPressed(int x, int y) {
        if (screen_size) {
            if (CurrentScreen == GScreen) {
                calculateSelectionitem(x, y);
            }  else if(CurrentScreen == RScreen) {
                drawResult.pointerReleased(x,y);
            }else if(CurrentScreen == FSAScreen) {
                fsa.pointerReleased(x,y);
            }
        }
    }

    /**
     * Any release stops steering. The back button's width at the right edge of the top strip
     * returns to the menu; left of it, the press has opened the top ad.
     */
    protected void pointerReleased(int x, int y) {
        if (screen_size) {
            boolLeft = false;
            boolright = false;
            if (x > screenW - LoadingCanvas.back.getWidth() && y > 0 && y < 50 - AdsHeightDisplacement) {//return to main menu
                beginGame = false;
                AppMidlet.StartMenuScreen();
            }
        }
    }

    protected void pointerDragged(int x, int y) {
    }

    /**
     * Element 0 must be an image and element 1 a URL. Fewer than two elements throws. Both ad
     * slots get the same pair. A null image falls back to defaultAddImg.
     */
    public void adsReceived(Vector vector) {
        MenuCanvas.addImg = (Image) vector.elementAt(0);
        MenuCanvas.addURL = (String) vector.elementAt(1);
        MenuCanvas.addImg1 = (Image) vector.elementAt(0);
        MenuCanvas.addURL1 = (String) vector.elementAt(1);
        if (MenuCanvas.addImg == null) {
            MenuCanvas.addImg = defaultAddImg;
            MenuCanvas.addURL = "http://www.studio.example/";
        }
        if (MenuCanvas.addImg1 == null) {
            MenuCanvas.addImg1 = defaultAddImg;
            MenuCanvas.addURL1 = "http://www.studio.example/";
        }
        mypaint();
    }

    /**
     * Any error code puts the default banner and URL into both ad slots.
     */
    public void adsReceivedError(int i) {
        try {
            MenuCanvas.addImg1 = MenuCanvas.addImg = defaultAddImg;
            MenuCanvas.addURL = "http://www.studio.example/";
            MenuCanvas.addURL1 = "http://www.studio.example/";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A selected top ad gets a 2-pixel yellow bar at the top band's edge; a selected bottom ad
     * gets a yellow block starting 2 pixels above its banner. The top banner hangs above y 50 -
     * AdsHeightDisplacement, the bottom one starts at screenH - 50 + AdsHeightDisplacement. A null
     * banner throws, and the catch skips the rest of the ad drawing.
     */
    private void drawAdd(Graphics g) {
        try {
            if (selectedMenu == 0) {
                g.setColor(246, 234, 46);
                g.fillRect(0, 50 - AdsHeightDisplacement, MenuCanvas.addImg.getWidth(), 2);
            }
            if (selectedMenu == MaxMenuItem + 1) {
                g.setColor(246, 234, 46);
                g.fillRect(0, (screenH - 50 - 2 + AdsHeightDisplacement), MenuCanvas.addImg1.getWidth(), MenuCanvas.addImg1.getHeight());
            }
            if (isAsdOn[0]) {
                g.drawImage(MenuCanvas.addImg, 0, 50 - AdsHeightDisplacement, Graphics.BOTTOM | Graphics.LEFT);
            }
            if (isAsdOn[1]) {
                g.drawImage(MenuCanvas.addImg1, 0, (screenH - 50 + AdsHeightDisplacement), Graphics.LEFT | Graphics.TOP);
            }
        } catch (Exception e) {
        }
    }

    /**
     * platformRequest hands the URL to the device; any exception is ignored.
     */
    void openBottumURl() {
        try {
            this.AppMidlet.platformRequest(MenuCanvas.addURL1);
        } catch (Exception ee) {
        }
    }

    void openTopURl() {
        try {
            this.AppMidlet.platformRequest(MenuCanvas.addURL);
        } catch (Exception ee) {
        }
    }
}
