// Stand-in for the host's net.neoforged.neoforge.attachment.AttachmentType.
package net.neoforged.neoforge.attachment;

import java.util.function.*;

public class AttachmentType<T> {
    public AttachmentType() {}
    public static <T> AttachmentType.Builder<T> builder(Supplier<T> a0) { return null; }
    public static class Builder<T> {
        public Builder() {}
        public AttachmentType<T> build() { return null; }
        public AttachmentType.Builder<T> serialize(IAttachmentSerializer<T> a0) { return null; }
    }
}
