// Stand-in for the host's net.neoforged.neoforge.attachment.IAttachmentHolder.
package net.neoforged.neoforge.attachment;

import java.util.Map;
import java.util.function.Supplier;

/** Data attached to an entity or chunk, created from the type's default on first read. */
public interface IAttachmentHolder {
    /** The holder's own store; entities and chunks each keep one map. */
    Map<AttachmentType<?>, Object> attachmentMap();

    @SuppressWarnings("unchecked")
    default <T> T getData(Supplier<AttachmentType<T>> type) {
        AttachmentType<T> t = type.get();
        return (T) attachmentMap().computeIfAbsent(t, k -> t.createDefault());
    }

    default <T> boolean hasData(Supplier<AttachmentType<T>> type) {
        return attachmentMap().containsKey(type.get());
    }

    @SuppressWarnings("unchecked")
    default <T> T setData(Supplier<AttachmentType<T>> type, T value) {
        return (T) attachmentMap().put(type.get(), value);
    }
}
