// Stand-in for Minecraft's MutableComponent: a text with its arguments and appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    /** Null for a literal; the arguments of a translation otherwise. */
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, Object[] args) { this.text = text; this.args = args; }

    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
    public MutableComponent append(String sibling) { return append(Component.literal(sibling)); }

    @Override public String getString() {
        StringBuilder out = new StringBuilder(args == null ? text : format(Language.getOrDefault(text), args));
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    /** Fills %s and %N$s in order; %% stays a percent sign. */
    private static String format(String pattern, Object[] args) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) { out.append(c); continue; }
            int end = i + 1, index = -1;
            while (end < pattern.length() && Character.isDigit(pattern.charAt(end))) end++;
            if (end > i + 1 && end + 1 < pattern.length() && pattern.charAt(end) == '$' && pattern.charAt(end + 1) == 's') {
                index = Integer.parseInt(pattern.substring(i + 1, end)) - 1;
                i = end + 1;
            } else if (pattern.charAt(i + 1) == 's') {
                index = next++;
                i++;
            } else if (pattern.charAt(i + 1) == '%') {
                out.append('%');
                i++;
                continue;
            } else {
                // Any other % sequence stays as written; Minecraft rejects such a pattern and
                // shows the whole translation unformatted.
                out.append(c);
                continue;
            }
            // A missing argument gives an empty string here; Minecraft shows the whole translation
            // unformatted instead.
            Object arg = index < args.length ? args[index] : "";
            out.append(arg instanceof Component component ? component.getString() : String.valueOf(arg));
        }
        return out.toString();
    }

    @Override public String toString() { return getString(); }
}
