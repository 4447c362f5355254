// Stand-in for the host.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50016_ = new Block("air", false);
    public static final Block GRASS_BLOCK = new Block("grass_block", true);
    public static final Block f_49999_ = new Block("oak_log", true);
    public static final Block f_50033_ = new Block("cobweb", false);
    public static final Block f_50036_ = new Block("dead_bush", false);
    public static final Block f_50095_ = new Block("oak_sign", false);
    public static final Block f_50132_ = new Block("oak_fence", true);
    public static final Block f_50134_ = new Block("netherrack", true);
    public static final Block f_50274_ = new Block("cobblestone_wall", true);
    public static final Block f_50451_ = new Block("nether_wart_block", true);
    public static final Block f_50652_ = new Block("cobblestone", true);
    public static final Block f_50686_ = new Block("warped_stem", true);
    public static final Block f_50705_ = new Block("oak_planks", true);
}
