// Stand-in for Minecraft's InputConstants: the key codes the mod binds.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_G = 71;
    public static final int KEY_R = 82;

    private InputConstants() {}
}
