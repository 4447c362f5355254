// Stand-in for the host.
package net.minecraft.client.gui;

import java.awt.font.FontRenderContext;

public class Font {
    final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10);

    public int m_92895_(String text) {
        // Java font widths, not Minecraft's glyph widths.
        return (int) Math.ceil(awtFont.getStringBounds(text, new FontRenderContext(null, false, false)).getWidth());
    }
}
