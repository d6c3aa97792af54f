package com.dalvevel.lavadynamics.data;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.attachment.IAttachmentSerializer;

/**
 * Cached volcano screening state for one chunk, stored as a NeoForge
 * attachment.
 */
public final class VolcanoChunkData {

    /**
     * The ordinal is what gets saved. Reordering or inserting constants changes the meaning of
     * stored chunks, so new states must be appended.
     */
    public enum State {
        ELIGIBLE,
        RULED_OUT,
        VOLCANO
    }

    /** Current screening verdict. */
    public State state = State.ELIGIBLE;

    /** Checks spent on this chunk. */
    public int checksUsed;

    /** Game time of the next allowed check, 0 if none pending. */
    public long nextCheck;

    public static final IAttachmentSerializer<VolcanoChunkData> SERIALIZER = new IAttachmentSerializer<>() {
        @Override
        public VolcanoChunkData read(IAttachmentHolder holder, ValueInput input) {
            VolcanoChunkData d = new VolcanoChunkData();
            int s = input.getIntOr("state", 0);
            // Out-of-range ordinals from saved data fall back to ELIGIBLE.
            d.state = s >= 0 && s < State.values().length ? State.values()[s] : State.ELIGIBLE;
            d.checksUsed = input.getIntOr("checks", 0);
            d.nextCheck = input.getLongOr("next", 0L);
            return d;
        }

        @Override
        public boolean write(VolcanoChunkData d, ValueOutput output) {
            // Nothing interesting - don't persist a default-only chunk.
            if (d.state == State.ELIGIBLE && d.checksUsed == 0 && d.nextCheck == 0L) {
                // Skipping the write is lossless, because read() turns missing keys into exactly
                // these defaults.
                return false;
            }
            output.putInt("state", d.state.ordinal());
            output.putInt("checks", d.checksUsed);
            output.putLong("next", d.nextCheck);
            return true;
        }
    };
}
