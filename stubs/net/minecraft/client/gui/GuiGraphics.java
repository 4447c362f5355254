// Stand-in for the host.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/** Draws one frame of the screen into an image, made when something is first drawn. */
public class GuiGraphics {
    private final int width;
    private final int height;
    private BufferedImage image;

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public BufferedImage image() { return image; }

    private Graphics2D draw(int argb) {
        // Pixels go to an image made on the first draw, not to the screen as in Minecraft, so a
        // frame where nothing was drawn gives a null image.
        if (image == null) image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(argb, true));
        return graphics;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        draw(argb).fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public int m_280056_(Font font, String text, int x, int y, int argb, boolean dropShadow) {
        if (dropShadow) m_280056_(font, text, x + 1, y + 1, (argb & 0xFCFCFC) >> 2 | argb & 0xFF000000, false);
        Graphics2D graphics = draw(argb);
        graphics.setFont(font.awtFont);
        graphics.drawString(text, x, y + graphics.getFontMetrics().getAscent());
        return x + font.m_92895_(text) + (dropShadow ? 1 : 0);
    }
}
