// Stand-in for the host's net.neoforged.neoforge.attachment.IAttachmentHolder.
package net.neoforged.neoforge.attachment;

import java.util.function.*;

public interface IAttachmentHolder {
    default <T> T getData(Supplier<AttachmentType<T>> a0) { return null; }
    default <T> boolean hasData(Supplier<AttachmentType<T>> a0) { return false; }
    default <T> T setData(Supplier<AttachmentType<T>> a0, T a1) { return null; }
}
