package com.dalvevel.lavadynamics.volcano;

import java.util.Locale;

public enum Style {
    /**
     * These codes are persisted and need not match ordinal(). Never renumber an existing style.
     */
    CONE(0), OCEAN(2), GASH(3), SPIKE(4), RIDGE(5);

    private final int code;
    Style(int code) { this.code = code; }
    /** The stable persisted value (not ordinal()). */
    public int code() { return code; }
    /** Shared lowercase identifier. */
    public String id() { return name().toLowerCase(Locale.ROOT); }

    public static Style byId(int i) {
        for (Style s : values()) if (s.code == i) return s;
        // Unknown codes decode as CONE.
        return CONE;
    }

    /** Reverse of {@link #id()}; case-insensitive, null on no match. */
    public static Style byName(String name) {
        if (name == null) return null;
        // ROOT locale keeps lowercasing independent of the default locale, for example Turkish
        // dotless i.
        String n = name.trim().toLowerCase(Locale.ROOT);
        for (Style s : values()) if (s.id().equals(n)) return s;
        return null;
    }

    public boolean failed() { return this == GASH || this == SPIKE; }
    public boolean coneLike() { return this == CONE || this == OCEAN; }
}
