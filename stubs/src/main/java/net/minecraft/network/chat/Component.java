// Stand-in for Minecraft's chat Component: plain text, with a style shown in front when printed.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Component {
    private final String text;
    private final String style;

    protected Component(String text, String style) {
        this.text = text;
        this.style = style;
    }

    public static Component literal(String text) {
        return new Component(text, "");
    }

    public Component withStyle(ChatFormatting style) {
        return new Component(text, this.style + style);
    }

    /** The text without its style, as the game gives it. */
    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return style + text;
    }
}
