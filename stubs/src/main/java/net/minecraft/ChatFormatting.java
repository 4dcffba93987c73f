// Stand-in for Minecraft's ChatFormatting: the section-sign codes.
package net.minecraft;

public enum ChatFormatting {
    YELLOW('e'), GOLD('6'), BOLD('l');

    private final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
