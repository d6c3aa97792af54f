// Stand-in for the host's net.minecraft.network.chat.MutableComponent.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import net.minecraft.ChatFormatting;
import standin.Lang;

public class MutableComponent implements Component {
    // A literal has text; a translatable has a key, its args and an optional fallback for a
    // missing key. Siblings render after the own content.
    private final String text;
    private final String key;
    private final String fallback;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private final EnumSet<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);

    MutableComponent(String text, String key, String fallback, Object[] args) {
        this.text = text;
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        if (format == ChatFormatting.RESET) {
            style.clear();
        } else {
            // A new colour replaces the old one; formats add up.
            if (format.isColor()) {
                style.removeIf(ChatFormatting::isColor);
            }
            style.add(format);
        }
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /**
     * The game's Component has no getColor; its colour is read from the component's style as a
     * TextColor, not a ChatFormatting.
     */
    @Override
    public ChatFormatting getColor() {
        for (ChatFormatting f : style) {
            if (f.isColor()) {
                return f;
            }
        }
        return null;
    }

    @Override
    public MutableComponent copy() {
        MutableComponent c = new MutableComponent(text, key, fallback, args);
        c.siblings.addAll(siblings);
        c.style.addAll(style);
        return c;
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(key == null ? text
                : Lang.format(Lang.get(key, fallback == null ? key : fallback), args));
        for (Component sibling : siblings) {
            sb.append(sibling.getString());
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
