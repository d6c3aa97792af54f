package com.dalvevel.lavadynamics.volcano;

public enum Stage {
    RISING, GROUNDING, BUILDING, BLOWING, POOLING, BLASTING, FORMING, LINGERING, ORES;

    /** Safe reverse of {@link #ordinal()} for a persisted value. */
    public static Stage byId(int i) {
        // Saves store the ordinal, so reordering or inserting constants changes what old saves
        // mean. Out-of-range ids decode as POOLING instead of throwing.
        return (i >= 0 && i < values().length) ? values()[i] : POOLING;
    }
}
