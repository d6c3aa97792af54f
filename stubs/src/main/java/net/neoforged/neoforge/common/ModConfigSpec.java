// Stand-in for the host's net.neoforged.neoforge.common.ModConfigSpec.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import java.util.*;
import java.util.function.*;
import net.neoforged.fml.config.IConfigSpec;

/**
 * A config spec: the values defined through the Builder, in definition order, read from the
 * night-config CommentedConfig the host (standin.ConfigFiles) loaded from the file.
 */
public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private CommentedConfig loaded;
    private Runnable saver;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = List.copyOf(values);
        this.sectionComments = Map.copyOf(sectionComments);
    }

    public boolean isLoaded() { return loaded != null; }

    /** The config the values read from; null until loaded. */
    public CommentedConfig getLoadedConfig() { return loaded; }

    /** Called by the host after reading (and correcting) the file; saver writes it back. */
    public void acceptConfig(CommentedConfig config, Runnable saver) {
        this.loaded = config;
        this.saver = saver;
        for (ConfigValue<?> v : values) v.cached = null;
    }

    /** Writes the loaded config to its file, as NeoForge's spec.save() does. */
    public void save() {
        if (saver == null) throw new IllegalStateException("Cannot save config value without assigned Config object present");
        saver.run();
    }

    /**
     * Builds a corrected copy of raw in spec order: missing or invalid values fall back to the
     * default, numbers are converted and clamped into their range (as NeoForge's Range.correct
     * does), bad list elements are dropped, unknown keys are left out, spec comments are set.
     * Returns the number of changes made, so the caller knows whether to save.
     */
    public int correct(CommentedConfig raw, CommentedConfig out) {
        int changes = 0;
        for (ConfigValue<?> v : values) {
            Object old = raw.contains(v.path) ? raw.get(v.path) : null;
            Object fixed = v.spec.correct(old);
            if (!Objects.equals(old, fixed)) changes++;
            out.set(v.path, fixed);
            String comment = v.spec.fileComment();
            if (!sameComment(raw.getComment(v.path), comment)) changes++;
            out.setComment(v.path, comment);
        }
        for (Map.Entry<List<String>, String> e : sectionComments.entrySet()) {
            if (!sameComment(raw.getComment(e.getKey()), e.getValue())) changes++;
            out.setComment(e.getKey(), e.getValue());
        }
        return changes + countUnknown(raw, new ArrayList<>());
    }

    private static boolean sameComment(String a, String b) {
        return Objects.equals(a == null ? null : a.lines().map(String::trim).toList(),
                b == null ? null : b.lines().map(String::trim).toList());
    }

    // Keys in the file that no value or section of the spec claims; they are dropped on save.
    private int countUnknown(Config c, List<String> prefix) {
        int n = 0;
        for (Config.Entry e : c.entrySet()) {
            List<String> p = new ArrayList<>(prefix);
            p.add(e.getKey());
            boolean isValue = values.stream().anyMatch(v -> v.path.equals(p));
            boolean isSection = values.stream().anyMatch(v -> v.path.size() > p.size() && v.path.subList(0, p.size()).equals(p));
            if (isSection && e.getValue() instanceof Config sub) n += countUnknown(sub, p);
            else if (!isValue) n++;
        }
        return n;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        // A comment applies to the next define or push only, as in NeoForge.
        private String comment;

        public Builder() {}

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(values, sectionComments);
            for (ConfigValue<?> v : values) v.owner = spec;
            return spec;
        }

        public ModConfigSpec.Builder comment(String c) { comment = c; return this; }

        public ModConfigSpec.Builder translation(String key) { return this; }

        public ModConfigSpec.Builder push(String name) {
            path.add(name);
            if (comment != null) sectionComments.put(List.copyOf(path), comment);
            comment = null;
            return this;
        }

        public ModConfigSpec.Builder pop() {
            if (path.isEmpty()) throw new IllegalArgumentException("Attempted to pop past the root");
            path.remove(path.size() - 1);
            return this;
        }

        private ValueSpec spec(Object def, Range<?> range, Predicate<Object> validator,
                String allowed) {
            ValueSpec s = new ValueSpec(comment, def, range, validator, allowed);
            comment = null;
            return s;
        }

        private <V, C extends ConfigValue<V>> C add(String name, C v, ValueSpec s) {
            List<String> p = new ArrayList<>(path);
            p.add(name);
            v.path = List.copyOf(p);
            v.spec = s;
            values.add(v);
            return v;
        }

        public ModConfigSpec.BooleanValue define(String name, boolean def) {
            return add(name, new BooleanValue(), spec(def, null, o -> o instanceof Boolean, null));
        }

        public <V extends Enum<V>> ModConfigSpec.EnumValue<V> defineEnum(String name, V def) {
            Class<V> type = def.getDeclaringClass();
            StringJoiner allowed = new StringJoiner(", ");
            for (V c : type.getEnumConstants()) allowed.add(c.name());
            // Like NeoForge's NAME_IGNORECASE: a constant or a name matching one ignoring case.
            Predicate<Object> ok = o -> type.isInstance(o) || (o instanceof String s && EnumValue.byName(type, s) != null);
            return add(name, new EnumValue<>(type), spec(def, null, ok, "Allowed Values: " + allowed));
        }

        public ModConfigSpec.DoubleValue defineInRange(String name, double def, double min, double max) {
            Range<Double> r = new Range<>(Double.class, min, max);
            return add(name, new DoubleValue(), spec(def, r, r, null));
        }

        public ModConfigSpec.IntValue defineInRange(String name, int def, int min, int max) {
            Range<Integer> r = new Range<>(Integer.class, min, max);
            return add(name, new IntValue(), spec(def, r, r, null));
        }

        public <T> ModConfigSpec.ConfigValue<List<? extends T>> defineListAllowEmpty(String name,
                List<? extends T> def, Supplier<T> newElement, Predicate<Object> elementValidator) {
            Predicate<Object> ok = o -> o instanceof List<?> l && l.stream().allMatch(elementValidator);
            ValueSpec s = spec(List.copyOf(def), null, ok, null);
            s.elementValidator = elementValidator;
            return add(name, new ConfigValue<List<? extends T>>(), s);
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        List<String> path;
        ValueSpec spec;
        ModConfigSpec owner;
        T cached;

        ConfigValue() {}

        public T get() {
            if (owner == null) throw new IllegalStateException("Cannot get config value before spec is built");
            if (owner.loaded == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
            T v = cached;
            if (v == null) {
                Object raw = owner.loaded.get(path);
                v = cached = convert(raw == null ? spec.def : raw);
            }
            return v;
        }

        /** Turns the stored file value into this value's Java type. */
        @SuppressWarnings("unchecked")
        T convert(Object raw) { return (T) raw; }

        @SuppressWarnings("unchecked")
        public T getDefault() { return convert(spec.def); }

        public List<String> getPath() { return path; }

        public ModConfigSpec.ValueSpec getSpec() { return spec; }

        /** Writes the whole file, with its comments. */
        public void save() {
            if (owner == null) throw new IllegalStateException("Cannot save config value before spec is built");
            owner.save();
        }

        public void set(T value) {
            if (owner == null || owner.loaded == null) throw new IllegalStateException("Cannot set config value before config is loaded.");
            // Enums are kept as their constant names, which is what the TOML file holds.
            Object stored = value instanceof Enum<?> e ? e.name()
                    : value instanceof List<?> l ? new ArrayList<>(l) : value;
            owner.loaded.set(path, stored);
            cached = null;
        }
    }

    public static class BooleanValue extends ModConfigSpec.ConfigValue<Boolean> {
        BooleanValue() {}
    }

    public static class IntValue extends ModConfigSpec.ConfigValue<Integer> {
        IntValue() {}
        @Override Integer convert(Object raw) { return ((Number) raw).intValue(); }
    }

    public static class DoubleValue extends ModConfigSpec.ConfigValue<Double> {
        DoubleValue() {}
        @Override Double convert(Object raw) { return ((Number) raw).doubleValue(); }
    }

    public static class EnumValue<T extends Enum<T>> extends ModConfigSpec.ConfigValue<T> {
        private final Class<T> type;

        EnumValue(Class<T> type) { this.type = type; }

        @Override T convert(Object raw) {
            return type.isInstance(raw) ? type.cast(raw) : byName(type, String.valueOf(raw));
        }

        static <E extends Enum<E>> E byName(Class<E> type, String name) {
            for (E c : type.getEnumConstants()) if (c.name().equalsIgnoreCase(name)) return c;
            return null;
        }
    }

    public static class Range<V extends Comparable<? super V>> implements Predicate<Object> {
        private final Class<V> type;
        private final V min;
        private final V max;

        Range(Class<V> type, V min, V max) {
            this.type = type;
            this.min = min;
            this.max = max;
        }

        public V getMin() { return min; }

        public V getMax() { return max; }

        /** True for a value of the range's own type between min and max (inclusive). */
        public boolean test(Object o) {
            if (!type.isInstance(o)) return false;
            V v = type.cast(o);
            return v.compareTo(min) >= 0 && v.compareTo(max) <= 0;
        }

        /** Converts a number to the range's type and clamps it; anything else gives def. */
        Object correct(Object value, Object def) {
            Object o = value;
            if (o instanceof Number n) {
                if (type == Integer.class) {
                    o = (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, n.longValue()));
                } else if (type == Double.class) {
                    o = n.doubleValue();
                }
            }
            if (!type.isInstance(o) || (o instanceof Double d && d.isNaN())) return def;
            V v = type.cast(o);
            return v.compareTo(min) < 0 ? min : v.compareTo(max) > 0 ? max : v;
        }

        @Override public String toString() { return min + " ~ " + max; }
    }

    public static class ValueSpec {
        private final String comment;
        final Object def;
        private final Range<?> range;
        private final Predicate<Object> validator;
        private final String allowed;
        Predicate<Object> elementValidator;

        ValueSpec(String comment, Object def, Range<?> range,
                Predicate<Object> validator, String allowed) {
            this.comment = comment;
            this.def = def;
            this.range = range;
            this.validator = validator;
            this.allowed = allowed;
        }

        @SuppressWarnings("unchecked")
        public <V extends Comparable<? super V>> ModConfigSpec.Range<V> getRange() { return (Range<V>) range; }

        public boolean test(Object value) { return value != null && validator.test(value); }

        /** The comment written above the value in the file: the text plus its range or choices. */
        public String fileComment() {
            String extra = range != null ? "Range: " + range : allowed;
            if (comment == null) return extra;
            return extra == null ? comment : comment + "\n" + extra;
        }

        /** The value to keep for a file value: itself when valid, else a fixed one or the default. */
        Object correct(Object value) {
            if (range != null) return range.correct(value, def);
            if (elementValidator != null) {
                // Bad elements are dropped rather than losing the whole list.
                if (!(value instanceof List<?> l)) return new ArrayList<>((List<?>) def);
                List<Object> kept = new ArrayList<>();
                for (Object o : l) if (elementValidator.test(o)) kept.add(o);
                return kept;
            }
            if (value == null || !validator.test(value)) return def instanceof Enum<?> e ? e.name() : def;
            return value instanceof Enum<?> e ? e.name() : value;
        }
    }
}
