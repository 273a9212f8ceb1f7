// Stand-in for Minecraft's KeyMapping: a named key binding that counts its presses until the game consumes them.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private final int keyCode;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
    }

    public String getName() { return name; }

    /** The stand-in's keyboard: one press of this key. */
    public void press() { clickCount++; }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    @Override public String toString() { return name + " (key " + (char) keyCode + ")"; }
}
