// Stand-in for the host.
package net.minecraft.world.level.block.entity;

public class SignBlockEntity extends BlockEntity {
    private SignText frontText = new SignText();
    private SignText backText = new SignText();

    public SignText m_277142_() { return frontText; }

    /**
     * No change notice is sent here, unlike Minecraft.
     */
    public boolean m_276956_(SignText text, boolean isFront) {
        if (isFront) frontText = text;
        else backText = text;
        return true;
    }
}
