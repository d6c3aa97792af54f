// Stand-in for the host's net.neoforged.neoforge.common.ModConfigSpec.
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.*;
import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    public ModConfigSpec() {}
    public boolean isLoaded() { return false; }
    public static class BooleanValue extends ModConfigSpec.ConfigValue<Boolean> {
        public BooleanValue() {}
    }
    public static class Builder {
        public Builder() {}
        public ModConfigSpec build() { return null; }
        public ModConfigSpec.Builder comment(String a0) { return null; }
        public ModConfigSpec.BooleanValue define(String a0, boolean a1) { return null; }
        public <V extends Enum<V>> ModConfigSpec.EnumValue<V> defineEnum(String a0, V a1) { return null; }
        public ModConfigSpec.DoubleValue defineInRange(String a0, double a1, double a2, double a3) { return null; }
        public ModConfigSpec.IntValue defineInRange(String a0, int a1, int a2, int a3) { return null; }
        public <T> ModConfigSpec.ConfigValue<List<? extends T>> defineListAllowEmpty(String a0, List<? extends T> a1, Supplier<T> a2, Predicate<Object> a3) { return null; }
        public ModConfigSpec.Builder pop() { return null; }
        public ModConfigSpec.Builder push(String a0) { return null; }
        public ModConfigSpec.Builder translation(String a0) { return null; }
    }
    public static class ConfigValue<T> implements Supplier<T> {
        public ConfigValue() {}
        public T get() { return null; }
        public T getDefault() { return null; }
        public List<String> getPath() { return null; }
        public ModConfigSpec.ValueSpec getSpec() { return null; }
        public void save() {}
        public void set(T a0) {}
    }
    public static class DoubleValue extends ModConfigSpec.ConfigValue<Double> {
        public DoubleValue() {}
    }
    public static class EnumValue<T extends Enum<T>> extends ModConfigSpec.ConfigValue<T> {
        public EnumValue() {}
    }
    public static class IntValue extends ModConfigSpec.ConfigValue<Integer> {
        public IntValue() {}
    }
    public static class Range<V extends Comparable<? super V>> implements Predicate<Object> {
        public boolean test(Object o) { return false; }
        public Range() {}
        public V getMax() { return null; }
        public V getMin() { return null; }
    }
    public static class ValueSpec {
        public ValueSpec() {}
        public <V extends Comparable<? super V>> ModConfigSpec.Range<V> getRange() { return null; }
        public boolean test(Object a0) { return false; }
    }
}
