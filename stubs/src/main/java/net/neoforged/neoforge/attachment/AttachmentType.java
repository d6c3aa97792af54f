// Stand-in for the host's net.neoforged.neoforge.attachment.AttachmentType.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

/** A kind of attached data: its default, and its serializer when it is saved with its holder. */
public class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    private final IAttachmentSerializer<T> serializer;

    private AttachmentType(Supplier<T> defaultValue, IAttachmentSerializer<T> serializer) {
        this.defaultValue = defaultValue;
        this.serializer = serializer;
    }

    public static <T> AttachmentType.Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }

    public T createDefault() { return defaultValue.get(); }

    /** Null when the data is not persisted. */
    public IAttachmentSerializer<T> serializer() { return serializer; }

    public static class Builder<T> {
        private final Supplier<T> defaultValue;
        private IAttachmentSerializer<T> serializer;

        private Builder(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

        public AttachmentType.Builder<T> serialize(IAttachmentSerializer<T> serializer) {
            this.serializer = serializer;
            return this;
        }

        public AttachmentType<T> build() { return new AttachmentType<>(defaultValue, serializer); }
    }
}
